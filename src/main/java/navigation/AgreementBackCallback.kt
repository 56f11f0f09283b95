/*
 * Handles back presses on AgreementActivity by working down the web views stacked in
 * windowsContainer before the main web view.
 */
package navigation

import androidx.activity.OnBackPressedCallback
import com.cyterix.funnyurdujokes.AgreementActivity

/** Back goes back in the agreement's popup window, then in its page, and only then leaves. */
class AgreementBackCallback(val activity: AgreementActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val windows = activity.windowsContainer
        // Only the last-added child counts as the open popup, and every child is cast to WebView.
        val popup = if (windows.childCount > 0) windows.getChildAt(windows.childCount - 1) as android.webkit.WebView else null
        when {
            popup != null && popup.canGoBack() -> popup.goBack()
            popup != null -> {
                // Each press closes at most one popup, and the container is hidden only once its
                // last popup is gone.
                windows.removeView(popup)
                popup.destroy()
                if (windows.childCount == 0) windows.visibility = android.view.View.GONE
            }
            activity.webView.canGoBack() -> activity.webView.goBack()
            else -> activity.finish()
        }
    }
}
