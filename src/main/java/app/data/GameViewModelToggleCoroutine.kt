/*
 * A suspending block that writes the sound flag captured at construction into the preferences
 * DataStore through SaveSound.
 */
package app.data

import androidx.datastore.preferences.core.edit
import app.progress.store.SaveSound
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores the sound flag. */
class GameViewModelToggleCoroutine(
    private val viewModel: SettingsViewModel,
    private val sound: Boolean,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // edit suspends until the change is written.
        viewModel.repository.dataStore.edit { SaveSound(sound)(it) }
    }
}
