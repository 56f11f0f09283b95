package app.launch

import app.flow.CoroutineUtils
import com.cyterix.funnyurdujokes.GameActivity

suspend fun GameActivity.loadGame() {
    CoroutineUtils.collect(
        this@loadGame.dataStore.chipSelector,
        LoadStateCollector(
            this@loadGame,
            null
        )
    )
}
