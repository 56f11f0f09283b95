package app.game.car

/**
 * Represents a car on the game board.
 *
 * @property id Identifier of the car
 * @property spotIndex The spot (parking slot) the car is currently in
 * @property subSpotIndex The sub-position within the spot (stacking)
 * @property type The type of the car
 * @property direction Current facing direction
 * @property position Current screen position
 * @property state Current state (ON_SPOT, MOVING, ON_EDGE)
 */
data class Car(
    val id: Int,
    var spotIndex: Int,
    var subSpotIndex: Int,
    val type: Int,

    // Runtime state
    var direction: Direction = Direction.DOWN,
    var position: Point = Point(0f, 0f),
    var state: CarState = CarState.ON_SPOT,
)
