/*
 * Unpacks each upstream value into one typed result for the downstream collector, with caseId
 * choosing how. Case 0 takes the news field of an agreement, and case 1 unwraps a DataStore state.
 * Cases 2 to 9 each read one preference and fill a default when it is absent, and any other caseId
 * decodes the stored agreement JSON. Each call emits at most once, and emits nothing when it
 * throws.
 */
package app.data

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data2.Agreement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/** By caseId, maps a DataStore state or a preference to its value and passes that downstream. */
internal class PreferenceMapper(
    private val downstream: FlowCollector<*>,
    private val caseId: Int) : FlowCollector<Any?> {

    /**
     * caseId picks both the key read and the element type emitted. The downstream cast is unchecked,
     * so a collector of the wrong type is not caught here.
     */
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (caseId) {
            0 -> {
                // A null agreement emits null rather than failing.
                val agreement = value as Agreement?
                (downstream as FlowCollector<String?>).emit(agreement?.news)
            }
            1 -> {
                val state = value as State
                // Only a Data state reaches downstream. A ReadException state rethrows its carried
                // exception, and every other state throws.
                if (state is ReadException) throw state.readException
                if (state !is Data) {
                    if (state is UnInitialized || state is Final) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    // Reached only by a state type other than the four named here.
                    throw NoWhenBranchMatchedException()
                }
                (downstream as FlowCollector<Any?>).emit(state.value)
            }
            2 -> {
                value as Preferences
                val key = booleanPreferencesKey("sound")
                // Comparing with false makes an unset key read as true, so sound stays on until it
                // is stored as false.
                val storedValue = value[key] != false
                (downstream as FlowCollector<Boolean>).emit(storedValue)
            }
            3 -> {
                value as Preferences
                val key = stringPreferencesKey("unlocked_cars")
                val storedValue = value[key]
                // For a stored "1,3,x" this emits [1, 3], dropping parts that are not integers. An
                // absent key gives [0], while a stored empty string splits to one blank part and
                // gives an empty list.
                val unlockedCars = storedValue?.split(",")?.mapNotNull { it.toIntOrNull() } ?: listOf(0)
                (downstream as FlowCollector<List<Int>>).emit(unlockedCars)
            }
            4 -> {
                value as Preferences
                val key = booleanPreferencesKey("show_guide")
                // An unset key shows the guide.
                val storedValue = value[key] ?: true
                (downstream as FlowCollector<Boolean>).emit(storedValue)
            }
            5 -> {
                value as Preferences
                val key = intPreferencesKey("coins")
                val storedValue = value[key] ?: 0
                (downstream as FlowCollector<Int>).emit(storedValue)
            }
            6 -> {
                value as Preferences
                val key = intPreferencesKey("player_level")
                val storedValue = value[key] ?: 0
                (downstream as FlowCollector<Int>).emit(storedValue)
            }
            7 -> {
                value as Preferences
                val key = intPreferencesKey("selected_chip")
                // Unlike the other integer keys, an absent selected chip reads as 1, not 0.
                val storedValue = value[key] ?: 1
                (downstream as FlowCollector<Int>).emit(storedValue)
            }
            8 -> {
                value as Preferences
                val key = intPreferencesKey("best_score")
                val storedValue = value[key] ?: 0
                (downstream as FlowCollector<Int>).emit(storedValue)
            }
            9 -> {
                value as Preferences
                val key = stringPreferencesKey("uid")
                // There is no default here, so an absent uid emits null.
                val storedValue = value[key]
                (downstream as FlowCollector<String?>).emit(storedValue)
            }
            else -> {
                value as Preferences
                val raw = value[stringPreferencesKey("agreement")]
                // A stored agreement that fails to parse counts as none
                val agreement = if (raw.isNullOrBlank()) null else try {
                    // The nullable serializer lets a stored JSON null decode to null.
                    // ignoreUnknownKeys lets extra fields in the stored text be skipped instead of
                    // failing the parse.
                    Json { ignoreUnknownKeys = true }.decodeFromString(Agreement.serializer().nullable, raw)
                } catch (e: Exception) { null }
                (downstream as FlowCollector<Agreement?>).emit(agreement)
            }
        }
    }
}
