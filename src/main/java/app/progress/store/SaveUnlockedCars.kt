/*
 * Stores the car list as one comma-joined string in list order, e.g. [0, 1, 2] is saved as
 * "0,1,2".
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

class SaveUnlockedCars(private val cars: List<Int>) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[stringPreferencesKey("unlocked_cars")] = cars.joinToString(",")
    }
}
