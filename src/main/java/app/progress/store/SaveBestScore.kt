/*
 * Keeps the highest score: the stored value (0 if absent) changes only for a larger score, e.g.
 * stored 120 with score 90 stays 120.
 */
package app.progress.store

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class SaveBestScore(private val score: Int) {
    suspend operator fun invoke(editor: MutablePreferences) {
        editor[intPreferencesKey("best_score")] = maxOf(
            editor[intPreferencesKey("best_score")] ?: 0,
            score
        )
    }
}
