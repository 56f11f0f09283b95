package app.launch

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyterix.funnyurdujokes.AgreementActivity
import app.data2.Agreement
import kotlin.text.startsWith as k

class AgreementWebViewClient(val activity: AgreementActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        val activity = activity
        val value: Agreement? = activity.remoteConfigApi.value as Agreement?
        val content = value?.content
        if (content != null) {
            view?.loadUrl(content)
        }
    }


    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (url.k("http")) false else try {
            val uri = Uri.parse(url)
            this@AgreementWebViewClient.activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
            )
            true
        } catch (e: Exception) {
            true
        }
    }

}
