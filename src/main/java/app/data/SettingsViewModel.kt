package app.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.progress.store.ProgressRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SettingsViewModel(
    val appDataStore: ProgressRepository
) : ViewModel() {

    val soundFlow = appDataStore.slot8
    val chipSelector = A.b_2(3, soundFlow)
    val slot7Flow = appDataStore.slot7
    val slot0Flow = appDataStore.slot0
    val coins = appDataStore.slot1
    val slot2Flow = appDataStore.slot2
    val slot3Flow = appDataStore.slot3
    val slot4Flow = appDataStore.slot4
    val slot5Flow = appDataStore.slot5
    val balanceHolder = B2.b_2(slot5Flow, slot4Flow, ChipDefaultValues(3, null), 1)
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
}
