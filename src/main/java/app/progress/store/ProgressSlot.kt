package app.progress.store

import androidx.datastore.preferences.core.Preferences
import app.data.PreferenceMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One stored value of the game's preferences: slot N is PreferenceMapper case N + 2 (0 sound,
 * 1 unlocked cars, 2 show guide, 3 coins, 4 player level, 5 selected chip, 6 best score, 7 uid,
 * 8 agreement).
 */
class ProgressSlot(private val data: Flow<Preferences>, val slot: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = data.collect(PreferenceMapper(collector, slot + 2))
}
