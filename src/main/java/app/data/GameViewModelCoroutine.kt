/*
 * A suspending block that ignores the scope it is given and applies ResetShowGuide to the
 * preferences DataStore.
 */
package app.data

import androidx.datastore.preferences.core.edit
import app.progress.store.ResetShowGuide
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores that the guide was seen. */
class GameViewModelCoroutine(private val viewModel: SettingsViewModel, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // edit suspends until the change is written as one transaction.
        viewModel.repository.dataStore.edit { ResetShowGuide()(it) }
    }
}
