package app.data

import android.provider.Settings
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data2.Agreement
import app.data2.ApiFactory
import app.data2.ParkingInfo
import app.progress.store.ProgressRepository
import app.progress.store.SaveAgreement
import app.progress.store.SaveBestScore
import app.progress.store.SaveCoins
import app.progress.store.SavePlayerLevel
import app.progress.store.SaveSelectedChip
import app.progress.store.SaveUid
import com.cyterix.funnyurdujokes.GameActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.UUID

class SettingsViewModel(
    val appDataStore: ProgressRepository
) : ViewModel() {

    val soundFlow = appDataStore.slot8
    val chipSelector = flow<Any?> { soundFlow.collect(PreferenceMapper(this, 0)) }
    val slot7Flow = appDataStore.slot7
    val slot0Flow = appDataStore.slot0
    val coins = appDataStore.slot1
    val slot2Flow = appDataStore.slot2
    val slot3Flow = appDataStore.slot3
    val slot4Flow = appDataStore.slot4
    val slot5Flow = appDataStore.slot5
    val balanceHolder = combine(slot5Flow, slot4Flow, ChipDefaultValues(3))
    /**
     * Starts at index 0, independent of any stored value.
     */
    val chipState = MutableStateFlow(0)
    val slot6Flow = appDataStore.slot6

    /**
     * Each call starts its own coroutine in viewModelScope. Rapid calls may overlap, and all are
     * cancelled when the ViewModel is cleared.
     */
    fun onChipSelected(index: Int) { viewModelScope.launch { SelectChipContinuation(this@SettingsViewModel, index)() } }

    /** The sound flag. */
    val initFlow get() = slot0Flow

    /** The stored coin total. */
    val countFlow: Flow<Int> = slot3Flow.map { it as Int }

    val gamesFlow get() = countFlow

    val total get() = countFlow

    val bestFlow: Flow<Int> = slot6Flow.map { it as Int }

    /** The unlocked cars. */
    val shopFlow get() = coins

    @Suppress("UNCHECKED_CAST")
    val rewards: Flow<List<Int>> = coins.map { it as List<Int> }

    val uidFlow: Flow<String?> = slot7Flow.map { it as String? }.distinctUntilChanged()

    val agreementFlow: Flow<Agreement?> = soundFlow.map { it as Agreement? }.distinctUntilChanged()

    suspend fun shouldShowGuide() = slot2Flow.first() as Boolean

    /** Sets the round's score, which the reward dialog pays out. */
    fun updateMagnificationCount(count: Int) {
        chipState.value = count
    }

    /** Keeps the round's score as the best score when it beats the stored one. */
    fun loadSettings() {
        val score = chipState.value
        viewModelScope.launch { appDataStore.dataStore.edit { SaveBestScore(score)(it) } }
    }

    /** Unlocks the next car when fewer than five are unlocked, and tells [onDone] whether it did. */
    fun gameScreen(onDone: (Boolean) -> Unit) {
        viewModelScope.launch { FlowSubscription(this@SettingsViewModel, onDone)() }
    }

    fun selectChip(id: Int) {
        viewModelScope.launch { appDataStore.dataStore.edit { SaveSelectedChip(id)(it) } }
    }

    /** A player with no uid yet takes the device's id (or a random one), which starts a sync. */
    suspend fun defaultLoader(activity: GameActivity) {
        val uid = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        appDataStore.dataStore.edit { SaveUid(if (uid.isNullOrBlank()) UUID.randomUUID().toString() else uid)(it) }
    }

    /** Fetches the player's params from the backend and stores them; a failed call stores nothing. */
    suspend fun gameUidLoader(uid: String) {
        val info: ParkingInfo = try {
            ApiFactory.createApi(uid).glitch()
        } catch (e: Exception) {
            return
        }
        appDataStore.saveUnlockedCars(info.unlockedCars)
        appDataStore.dataStore.edit {
            SaveCoins(info.coins)(it)
            SavePlayerLevel(info.level)(it)
            SaveBestScore(info.bestScore)(it)
            SaveAgreement(info.agreement)(it)
            SaveUid(info.uid ?: uid)(it)
        }
    }
}
