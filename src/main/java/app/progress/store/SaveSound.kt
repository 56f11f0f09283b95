/*
 * Writes the sound on/off flag under the sound key inside a preferences edit, replacing the
 * previous setting.
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SaveSound(private val sound: Boolean) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[booleanPreferencesKey("sound")] = sound
    }
}
