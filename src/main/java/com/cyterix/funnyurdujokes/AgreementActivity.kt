/*
 * Builds a layered screen in code, with a WebView at the bottom, a hidden container above it and a
 * progress bar on top, and then loads a page URL read from a lazily loaded config. If that URL is
 * null or blank, it finishes at once. Page handling is split among a WebView client, a chrome
 * client, a download listener and a back callback, and each gets this activity so it can reach the
 * public webView, windowsContainer, progressBar and filePathCallback fields. The activity is also
 * exposed to page scripts as "Agreement", so a page can log an AppsFlyer event, trigger back
 * navigation or close the screen. configureWebView runs before the page load so that settings and
 * the script bridge are already in place.
 */
package com.cyterix.funnyurdujokes

import agreement.AgreementResultCallback
import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.appsflyer.AppsFlyerLib
import com.cyterix.funnyurdujokes.app.App
import com.google.android.material.progressindicator.LinearProgressIndicator
import config.AgreementConfig
import navigation.AgreementBackCallback
import provider.ConfigProvider
import app.launch.AgreementChromeClient
import ui.AgreementDownloadListener
import app.launch.AgreementWebViewClient

class AgreementActivity : AppCompatActivity() {

    /**
     * Added to the dispatcher only when a page URL exists; when there is none, the activity
     * finishes without it.
     */
    private val backPressedCallback = AgreementBackCallback(this)
    /**
     * The four lateinit views are assigned in onCreate, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    lateinit var windowsContainer: FrameLayout
    lateinit var rootContainer: FrameLayout
    lateinit var progressBar: LinearProgressIndicator
    /**
     * Nullable, so null is the state where no file-chooser request is pending.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val cookieManager by lazy {
        CookieManager.getInstance()
    }

    /**
     * Wraps ConfigProvider as a lazy initializer, and onCreate and confirm both read it through
     * value. With the default synchronized mode it runs at most once, unless it throws.
     */
    val agreement = lazy(ConfigProvider(4, this))

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. GetContent hands the callback a Uri, or null when nothing is
     * picked.
     */
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), AgreementResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )

        rootContainer = FrameLayout(this).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Black shows through wherever inset padding leaves the root's own area uncovered.
            setBackgroundColor(Color.BLACK)
        }

        WebView(this).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The child indexes fix the stacking order: the WebView is at 0 at the bottom, the
            // windows container at 1 and the progress bar at 2 on top.
            rootContainer.addView(this, 0)
            webView = this
        }

        FrameLayout(this).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            rootContainer.addView(this, 1)
            windowsContainer = this
        }

        LinearProgressIndicator(this).apply {
            id = View.generateViewId()
            // A maximum of 100 lets a 0–100 progress value be set directly, for example 45 fills
            // 45% of the width.
            max = 100
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.TOP }
            rootContainer.addView(this, 2)
            progressBar = this
        }
        setContentView(rootContainer)

        // It starts hidden, so the full-size container does not cover the main WebView or take its
        // touches.
        windowsContainer.isVisible = false
        // Each side takes the larger of the status bar and cutout insets. For example, a status
        // top of 63 and a cutout top of 80 gives a top padding of 80. Navigation bar insets are
        // not added.
        ViewCompat.setOnApplyWindowInsetsListener(rootContainer) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val cutouts = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            view.updatePadding(
                left = maxOf(statusBars.left, cutouts.left),
                top = maxOf(statusBars.top, cutouts.top),
                right = maxOf(statusBars.right, cutouts.right),
                bottom = maxOf(statusBars.bottom, cutouts.bottom),
            )
            insets
        }

        // Cookies are enabled before any load, so the first request can already store them.
        cookieManager.setAcceptCookie(true)
        configureWebView(webView)

        webView.webViewClient = AgreementWebViewClient(this)
        webView.webChromeClient = AgreementChromeClient(this)

        // A null config and a null userAgreement both lead to the finish branch below.
        val config = agreement.value as AgreementConfig?
        val page = config?.userAgreement
        // isNullOrBlank also rejects whitespace such as "  ", which then finishes the activity
        // instead of loading it.
        if (!page.isNullOrBlank()) {
            webView.loadUrl(page)
            onBackPressedDispatcher.addCallback(this, backPressedCallback)
        } else {
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // System bars are hidden again on every focus gain, because dialogs or a swipe can bring
        // them back. With the chosen behaviour, a swipe shows them only transiently.
        if (hasFocus) {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    /**
     * Third-party cookies are allowed for this WebView only, and every later load depends on these
     * settings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(webView: WebView) {
        cookieManager.setAcceptThirdPartyCookies(
            webView,
            true
        )

        webView.settings.apply {
            // JavaScript must be on for the "Agreement" bridge to be reachable from page scripts.
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            loadWithOverviewMode = true
            // Multiple windows, together with automatic script window opening, let pages request
            // new windows through the chrome client instead of being ignored.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            // A wide viewport combined with overview mode loads pages zoomed out to fit the screen
            // width.
            useWideViewPort = true
            mediaPlaybackRequiresUserGesture = false
            defaultTextEncodingName = "utf-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            allowContentAccess = true
        }

        // Pages see this activity as the global object "Agreement". Only methods marked
        // @JavascriptInterface are callable from script.
        webView.addJavascriptInterface(this, "Agreement")

        webView.setDownloadListener(AgreementDownloadListener(this))
    }

    /**
     * Script bridge calls arrive on a WebView background thread, not the main thread. Nothing is
     * logged unless the application context is an App.
     */
    @JavascriptInterface
    fun confirm(eventKey: String, eventValue: String?) {
        (applicationContext as? App)?.run {
            // The configured event map may rename the confirm key before logging
            val events = (agreement.value as AgreementConfig?)?.options
            // If options maps "x" to "y", confirm("x", …) logs "y". A key missing from the map, or
            // a null map, logs "x" unchanged. The event values map is always null.
            AppsFlyerLib.getInstance().logEvent(
                this,
                events?.get(eventKey) ?: eventKey,
                null
            )
        }
    }

    /**
     * Routes through the dispatcher, so the registered back callback decides what "close" means.
     */
    @JavascriptInterface
    fun closePage() = onBackPressedDispatcher.onBackPressed()

    @JavascriptInterface
    fun disagree() {
        // Finishes the activity directly, with no back-stack handling.
        finish()
    }
}
