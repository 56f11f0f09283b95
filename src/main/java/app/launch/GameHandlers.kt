package app.launch

import android.widget.Toast
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

val GameActivity.layoutGaming get() = gamingLayout
val GameActivity.layoutGuide get() = guideLayout
val GameActivity.layoutHome get() = homeLayout
val GameActivity.layoutPause get() = pauseLayout

/** The stored sound flag: the sound button's activated state and the music follow it. */
fun GameActivity.soundHandler(): suspend (Any?) -> Unit = { sound ->
    homeLayout.toggle.isActivated = sound as Boolean
    soundManager.isAudioEnabled = sound
}

/** The stored coin total, shown on the home screen. */
fun GameActivity.coinsHandler(): suspend (Any?) -> Unit = { coins -> homeLayout.tvCoins.text = coins.toString() }

/** The unlocked cars, from which each round picks its car images. */
@Suppress("UNCHECKED_CAST")
fun GameActivity.unlockedCarsHandler(): suspend (Any?) -> Unit = { cars -> binding.gameView.unlockedCars = cars as List<Int> }

/** The round's score, shown on the gaming screen. */
fun GameActivity.roundScoreHandler(): suspend (Int) -> Unit = { score -> gamingLayout.tvScore.text = score.toString() }

/** Shows the stored agreement's news, when it has any. */
class LoadStateCollector(val activity: GameActivity, completion: Continuation<Unit>?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is String && value.isNotBlank()) Toast.makeText(activity, value, Toast.LENGTH_LONG).show()
    }
}

val com.cyterix.funnyurdujokes.AgreementActivity.progressIndicator get() = progressBar
