/*
 * Sets the stored player level to the given value, replacing any earlier one; IncrementPlayerLevel
 * adds one instead.
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SavePlayerLevel(private val level: Int) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[intPreferencesKey("player_level")] = level
    }
}
