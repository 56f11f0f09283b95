/*
 * Hands each WebView download to whatever app answers an ACTION_VIEW intent for the download URL;
 * the user agent, disposition, MIME type and length are not used.
 */
package app.launch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.cyterix.funnyurdujokes.AgreementActivity

class DownloadHandler(val activity: AgreementActivity) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // If no app handles the URL, ActivityNotFoundException is swallowed and nothing happens. A
        // null url throws from !!, and that exception is not caught here.
        try {
            val uri = Uri.parse(url!!)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
        }

    }

}
