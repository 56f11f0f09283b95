/*
 * Stores an agreement as JSON under the "agreement" key inside a preferences edit.
 */
package app.progress.store

import app.data2.Agreement
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.json.Json

class SaveAgreement(private val agreement: Agreement?) {
    suspend operator fun invoke(editor: MutablePreferences) {
        val value = try {
            // A null agreement or a failed encoding both store an empty string, so the key is
            // always written.
            agreement?.let { Json { }.encodeToString(Agreement.serializer(), it) } ?: ""
        } catch (e: Exception) {
            ""
        }
        editor[stringPreferencesKey("agreement")] = value
    }
}
