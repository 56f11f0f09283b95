/*
 * Steers page loads for the agreement WebView using the activity's agreement value. Whenever a
 * page starts, the agreement's content, if present, is loaded as a URL. URLs starting with "http"
 * stay in the WebView, and any other scheme is handed to an ACTION_VIEW intent.
 */
package app.launch

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyterix.funnyurdujokes.AgreementActivity
import app.data2.Agreement

class AgreementWebViewClient(val activity: AgreementActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A null agreement or null content leaves the starting load untouched.
        val agreement: Agreement? = activity.agreement.value as Agreement?
        val content = agreement?.content
        if (content != null) {
            view?.loadUrl(content)
        }
    }


    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The "http" prefix also matches https, so both return false and load in place. A "tel:"
        // link, by contrast, goes to startActivity.
        return if (url.startsWith("http")) false else try {
            val uri = Uri.parse(url)
            this@AgreementWebViewClient.activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
            )
            true
        } catch (e: Exception) {
            // Even when no activity can be started, true is returned, so WebView never tries to
            // load a non-http URL itself.
            true
        }
    }

}
