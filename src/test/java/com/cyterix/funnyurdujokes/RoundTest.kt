/*
 * Robolectric tests of one round on GameView, started by leaving the guide and pressing start.
 * They check the dealt board, then play it by screen taps using movesTo's plan. They also check
 * the score formula, the reward dialog after the fifth full stack, and which moves and taps
 * GameView ignores.
 */
package com.cyterix.funnyurdujokes

import app.chips.JokesFragment
import app.game.car.Car
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

/** A round on the GameView, from the home start button. */
@RunWith(RobolectricTestRunner::class)
class RoundTest : AppTest() {

    /**
     * Dismisses the guide and presses clStage; settle lets the round be dealt.
     */
    private fun startRound(): GameActivity {
        val activity = launchGame().get()
        activity.guideLayout.clGuide.performClick()
        activity.homeLayout.clStage.performClick()
        settle()
        return activity
    }

    @Test
    fun aDealtBoardIsPlayedByTapsUntilAStackIsFull() {
        val activity = startRound()
        val view = activity.binding.gameView
        assertEquals("0", activity.gamingLayout.tvScore.text.toString())
        // Reduces the board to car types per slot, bottom car first, which is the form movesTo
        // takes.
        val board = view.carsMap.mapValues { (_, cars) -> cars.map { it.type } }
        // Five of the seven open slots are used, holding five types with four cars each; sorted,
        // the types read 0,0,0,0,1 … 4,4,4,4.
        assertEquals(5, board.size)
        assertTrue(board.keys.all { it in listOf(1, 2, 3, 5, 6, 7, 8) })
        assertEquals(List(5) { type -> List(4) { type } }.flatten(), board.values.flatten().sorted())
        assertTrue(view.unlockedCars.isNotEmpty())

        // movesTo's plan is replayed as real taps, so GameView's rules must agree with the
        // search's.
        val moves = movesTo(board, stacks = 1)
        moves.forEach { (from, to) -> view.drive(from, to) }
        settle()
        // A stack scores 100 plus 100 × max(5 − moves, 1) / 5, rounded: 3 moves give 100 + 40 =
        // 140, and 7 or more give 100 + 20 = 120.
        val expected = 100 + (100f * maxOf(5 - moves.size, 1) / 5f).roundToInt()
        assertTrue(view.carsMap.values.any { it.size == 4 && it.all { car -> car.type == it[0].type } })
        assertEquals(expected.toString(), activity.gamingLayout.tvScore.text.toString())
        assertEquals(expected, activity.points)
        // The move count restarts at 0 once a stack is filled.
        assertEquals(0, view.moveCount)
    }

    @Test
    fun theFifthFullStackOpensTheRewardDialogWithTheScore() {
        val activity = startRound()
        val view = activity.binding.gameView
        // Car arguments are id, slot, index in slot and type. The board has four finished stacks
        // of types 0–3, three type-4 cars in slot 6 and one in slot 7.
        val stacks = listOf(1, 2, 3, 5).mapIndexed { type, slot -> slot to MutableList(4) { Car(type * 4 + it, slot, it, type) } }
        view.carsMap = LinkedHashMap(stacks.toMap() + mapOf(
            6 to MutableList(3) { Car(16 + it, 6, it, 4) },
            7 to mutableListOf(Car(19, 7, 0, 4)),
        ))
        // A board set by hand has no screen positions yet, so each car is put where
        // getSlotPosition places it before any tap.
        view.carsMap.values.flatten().forEach { it.position = view.getSlotPosition(it) }
        // One move completes the fifth stack. It is the only scored stack, worth 100 + 100 × 4 / 5
        // = 180.
        view.drive(7, 6)
        settle()
        val reward = activity.supportFragmentManager.findFragmentByTag("ResultFragment") as JokesFragment
        assertEquals(activity.points, reward.requireArguments().getInt("score"))
        assertEquals((100 + 80).toString(), activity.gamingLayout.tvScore.text.toString())
    }

    @Test
    fun movesOntoAFullOrOtherTypeOrBlockedSlotAreIgnored() {
        val view = startRound().binding.gameView
        // Slot 1 holds four cars of mixed types: it is full but not a finished stack.
        view.carsMap = linkedMapOf(
            1 to mutableListOf(Car(0, 1, 0, 0), Car(1, 1, 1, 1), Car(2, 1, 2, 0), Car(3, 1, 3, 1)),
            2 to mutableListOf(Car(4, 2, 0, 1)),
            3 to mutableListOf(Car(5, 3, 0, 2)),
        )
        view.carsMap.values.flatten().forEach { it.position = view.getSlotPosition(it) }
        // Moving onto a four-car slot or onto a different top type is refused, with no move
        // counted and no animation started.
        view.moveCar(2, 1)
        view.moveCar(2, 3)
        assertEquals(0, view.moveCount)
        assertFalse(view.animating)
        // Taps on slots 0 and 4 select nothing, and pendingSlot stays −1 while no slot is
        // selected.
        view.tapSlot(0)
        view.tapSlot(4)
        assertEquals(-1, view.pendingSlot)
        view.tapSlot(2)
        assertEquals(2, view.pendingSlot)
        view.tapSlot(2)
        assertEquals(-1, view.pendingSlot)
        // An empty open slot accepts any car, and car 4 ends up only in slot 5.
        view.drive(2, 5)
        assertEquals(listOf(5), view.carsMap.filterValues { it.any { car -> car.id == 4 } }.keys.toList())
    }
}
