package app.progress.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class ProgressRepository(val dataStore: DataStore<Preferences>) {

    val slot0: ProgressSlot = ProgressSlot(dataStore.data,0)
    val slot1: ProgressSlot = ProgressSlot(dataStore.data,1)
    val slot2: ProgressSlot = ProgressSlot(dataStore.data,2)
    val slot3: ProgressSlot = ProgressSlot(dataStore.data,3)
    val slot4: ProgressSlot = ProgressSlot(dataStore.data,4)
    val slot5: ProgressSlot = ProgressSlot(dataStore.data,5)
    val slot6: ProgressSlot = ProgressSlot(dataStore.data,6)
    val slot7: ProgressSlot = ProgressSlot(dataStore.data,7)
    val slot8: ProgressSlot = ProgressSlot(dataStore.data,8)


    suspend fun saveUnlockedCars(k:List<Int>, ) {
        // Only a longer list is written, so equal or shorter lists leave storage unchanged and the
        // stored list never shrinks here.
        if (k.size <= (slot1.first() as List<*>).size) return
        dataStore.edit { SaveUnlockedCars(k)(it) }
    }
    suspend fun canUnlockCar(k:(Boolean) -> Unit) {
        @Suppress("UNCHECKED_CAST") val cars = slot1.first() as List<Int>
        // at most five cars can be unlocked
        if (cars.size >= 5) {
            k(false)
        } else {
            // With four cars stored, this writes a fifth, and later calls then report false.
            dataStore.edit { TrimUnlockedCars(cars)(it) }
            k(true)
        }
    }
}
