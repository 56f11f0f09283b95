/*
 * Runs a parking-sort puzzle inside a FrameLayout: ten slots are split into a top lot (0–4) and a
 * bottom lot (5–9), and each slot holds up to four cars in strips. onSizeChanged builds the road
 * lines and lot quads from the view size, and every position (slot centres, hit tests, paths) is
 * derived from them. Tapping a slot raises its front car to the lot edge and records it in
 * pendingSlot; tapping another slot makes moveCar route that car via the road. carsMap,
 * pendingSlot and animating are shared with the animator listeners. Layout must happen before any
 * geometry call, since the road and lot fields are lateinit.
 */
package com.cyterix.funnyurdujokes.game

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.graphics.drawable.toBitmap

import app.game.car.Car
import app.game.car.CarMoveEndListener
import app.game.car.CarState
import app.game.car.CarStateListener
import app.game.car.Direction
import car.Edge
import app.game.car.Line
import car.OnGameListener
import app.game.car.Path
import app.game.car.Point
import app.game.car.PositionInterpolator
import app.game.car.PositionUpdateListener
import app.game.car.Quad

import listener.GameEventListener

import com.cyterix.funnyurdujokes.GameActivity
import com.cyterix.funnyurdujokes.R

import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

// ── Game View ─────────────────────────────────────────────────────────────────

