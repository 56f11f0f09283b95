/*
 * Handles the agreement page's requests for popup windows, load progress and file picking. A popup
 * gets a fresh WebView that the activity configures, gets its own AgreementWebViewClient and
 * AgreementChromeClient, is stacked full size into the activity's windowsContainer, and is handed
 * back to the opener through the message's transport. Progress updates drive the activity's
 * progressIndicator. A file chooser request stores the callback on the activity before the
 * activity's picker is launched, so the picker's result has to reach the page through that stored
 * callback.
 */
package app.launch

import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport
import com.cyterix.funnyurdujokes.AgreementActivity

class AgreementChromeClient(val activity: AgreementActivity) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val resMsg = resultMsg
        // Only a message whose obj is a WebViewTransport can carry the new view back; in any other
        // case, including a null message, false tells WebView that no window was created.
        val transport: WebViewTransport? = resMsg?.obj as? WebViewTransport?
        return if (transport == null) false else {
            val newWebView: WebView = WebView(this@AgreementChromeClient.activity)
            this@AgreementChromeClient.activity.configureWebView(newWebView)
            // The clients are assigned after configureWebView, so these two are the ones in force
            // whatever that call sets.
            newWebView.webViewClient = AgreementWebViewClient(this@AgreementChromeClient.activity)
            newWebView.webChromeClient =
                AgreementChromeClient(this@AgreementChromeClient.activity)
            // The container is switched to visible only when it is hidden, and each popup is added
            // on top of earlier ones, filling the whole container.
            val windowsContainer = this@AgreementChromeClient.activity.windowsContainer
            (if (windowsContainer.visibility != View.VISIBLE) this@AgreementChromeClient.activity.windowsContainer else null)?.visibility =
                View.VISIBLE
            this@AgreementChromeClient.activity.windowsContainer.addView(
                newWebView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // The transport must hold the new view before sendToTarget so that the opener receives
            // it; returning true confirms the window was created.
            transport.webView = newWebView
            resMsg!!.sendToTarget()
            true
        }

    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        val progressIndicator = this@AgreementChromeClient.activity.progressIndicator
        progressIndicator.progress = newProgress
        // The bar stays visible below 100 and is removed at 100. For example, 40 shows the bar at
        // 40, and 100 hides it.
        this@AgreementChromeClient.activity.progressIndicator.visibility =
            if (newProgress < 100) View.VISIBLE else View.GONE
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Returning true tells WebView the request is taken, so the page only receives files when
        // the stored callback is later invoked with the picker result.
        this@AgreementChromeClient.activity.filePathCallback = filePathCallback
        // launch the picker with input "image/*"
        val launcher = activity.filePickerLauncher
        launcher.launch("image/*")
        return true
    }
}
