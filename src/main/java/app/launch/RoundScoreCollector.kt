package app.launch

import com.cyterix.funnyurdujokes.GameActivity

suspend fun GameActivity.roundScoreCollector() {
    // Like the other collectors, roundScore is paired with the handler that its builder makes.
    viewModel.roundScore.collect(
        roundScoreHandler()
    )
}
