package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * This appends one index: [0, 1, 2] is stored as "0,1,2,3", replacing the previous list.
 */
class TrimUnlockedCars(private val cars: List<Int>) {
    suspend operator fun invoke(editor: MutablePreferences) {
        // the next car's index is the current count of unlocked cars
        val updated = cars + cars.size
        editor[stringPreferencesKey("unlocked_cars")] = updated.joinToString(",")
    }
}
