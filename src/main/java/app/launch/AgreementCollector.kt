package app.launch

import com.cyterix.funnyurdujokes.GameActivity
import E1.b

suspend fun GameActivity.agreementCollector() {
    // Each value handed to the lambda starts the agreement screen only when its text isn't blank.
    dataStore.agreementFlow.b { agreementLauncher(it) }
}
