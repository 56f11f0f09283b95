package app.launch

import com.cyterix.funnyurdujokes.GameActivity

suspend fun GameActivity.settingsCollector() {
    // Unlike the other collectors, chipState is paired with chipDefaultValues, not an ...Lambda
    // builder.
    dataStore.chipState.collect(
        chipDefaultValues()
    )
}
