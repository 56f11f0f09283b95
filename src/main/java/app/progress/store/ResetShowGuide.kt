/*
 * Sets the stored show_guide flag to false inside a preferences edit, turning the guide off.
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class ResetShowGuide {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[booleanPreferencesKey("show_guide")] = false
    }
}
