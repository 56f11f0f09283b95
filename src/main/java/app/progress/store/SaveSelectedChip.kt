/*
 * Stores the given chip number under selected_chip inside a preferences edit, replacing any
 * earlier value.
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SaveSelectedChip(private val chip: Int) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[intPreferencesKey("selected_chip")] = chip
    }
}
