/*
 * Stores the given uid string under the uid key inside a preferences edit, overwriting any earlier
 * one.
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

class SaveUid(private val uid: String) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[stringPreferencesKey("uid")] = uid
    }
}
