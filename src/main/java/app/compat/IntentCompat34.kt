package app.compat

import android.content.Intent
import androidx.annotation.RequiresApi
import app.data2.Agreement

object IntentCompat34 {
    /** The typed "agreement" extra (API 34 and later). */
    @RequiresApi(34)
    fun agreementExtra(intent: Intent): Agreement? = intent.getParcelableExtra("agreement", Agreement::class.java)
}
