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
    val repository: ProgressRepository
) : ViewModel() {

    val storedAgreement = repository.agreement
    val newsFlow = flow<Any?> { storedAgreement.collect(PreferenceMapper(this, 0)) }
    val storedUid = repository.uid
    val storedSound = repository.sound
    val storedUnlockedCars = repository.unlockedCars
    val storedShowGuide = repository.showGuide
    val storedCoins = repository.coins
    val storedPlayerLevel = repository.playerLevel
    val storedSelectedChip = repository.selectedChip
    val pickerChips = combine(storedSelectedChip, storedPlayerLevel, ChipDefaultValues(3))
    /**
     * Starts at index 0, independent of any stored value.
     */
    val roundScore = MutableStateFlow(0)
    val storedBestScore = repository.bestScore

    /**
     * Each call starts its own coroutine in viewModelScope. Rapid calls may overlap, and all are
     * cancelled when the ViewModel is cleared.
     */
    fun saveCoins(coins: Int) { viewModelScope.launch { SelectChipContinuation(this@SettingsViewModel, coins)() } }

    /** The stored coin total. */
    val countFlow: Flow<Int> = storedCoins.map { it as Int }

    val bestFlow: Flow<Int> = storedBestScore.map { it as Int }

    /** The unlocked cars. */
    @Suppress("UNCHECKED_CAST")
    val unlockedCars: Flow<List<Int>> = storedUnlockedCars.map { it as List<Int> }

    val uidFlow: Flow<String?> = storedUid.map { it as String? }.distinctUntilChanged()

    val agreementFlow: Flow<Agreement?> = storedAgreement.map { it as Agreement? }.distinctUntilChanged()

    suspend fun shouldShowGuide() = storedShowGuide.first() as Boolean

    /** Sets the round's score, which the reward dialog pays out. */
    fun setRoundScore(score: Int) {
        roundScore.value = score
    }

    /** Keeps the round's score as the best score when it beats the stored one. */
    fun saveBestScore() {
        val score = roundScore.value
        viewModelScope.launch { repository.dataStore.edit { SaveBestScore(score)(it) } }
    }

    /** Unlocks the next car when fewer than five are unlocked, and tells [onDone] whether it did. */
    fun unlockNextCar(onDone: (Boolean) -> Unit) {
        viewModelScope.launch { FlowSubscription(this@SettingsViewModel, onDone)() }
    }

    fun selectChip(id: Int) {
        viewModelScope.launch { repository.dataStore.edit { SaveSelectedChip(id)(it) } }
    }

    /** A player with no uid yet takes the device's id (or a random one), which starts a sync. */
    suspend fun assignDeviceUid(activity: GameActivity) {
        val uid = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        repository.dataStore.edit { SaveUid(if (uid.isNullOrBlank()) UUID.randomUUID().toString() else uid)(it) }
    }

    /** Fetches the player's params from the backend and stores them; a failed call stores nothing. */
    suspend fun syncPlayer(uid: String) {
        val info: ParkingInfo = try {
            ApiFactory.createApi(uid).getPlayerParams()
        } catch (e: Exception) {
            return
        }
        repository.saveUnlockedCars(info.unlockedCars)
        repository.dataStore.edit {
            SaveCoins(info.coins)(it)
            SavePlayerLevel(info.level)(it)
            SaveBestScore(info.bestScore)(it)
            SaveAgreement(info.agreement)(it)
            SaveUid(info.uid ?: uid)(it)
        }
    }
}
