/*
 * Runs a game screen on a single view binding. On create, a stored flag decides whether the guide
 * or the home layout shows first. Every button gets a GameClickListener told apart by an integer
 * code, and game-view events go to a GameEventListener. State lives in the public screen and
 * points fields and in a lazily built GameStore, which helper tasks and listeners reach through
 * this activity. Background music follows the lifecycle: it is paused on pause, restarted on
 * resume when audio is on, and released along with the click sound on destroy.
 */
package com.cyterix.funnyurdujokes

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import anim.animateButton
import anim.animateTitle
import app.util.launchOnLifecycle
import com.cyterix.funnyurdujokes.databinding.ActivityGameBinding
import core.GameSetupTask
import core.GameStoreProvider
import core.SoundManager
import data.GameStore
import kotlinx.coroutines.runBlocking
import listener.GameEventListener
import app.chips.ResultFragment
import ui.GameBackCallback
import ui.GameClickListener
import ui.GameCreatedTask
import ui.GameResumedTask
import ui.GameScreen

class GameActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is binding.root inside initActivity.
     */
    val binding by lazy { ActivityGameBinding.inflate(layoutInflater) }

    val soundManager by lazy {
        SoundManager(this)
    }

    /**
     * Starts at HOME and is left for the listeners and tasks to change.
     */
    var screen = GameScreen.HOME

    var points = 0

    /**
     * NONE mode skips locking, so the first access must not race across threads. Here the first
     * access comes from onCreate on the main thread.
     */
    val viewModel: GameStore by lazy(LazyThreadSafetyMode.NONE, GameStoreProvider(0, this))

    private val backPressedCallback = GameBackCallback(true)

    /**
     * These getters re-read the lazy binding, so each call returns the same included layout
     * object.
     */
    val gamingLayout get() = binding.layoutGaming

    val guideLayout get() = binding.layoutGuide

    val homeLayout get() = binding.layoutHome

    val pauseLayout get() = binding.layoutPause

    /**
     * Calls super.onCreate itself, so onCreate must call this first and must not call super again.
     */
    fun initActivity(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding on every side by the system bar insets keeps content out from under the bars
            // that enableEdgeToEdge draws behind.
            view.updatePadding(
                left = systemBars.left,
                top = systemBars.top,
                right = systemBars.right,
                bottom = systemBars.bottom,
            )
            insets
        }
        // GameSetupTask is launched for when the lifecycle reaches RESUMED.
        launchOnLifecycle(Lifecycle.State.RESUMED, GameSetupTask(this, null))
    }

    fun playClickSound() = soundManager.play(R.raw.click)

    /**
     * The keys "coins" and "score" must match the ones ResultFragment reads. The tag lets the
     * fragment manager find the dialog later.
     */
    fun showResult(score: Int, coins: Int) {
        val fragment = ResultFragment()
        fragment.arguments = Bundle().apply {
            putInt("coins", coins)
            putInt("score", score)
        }
        fragment.show(supportFragmentManager, "ResultDetailsFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initActivity(savedInstanceState = savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Blocks until the stored flag is read so the first screen is chosen before drawing
        val showGuide = runBlocking { viewModel.shouldShowGuide() }
        // The two assignments keep exactly one of home and guide visible.
        homeLayout.root.isVisible = !showGuide
        guideLayout.root.isVisible = showGuide

        // Codes 0 to 9 are each used once, and the listener tells the ten buttons apart by that
        // number alone.
        guideLayout.clGuide.setOnClickListener(GameClickListener(this, 1))
        homeLayout.ivSound.setOnClickListener(GameClickListener(this, 2))
        homeLayout.clStage.setOnClickListener(GameClickListener(this, 3))
        homeLayout.ivGuide.setOnClickListener(GameClickListener(this, 4))
        homeLayout.ivRank.setOnClickListener(GameClickListener(this, 5))
        gamingLayout.ivPause.setOnClickListener(GameClickListener(this, 6))
        gamingLayout.ivHint.setOnClickListener(GameClickListener(this, 7))
        pauseLayout.tvResume.setOnClickListener(GameClickListener(this, 8))
        pauseLayout.tvRestart.setOnClickListener(GameClickListener(this, 9))
        pauseLayout.tvHome.setOnClickListener(GameClickListener(this, 0))
        homeLayout.clStage.animateButton()
        homeLayout.ivTitle.animateTitle()
        binding.gameView.onGameListener = GameEventListener(this)
        // The two tasks are bound to different states, RESUMED and CREATED, through the same
        // helper.
        launchOnLifecycle(Lifecycle.State.RESUMED, GameResumedTask(this, null))
        launchOnLifecycle(Lifecycle.State.CREATED, GameCreatedTask(this, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both players are released after super.onDestroy and must not be used afterwards.
        soundManager.run {
            player.release()
            click.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the background player is paused; the click sound is left alone.
        soundManager.player.pause()
    }

    override fun onResume() {
        super.onResume()
        soundManager.run {
            // Restarts music only when audio is enabled and it is not already playing, which
            // avoids a double start.
            if (isAudioEnabled && !player.isPlaying) player.start()
        }
    }
}
