/*
 * Offers nine read slots over the preferences flow, each tagged with its own index from 0 to 8,
 * and two suspend methods that change the unlocked-car list. Both writers hand the work to
 * single-action edit classes run inside DataStore.edit, which applies the change as one atomic
 * update.
 */
package app.progress.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class ProgressRepository(val dataStore: DataStore<Preferences>) {

    val sound: ProgressSlot = ProgressSlot(dataStore.data,0)
    val unlockedCars: ProgressSlot = ProgressSlot(dataStore.data,1)
    val showGuide: ProgressSlot = ProgressSlot(dataStore.data,2)
    val coins: ProgressSlot = ProgressSlot(dataStore.data,3)
    val playerLevel: ProgressSlot = ProgressSlot(dataStore.data,4)
    val selectedChip: ProgressSlot = ProgressSlot(dataStore.data,5)
    val bestScore: ProgressSlot = ProgressSlot(dataStore.data,6)
    val uid: ProgressSlot = ProgressSlot(dataStore.data,7)
    val agreement: ProgressSlot = ProgressSlot(dataStore.data,8)


    suspend fun saveUnlockedCars(cars:List<Int>, ) {
        // Writes only when the new list is longer than the stored one; e.g. with 3 cars stored, a
        // new list of 3 returns without writing.
        if (cars.size <= (unlockedCars.first() as List<*>).size) return
        dataStore.edit { SaveUnlockedCars(cars)(it) }
    }
    suspend fun unlockNextCar(onResult:(Boolean) -> Unit) {
        @Suppress("UNCHECKED_CAST") val cars = unlockedCars.first() as List<Int>
        // at most five cars can be unlocked
        if (cars.size >= 5) {
            onResult(false)
        } else {
            // TrimUnlockedCars appends the current count as the next index, so stored [0,1,2]
            // becomes [0,1,2,3].
            dataStore.edit { TrimUnlockedCars(cars)(it) }
            // Runs only after the edit has finished.
            onResult(true)
        }
    }
}
