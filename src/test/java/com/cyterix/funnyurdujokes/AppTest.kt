/*
 * Base class for the Robolectric app tests. It gives media fake lengths, stops Koin after each
 * test, and reads and writes the app's DataStore through the ProgressRepository held by Koin. Its
 * looper helpers let coroutines and timers run. Its GameView helpers tap the board at screen
 * positions, and movesTo plans legal moves for a dealt board.
 */
package com.cyterix.funnyurdujokes

import android.os.Looper
import android.view.MotionEvent
import app.game.car.Car
import com.cyterix.funnyurdujokes.game.GameView
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.progress.store.ProgressRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** Robolectric plays no media: every sound is a one-minute clip here. Koin stops after each test. */
abstract class AppTest {
    /**
     * Every media data source gets a 60 000 ms length and no preparation delay, so the app's
     * MediaPlayer.create calls succeed under Robolectric.
     */
    @Before
    fun sounds() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }

    /**
     * Stopping Koin drops the repository after each test; within one test, every launched activity
     * shares the same one.
     */
    @After
    fun tearDown() = stopKoin()

    val repository: ProgressRepository get() = GlobalContext.get().get()

    /**
     * stored and store both block the test thread until DataStore has read or written, so
     * assertions see real stored values.
     */
    fun stored(): Preferences = runBlocking { repository.dataStore.data.first() }

    fun store(block: (MutablePreferences) -> Unit) {
        runBlocking { repository.dataStore.edit { block(it) } }
    }

    /** Runs the main looper until the app's coroutines (and DataStore's own thread) settle. */
    fun settle() = repeat(15) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(15)
    }

    /**
     * Advances the fake clock, running delayed main-thread work such as animation frames and
     * timers.
     */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun launchGame(): ActivityController<GameActivity> =
        Robolectric.buildActivity(GameActivity::class.java).setup().also { settle() }

    /** Taps a slot of the board on screen and waits for the cars to stop. */
    fun GameView.tapSlot(slot: Int) {
        // A slot's top car is the last in its list. An empty slot gets a placeholder car, so the
        // tap lands on the slot's index-0 position.
        val car = carsMap[slot]?.lastOrNull() ?: Car(0, slot, 0, 0)
        val at = getSlotPosition(Car(0, slot, car.subSpotIndex, 0))
        // Only ACTION_DOWN is sent, so GameView has to act on the press alone.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        var waited = 0
        // Steps the fake clock 100 ms at a time until the animation ends, giving up after 30 000
        // ms.
        do { idleFor(100); waited += 100 } while (animating && waited < 30_000)
    }

    /**
     * The first tap selects the source slot, and the second sends its top car to the target.
     */
    fun GameView.drive(from: Int, to: Int) {
        tapSlot(from)
        tapSlot(to)
    }

    /** Best-first search for legal moves (types per slot) that leave [stacks] slots holding four cars of a type. */
    fun movesTo(start: Map<Int, List<Int>>, stacks: Int): List<Pair<Int, Int>> {
        // Slots 0 and 4 are left out; RoundTest expects taps on them to select nothing.
        val open = listOf(1, 2, 3, 5, 6, 7, 8)
        fun full(cars: List<Int>) = cars.size == 4 && cars.all { it == cars[0] }
        fun done(board: Map<Int, List<Int>>) = board.values.count(::full)
        // Ranks boards: 100 per full stack, 10 per car in the longest same-type run from the
        // bottom of an unfinished slot, and 1 per empty open slot. For example, one full stack, a
        // best run of 3 and two empty slots give 100 + 30 + 2 = 132.
        fun progress(board: Map<Int, List<Int>>) = done(board) * 100 +
            board.values.filterNot(::full).maxOf { cars -> cars.takeWhile { it == cars.firstOrNull() }.size } * 10 + open.count { board[it].isNullOrEmpty() }
        val seen = mutableSetOf(start.toString())
        // The board with the highest progress comes out first, and ties go to the shorter path.
        val queue = java.util.PriorityQueue<Pair<Map<Int, List<Int>>, List<Pair<Int, Int>>>>(
            compareBy({ -progress(it.first) }, { it.second.size })
        )
        queue += start to emptyList()
        // The search stops after 200 000 distinct boards or when the queue empties, and then fails
        // the test.
        while (queue.isNotEmpty() && seen.size < 200_000) {
            val (board, path) = queue.poll()
            for (from in open) for (to in open) {
                val source = board[from].orEmpty()
                val target = board[to].orEmpty()
                // A move needs a different, non-empty source that is not a finished stack, and a
                // target that is empty or holds under four cars with the same type on top.
                if (from == to || source.isEmpty() || full(source)) continue
                if (target.isNotEmpty() && (target.size >= 4 || target.last() != source.last())) continue
                // Moves only the top car into a new map, leaving the boards already queued
                // unchanged.
                val moved = board + mapOf(from to source.dropLast(1), to to target + source.last())
                val steps = path + (from to to)
                // A path is returned as soon as one move reaches the goal, before that board would
                // be queued.
                if (done(moved) >= stacks) return steps
                if (seen.add(moved.toString())) queue += moved to steps
            }
        }
        error("no way to fill $stacks stacks")
    }
}
