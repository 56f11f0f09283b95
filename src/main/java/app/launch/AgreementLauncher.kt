/*
 * Starts AgreementActivity with the agreement passed as the "agreement" extra, but only when the
 * agreement is non-null and its userAgreement text is not null or blank.
 */
package app.launch

import android.content.Intent
import app.data2.Agreement
import com.cyterix.funnyurdujokes.AgreementActivity
import com.cyterix.funnyurdujokes.GameActivity

fun GameActivity.agreementLauncher(agreement: Agreement?) {
    if (agreement != null && !agreement.userAgreement.isNullOrBlank()) {
        Intent(this, AgreementActivity::class.java).apply {
            putExtra("agreement", agreement)
        }.also(this::startActivity)
    }
}
