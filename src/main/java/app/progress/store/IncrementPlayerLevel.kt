/*
 * Raises the stored player level by one inside a preferences edit; a missing level counts as 0, so
 * the first call stores 1.
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class IncrementPlayerLevel {
    suspend operator fun invoke(editor: MutablePreferences) {
        val level = (editor[intPreferencesKey("player_level")] ?: 0) + 1
        editor[intPreferencesKey("player_level")] = level
    }
}
