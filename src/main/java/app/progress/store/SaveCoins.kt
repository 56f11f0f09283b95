/*
 * Overwrites the stored coin count with the given value; it does not add to the old count.
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SaveCoins(private val coins: Int) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[intPreferencesKey("coins")] = coins
    }
}
