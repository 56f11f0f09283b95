/*
 * When invoked, writes the coins captured at construction into the preferences DataStore through
 * SaveCoins, suspending until the edit completes.
 */
package app.data

import androidx.datastore.preferences.core.edit
import app.progress.store.SaveCoins

/** Stores [coins] as the coin total. */
class SelectChipContinuation(private val viewModel: SettingsViewModel, private val coins: Int) {
    suspend operator fun invoke() {
        viewModel.repository.dataStore.edit { SaveCoins(coins)(it) }
    }
}