class GameView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var onGameListener: OnGameListener? = null

    /**
     * These four are assigned only in onSizeChanged with a non-zero size; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var topRoad: Line
    private lateinit var bottomRoad: Line
    private lateinit var topParkingSpot: Quad
    private lateinit var bottomParkingSpot: Quad

    /**
     * Indices 0–4 lie in the top lot and 5–9 in the bottom lot. Blocked slots never get cars,
     * ignore taps and are drawn with fences; available slots are the other seven.
     */
    val blockedSlots = listOf(0, 4, 9)
    val availableSlots = listOf(1, 2, 3, 5, 6, 7, 8)

    var unlockedCars: List<Int> = listOf(0) // start with 1 car unlocked

    /**
     * The key is the slot index. Each list is ordered from the back strip to the front, so last()
     * is the car that can leave, and the next arrival takes strip index = size. Insertion order is
     * also the draw order.
     */
    lateinit var carsMap: LinkedHashMap<Int, MutableList<Car>>
    var animating = false

    /**
     * -1 means no car is raised; otherwise this is the slot whose front car waits at the lot edge.
     */
    var pendingSlot = -1
    /**
     * Counts only moves that moveCar accepted, not rejected taps.
     */
    var moveCount = 0
    /**
     * Selects which set of car drawables onDraw uses.
     */
    private var featuredCar = 1

    /**
     * Pixels per second. For example, a 1000 px wide view gives 300 px/s.
     */
    private val speed: Float
        get() = width * 0.30f

    init {
        // Called with initial = true, so no geometry is touched before the first layout.
        resetGame()
    }

    // car positions are only recalculated when the layout is already known (not on the initial call)
    fun resetGame(initial: Boolean = true) {
        moveCount = 0

        // Drawn from unlockedCars, which is [0] by default, so featuredCar starts as 0.
        featuredCar = unlockedCars.random()
        carsMap = LinkedHashMap()
        // take first 5 available slots from shuffled list

        val shuffledSlots = availableSlots.shuffled().subList(0, 5).toList()
        // Produces types 0–4 four times each, 20 in total, shuffled so that the slots start mixed.
        // The five shuffled slots each take four of them, which leaves two of the seven available
        // slots empty.
        val carTypes = List(5) { index ->
            List(4) { index } // slot index itself = car type
        }.flatten().shuffled()

        // globalCarIndex runs from 0 to 19. For example, slotOffset 1 with carIndex 2 gives 6, so
        // that car takes carTypes[6].
        shuffledSlots.forEachIndexed { slotOffset, spotIndex ->
            carsMap[spotIndex] = (0 until 4).map { carIndex ->
                val globalCarIndex = slotOffset * 4 + carIndex
                val carType = carTypes[globalCarIndex]
                Car(globalCarIndex, spotIndex, carIndex, carType)
            }.toMutableList()
        }

        pendingSlot = -1
        animating = false
        // On a replay the layout already exists, so positions are recomputed and a redraw is
        // requested. The init call skips this, and onSizeChanged does it later.
        if (!initial) {
            // reset car positions to their slots
            carsMap.values.forEach { cars ->
                cars.forEach { car ->
                    car.position = getSlotPosition(car)
                }
            }
            invalidate()
        }
    }

    /**
     * Maps a car's slot and strip to the centre of its strip quad. Slots below 5 use the top lot.
     */
    fun getSlotPosition(car: Car): Point {
        val parkingSpot = if (car.spotIndex < 5)
            getSlotSpot(topParkingSpot, car.spotIndex)
        else
            getSlotSpot(bottomParkingSpot, car.spotIndex - 5)

        val carSpot = getCarSpot(parkingSpot, car.subSpotIndex, car.spotIndex < 5)
        return getSpotCenter(carSpot)
    }

    // ── Layout ────────────────────────────────────────────────────────────────

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        // A zero size would collapse all the geometry, so the previous values are kept.
        if (w == 0 || h == 0) return

        // Both roads are straight lines that run from beyond the left edge to beyond the right
        // edge. Car paths are projected onto them.
        topRoad = Line(
            Point(w * -0.19f, h * 0.25f),
            Point(w * 1.29f, h * 0.75f)
        )

        bottomRoad = Line(
            Point(w * -0.37f, h * 0.25f),
            Point(w * 1.12f, h * 0.75f)
        )

        // The two lots share one shape and differ only in the road height they hang from.
        topParkingSpot = createParkingSpot(0.277f, w, h)
        bottomParkingSpot = createParkingSpot(0.658f, w, h)

        // Every car snaps to its strip centre for the new size, which also places the cars after
        // the first layout.
        carsMap.values.forEach { cars ->
            cars.forEach { car ->
                car.position = getSlotPosition(car)
            }
        }
    }

    /**
     * Builds a slanted parallelogram. For w=1000, h=2000 and fraction 0.277: topLeft (375,314),
     * topRight (995,730), bottomLeft (20,554), bottomRight (640,970).
     */
    private fun createParkingSpot(roadFraction: Float, w: Int, h: Int): Quad {
        val left = w * 0.02f
        val roadY = roadFraction * h
        val topLeft = Point(w * 0.355f + left, roadY - h * 0.12f)
        val spotWidth = w * 0.62f
        val spotDepth = h * 0.208f
        return Quad(
            topLeft,
            Point(topLeft.x + spotWidth, topLeft.y + spotDepth),
            Point(left, roadY),
            Point(left + spotWidth, roadY + spotDepth)
        )
    }

    /**
     * Averages the four corners, which gives the centroid of a parallelogram.
     */
    private fun getSpotCenter(quad: Quad) = Point(
        (quad.topLeft.x + quad.topRight.x + quad.bottomLeft.x + quad.bottomRight.x) / 4,
        (quad.topLeft.y + quad.topRight.y + quad.bottomLeft.y + quad.bottomRight.y) / 4
    )

    /**
     * Cuts the top and bottom edges into fifths and joins the matching cut points. Slot 2 spans
     * 2/5 to 3/5 along each edge.
     */
    private fun getSlotSpot(quad: Quad, slot: Int): Quad {
        val slots = 5f
        val bottomDx = quad.bottomRight.x - quad.bottomLeft.x
        val bottomDy = quad.bottomRight.y - quad.bottomLeft.y
        val bottomStart = Point(quad.bottomLeft.x + bottomDx * slot / slots, quad.bottomLeft.y + bottomDy * slot / slots)
        val bottomEnd = Point(quad.bottomLeft.x + bottomDx * (slot + 1) / slots, quad.bottomLeft.y + bottomDy * (slot + 1) / slots)
        val topDx = quad.topRight.x - quad.topLeft.x
        val topDy = quad.topRight.y - quad.topLeft.y
        val topStart = Point(quad.topLeft.x + topDx * slot / slots, quad.topLeft.y + topDy * slot / slots)
        val topEnd = Point(quad.topLeft.x + topDx * (slot + 1) / slots, quad.topLeft.y + topDy * (slot + 1) / slots)
        return Quad(topStart, topEnd, bottomStart, bottomEnd)
    }

    /**
     * Cuts the left and right sides into quarters, counting strip 0 from the bottom edge. In the
     * top lot, strip = 3 - subSlot, so subSlot 3 (the front car) sits nearest the bottom edge. In
     * the bottom lot it sits nearest the top edge.
     */
    private fun getCarSpot(quad: Quad, subSlot: Int, isTop: Boolean): Quad {
        val strip = if (isTop) 3 - subSlot else subSlot
        val slots = 4f
        val leftDx = quad.topLeft.x - quad.bottomLeft.x
        val leftDy = quad.topLeft.y - quad.bottomLeft.y
        val rightDx = quad.topRight.x - quad.bottomRight.x
        val rightDy = quad.topRight.y - quad.bottomRight.y
        val stripBottomLeft = Point(quad.bottomLeft.x + leftDx * strip / slots, quad.bottomLeft.y + leftDy * strip / slots)
        val stripBottomRight = Point(quad.bottomRight.x + rightDx * strip / slots, quad.bottomRight.y + rightDy * strip / slots)
        val stripTopLeft = Point(quad.bottomLeft.x + leftDx * (strip + 1) / slots, quad.bottomLeft.y + leftDy * (strip + 1) / slots)
        val stripTopRight = Point(quad.bottomRight.x + rightDx * (strip + 1) / slots, quad.bottomRight.y + rightDy * (strip + 1) / slots)
        return Quad(stripTopLeft, stripTopRight, stripBottomLeft, stripBottomRight)
    }

    /**
     * Index 4 is the last top slot; 5–9 map to bottom slots 0–4.
     */
    private fun getParkingSpot(index: Int): Quad =
        if (index <= 4) getSlotSpot(topParkingSpot, index)
        else getSlotSpot(bottomParkingSpot, index - 5)

    // ── Animation ─────────────────────────────────────────────────────────────

    private fun createMoveAnimator(from: Point, to: Point): ValueAnimator {
        // Uses the straight-line distance between the two points.
        val distance = abs(
            sqrt((to.x - from.x).toDouble().pow(2).toFloat() + (to.y - from.y).toDouble().pow(2).toFloat())
        )
        // Duration in ms grows linearly with distance. A 150 px leg at 300 px/s lasts 500 ms.
        val duration = (distance / speed * 1000).toLong()
        return ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Rejects the move silently if the source is empty, or if a non-empty target is full or its
     * front car has a different type. A target slot that is empty or not in the map is always
     * accepted. carsMap is not changed here.
     */
    fun moveCar(fromIndex: Int, toIndex: Int) {
        val carsOnSource = carsMap[fromIndex] ?: return
        if (carsOnSource.isEmpty()) return

        val carsOnTarget = carsMap[toIndex]
        if (carsOnTarget != null && carsOnTarget.isNotEmpty()) {
            if (carsOnTarget.size >= 4 || carsOnTarget.last().type != carsOnSource.last().type) return
        }

        // animating stays true until the path animation clears it, and selectCar ignores taps
        // while it is set.
        moveCount++
        animating = true

        // Only the front car of the source slot moves.
        val car = carsOnSource.last()
        val path = mutableListOf<Path>()
        val carPosition = car.position

        // 1. leave spot from current position
        path.add(0, Path(carPosition, car.direction))

        val sourceRoad = if (car.spotIndex < 5) topRoad else bottomRoad

        // 2. project the car position onto the road
        val dx = sourceRoad.end.x - sourceRoad.start.x
        val dy = sourceRoad.end.y - sourceRoad.start.y
        val carX = carPosition.x
        val carY = carPosition.y
        // t is the projection parameter of the car onto the road, and roadPoint is the foot of the
        // perpendicular from the car to the road.
        val t = ((carX - sourceRoad.start.x) * dx + (carY - sourceRoad.start.y) * dy) / (dx * dx + dy * dy)

        val roadPoint = Point(sourceRoad.start.x + t * dx, sourceRoad.start.y + t * dy)

        // The direction follows the index comparison. For example, moving from 2 to 7 gives RIGHT.
        if (toIndex > car.spotIndex)
            path.add(1, Path(roadPoint, Direction.RIGHT))
        else
            path.add(1, Path(roadPoint, Direction.LEFT))

        // 3. target spot — center of car sub-slot (for animator)
        val targetParkingSpot = getParkingSpot(toIndex)

        // The car is aimed at the next free strip of the target, whose index is its current car
        // count (0 when the slot is empty).
        val carSquare = getCarSpot(targetParkingSpot, carsMap[toIndex]?.size ?: 0, toIndex < 5)
        val targetParkingSpotCenterPoint = getSpotCenter(carSquare)
        // road entry: line through the target center parallel to the spot's left edge, intersected with the road
        val edgeTop = targetParkingSpot.topLeft
        val edgeBottom = targetParkingSpot.bottomLeft
        val roadStart = sourceRoad.start
        val roadEnd = sourceRoad.end
        // slope1 is the slope of the target slot's left edge, and slope2 is the slope of the
        // source car's road line.
        val slope1 = (edgeBottom.y - edgeTop.y) / (edgeBottom.x - edgeTop.x)
        val slope2 = (roadEnd.y - roadStart.y) / (roadEnd.x - roadStart.x)
        val edgeIntercept = targetParkingSpotCenterPoint.y - slope1 * targetParkingSpotCenterPoint.x
        val roadIntercept = roadStart.y - slope2 * roadStart.x
        // Solves slope1*x + edgeIntercept = slope2*x + roadIntercept. The result is where a line
        // parallel to the slot side, through the target centre, meets the road.
        val entryX = (roadIntercept - edgeIntercept) / (slope1 - slope2)
        val entryY = slope1 * entryX + edgeIntercept
        val roadIntersectionPoint = Point(entryX, entryY)

        // The path has four waypoints: current position, road projection, road entry and target
        // centre. Each carries the direction the car faces on that leg.
        if (toIndex < 5)
            path.add(2, Path(roadIntersectionPoint, Direction.UP))
        else
            path.add(2, Path(roadIntersectionPoint, Direction.DOWN))

        path.add(3, Path(targetParkingSpotCenterPoint, Direction.DOWN))

        animateAlongPath(car, path, toIndex)
    }

    /**
     * Animates only the first leg, from path[0] to path[1]. The whole path and toIndex go to
     * CarMoveEndListener.
     */
    fun animateAlongPath(car: Car, path: List<Path>, toIndex: Int) {

        // A path of fewer than two points has no leg, so the animating flag is cleared.
        if (path.size < 2) {
            animating = false
            return
        }

        val from = path.first()
        val to = path[1]

        val animator = createMoveAnimator(from.position, to.position)
        animator.addUpdateListener(PositionUpdateListener(from, to, car, this))
        animator.addListener(CarMoveEndListener(car, to, path, this, toIndex, car))
        animator.start()

    }

    // ── Touch ─────────────────────────────────────────────────────────────────

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Only ACTION_DOWN is handled. A null event also takes this branch, because its action is
        // null.
        if (event?.action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event)
        }

        val cx = event.x
        val cy = event.y

        // The whole-lot test runs first, so the per-slot tests run only in the lot that was hit.
        val inTopLot = isPointInSpot(topParkingSpot, cx, cy)

        if (inTopLot) {

            for (spotIndex in 0..4) {
                val spot = getParkingSpot(spotIndex)
                if (isPointInSpot(spot, cx, cy)) {
                    selectCar(spotIndex)
                    break
                }
            }

        } else {

            val inBottomLot = isPointInSpot(bottomParkingSpot, cx, cy)

            if (inBottomLot) {
                for (spotIndex in 5..9) {
                    val spot = getParkingSpot(spotIndex)
                    if (isPointInSpot(spot, cx, cy)) {
                        selectCar(spotIndex)
                        break
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Implements the select, move and unselect cycle for a tapped slot. Taps while animating and
     * taps on blocked slots do nothing.
     */
    private fun selectCar(spotIndex: Int) {
        if (animating) return
        if (spotIndex in blockedSlots) return
        // onGameListener must be a GameEventListener whose activity is a GameActivity; any
        // other listener throws ClassCastException here.
        onGameListener?.let { (it as GameEventListener).activity.playClickSound() }
        val carsOnSpot = carsMap[spotIndex]

        // An empty slot can only be a destination. Without a pending car the tap does nothing.
        if (carsOnSpot.isNullOrEmpty()) {
            if (pendingSlot >= 0) {
                moveCar(pendingSlot, spotIndex)
            }
            return
        }
        val mostUpFrontCar = carsOnSpot.last()
        if (pendingSlot < 0) {
            // A slot holding four cars of one type is complete and cannot be picked up.
            if (
                carsOnSpot.all { it.type == mostUpFrontCar.type } &&
                carsOnSpot.size == 4
            ) {
                return
            } else {
                // select car for moving
                if (mostUpFrontCar.state == CarState.ON_SPOT && pendingSlot < 0) {
                    // The outward edge is the bottom for top-lot slots and the top for bottom-lot
                    // slots. It is the edge beside the front strip that getCarSpot places for each
                    // lot.
                    pendingSlot = mostUpFrontCar.spotIndex
                    val edge = if (mostUpFrontCar.spotIndex < 5) Edge.BOTTOM else Edge.TOP
                    val parkingSpot = getParkingSpot(mostUpFrontCar.spotIndex)
                    val edgeCenter = when (edge) {
                        Edge.BOTTOM -> Point(
                            (parkingSpot.bottomLeft.x + parkingSpot.bottomRight.x) / 2,
                            (parkingSpot.bottomLeft.y + parkingSpot.bottomRight.y) / 2
                        )

                        Edge.TOP -> Point(
                            (parkingSpot.topLeft.x + parkingSpot.topRight.x) / 2,
                            (parkingSpot.topLeft.y + parkingSpot.topRight.y) / 2
                        )

                        Edge.RIGHT -> Point(
                            (parkingSpot.topRight.x + parkingSpot.bottomRight.x) / 2,
                            (parkingSpot.topRight.y + parkingSpot.bottomRight.y) / 2
                        )

                        Edge.LEFT -> Point(
                            (parkingSpot.topLeft.x + parkingSpot.bottomLeft.x) / 2,
                            (parkingSpot.topLeft.y + parkingSpot.bottomLeft.y) / 2
                        )
                    }
                    // The final argument 0 is passed to both listeners for the raise animation,
                    // and 1 for the return animation below.
                    val interpolator = PositionInterpolator(mostUpFrontCar, edgeCenter, this, 0)
                    val animator = createMoveAnimator(mostUpFrontCar.position, edgeCenter)
                    animator.addUpdateListener(interpolator)
                    animator.addListener(CarStateListener(mostUpFrontCar, this, mostUpFrontCar, 0))
                    animator.start()
                } else {
                    return
                }
            }
        } else {
            // Tapping a different slot tries the move. If moveCar rejects it, pendingSlot keeps
            // its value.
            if (spotIndex != pendingSlot) {
                moveCar(pendingSlot, spotIndex)
                return
            }
            // unselect car
            if (mostUpFrontCar.state == CarState.ON_EDGE && pendingSlot >= 0) {
                // Tapping the pending slot again while its car is at the edge lowers the car back
                // to the centre of its own strip.
                pendingSlot = -1
                val carSquare =
                    getCarSpot(
                        getParkingSpot(mostUpFrontCar.spotIndex),
                        mostUpFrontCar.subSpotIndex,
                        mostUpFrontCar.spotIndex < 5
                    )
                val toPoint = getSpotCenter(carSquare)
                val animator = createMoveAnimator(mostUpFrontCar.position, toPoint)
                val interpolator = PositionInterpolator(mostUpFrontCar, toPoint, this, 1)
                animator.addUpdateListener(interpolator)
                animator.addListener(CarStateListener(mostUpFrontCar, this, mostUpFrontCar, 1))
                animator.start()
                return
            } else {
                return
            }
        }
    }

    // ── Draw ──────────────────────────────────────────────────────────────────

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Fences are one eighteenth of the view width, with a 72:96 width-to-height ratio. A width
        // of 1080 gives 60×80 px.
        val fenceWidth = (width / 18f).roundToInt()
        val fenceHeight = (96f * fenceWidth / 72f).roundToInt()

        // Each of the four strips of every blocked slot gets a fence. The fence is centred
        // horizontally and raised by 65% of its height.
        context.getDrawable(R.drawable.gravel_carpet)?.toBitmap(fenceWidth, fenceHeight)?.also { fenceBitmap ->
            blockedSlots.forEach { index ->
                val spot = getParkingSpot(index)
                List(4) { getCarSpot(spot, it, index < 5) }.forEach { carSpot ->
                    getSpotCenter(carSpot).also { pt ->
                        canvas.drawBitmap(fenceBitmap, pt.x - fenceWidth * 0.5f, pt.y - fenceHeight * 0.65f,
                            null)
                    }
                }
            }
        }

        // Cars are square bitmaps whose side is 10% of the view width.
        val carWidth = width * 0.1f
        val suffix = "a"
        carsMap.forEach { (_, cars) ->
            if (cars.isNotEmpty()) {
                cars.forEach { car ->
                    val drawablePrefix = "ic_car"
                    // Cars facing RIGHT or DOWN use the drawable whose name ends in the suffix.
                    val useVariantA = car.direction == Direction.RIGHT || car.direction == Direction.DOWN
                    val drawableName =
                        if (featuredCar < 3) {
                            // For featuredCar below 3, the number is featuredCar*4 + 1 + type. For
                            // example, featuredCar 1 with type 2 gives ic_car7, or ic_car7a.
                            val imageNumber = featuredCar * 4 + 1 + car.type
                            val baseName = "$drawablePrefix${imageNumber}"
                            if (useVariantA) baseName + suffix else baseName
                        } else {
                            // Otherwise the number is (featuredCar - 3 + type)*3 + 1. For example,
                            // featuredCar 3 with type 1 gives ic_car4.
                            val imageNumber = (featuredCar - 3 + car.type) * 3 + 1
                            val baseName = "$drawablePrefix${imageNumber}"
                            if (useVariantA) baseName + suffix else baseName
                        }
                    // The drawable is looked up by name at every draw.
                    context.getDrawable(resources.getIdentifier(drawableName, "drawable", context.packageName))
                        ?.toBitmap(carWidth.roundToInt(), carWidth.roundToInt())?.let { rawBitmap ->
                            val bitmap = when (car.direction) {
                                Direction.UP, Direction.DOWN -> {
                                    // mirror horizontally
                                    val matrix = Matrix()
                                    // Vertical movement reuses the horizontal artwork flipped left
                                    // to right.
                                    matrix.preScale(-1f, 1f)
                                    matrix.preTranslate(carWidth, 0f)
                                    Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.width, rawBitmap.height, matrix, true)
                                }
                                else -> rawBitmap
                            }
                            // The bitmap's top-left is offset by 55% of carWidth to the left and
                            // 58% above the car position. With carWidth 100 that is (x-55, y-58).
                            canvas.drawBitmap(
                                bitmap,
                                car.position.x - carWidth * 0.55f,
                                car.position.y - carWidth * 0.58f,
                                null
                            )
                        }
                }
            }
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun isPointInSpot(quad: Quad, cx: Float, cy: Float): Boolean {
        // d1 and d2 are signed areas against edges v1v2 and v2v3. Divided by det, they give u and
        // v, the barycentric weights of v3 and v1.
        fun inTriangle(p: Point, v1: Point, v2: Point, v3: Point): Boolean {
            val dy = v2.y - v1.y
            val d1 = (p.y - v1.y) * (v1.x - v2.x) + (p.x - v1.x) * dy
            val d2 = (p.y - v2.y) * (v2.x - v3.x) + (p.x - v2.x) * (v3.y - v2.y)
            // If the two signs differ, the point lies outside the triangle.
            if ((d1 < 0f) != (d2 < 0f)) return false
            val det = (v3.x - v1.x) * dy - (v3.y - v1.y) * (v2.x - v1.x)
            // A triangle with zero area accepts only points for which both signed areas are zero.
            if (det == 0f) return d1 == 0f && d2 == 0f
            val u = d1 / det
            val v = d2 / det
            // u + v <= 1 keeps the weight of v2 non-negative.
            return u >= 0f && v >= 0f && u + v <= 1f
        }
        val p = Point(cx, cy)
        // The two triangles share the topRight–bottomLeft diagonal, so together they cover the
        // whole parallelogram.
        return inTriangle(
            p,
            quad.topLeft,
            quad.topRight,
            quad.bottomLeft
        ) || inTriangle(
            p,
            quad.topRight,
            quad.bottomRight,
            quad.bottomLeft
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
