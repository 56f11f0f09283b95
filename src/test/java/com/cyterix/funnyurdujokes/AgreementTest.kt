/*
 * Robolectric tests for AgreementActivity and for how GameActivity reaches it. A serialized
 * Agreement stored under the "agreement" preference makes GameActivity start the screen, with the
 * agreement as a parcelable extra. The screen then loads the page, registers itself for page
 * scripts and logs events. The other tests call the WebViewClient and WebChromeClient callbacks
 * directly instead of loading real pages.
 */
package com.cyterix.funnyurdujokes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import androidx.core.content.IntentCompat
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data2.Agreement
import app.launch.DownloadHandler
import com.appsflyer.AppsFlyerLib
import kotlinx.serialization.json.Json
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The agreement screen, started by GameActivity from the stored agreement. */
@RunWith(RobolectricTestRunner::class)
class AgreementTest : AppTest() {

    /**
     * Shared fixture: a page URL, a javascript: string loaded once that page starts, and one
     * option key mapped to an event name.
     */
    private val agreement = Agreement(
        userAgreement = "https://agree.test/page",
        content = "javascript:window.ready=1",
        options = mapOf("ok" to "agreement_ok"),
    )

    /**
     * Runs AgreementActivity through setup with the extra only when an agreement is given, so
     * passing null tests the missing-extra path.
     */
    private fun screen(agreement: Agreement?) = Robolectric.buildActivity(
        AgreementActivity::class.java,
        Intent().apply { if (agreement != null) putExtra("agreement", agreement) },
    ).setup().get()

    @Test
    fun theStoredAgreementOpensItsPageWithTheInterface() {
        // The agreement is stored before launchGame, whose settle gives GameActivity time to read
        // it and start the screen.
        store { it[stringPreferencesKey("agreement")] = Json.encodeToString(Agreement.serializer(), agreement) }
        val game = launchGame().get()
        val started = shadowOf(game).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, started.component!!.className)
        assertEquals(agreement, IntentCompat.getParcelableExtra(started, "agreement", Agreement::class.java))

        // The screen is built from the very intent GameActivity sent, so the extra is read back
        // after parcelling.
        val activity = Robolectric.buildActivity(AgreementActivity::class.java, started).setup().get()
        val web = shadowOf(activity.webView)
        assertEquals("https://agree.test/page", web.lastLoadedUrl)
        // The activity object itself is the script interface named "Agreement", which is why
        // confirm and disagree are called on it below.
        assertSame(activity, web.getJavascriptInterface("Agreement"))
        // The test calls onPageStarted by hand, and the screen responds by loading the agreement's
        // content string as its next URL.
        web.webViewClient.onPageStarted(activity.webView, "https://agree.test/page", null)
        assertEquals("javascript:window.ready=1", web.lastLoadedUrl)

        // A key found in options logs its mapped name (agreement_ok); a key with no mapping, such
        // as later, is logged under its own name.
        activity.confirm("ok", null)
        assertEquals("agreement_ok", AppsFlyerLib.getInstance().events.last().first)
        activity.confirm("later", "1")
        assertEquals("later", AppsFlyerLib.getInstance().events.last().first)
        activity.disagree()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noPageFinishesAndABlankOneIsNeverOpened() {
        // A missing extra and a page URL of only whitespace both make the screen finish during
        // setup.
        assertTrue(screen(null).isFinishing)
        assertTrue(screen(Agreement(userAgreement = " ")).isFinishing)
        // An agreement with only news set must not start the screen, so nothing is recorded as
        // started.
        store { it[stringPreferencesKey("agreement")] = Json.encodeToString(Agreement.serializer(), Agreement(news = "n")) }
        assertEquals(null, shadowOf(launchGame().get()).nextStartedActivity)
    }

    @Test
    fun linksDownloadsProgressPopupsFilesAndBack() {
        val activity = screen(agreement)
        val web = shadowOf(activity.webView)
        // An https link is left to the WebView (false), while a mailto link is taken over (true)
        // and sent out as an ACTION_VIEW intent.
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(activity.webView, "https://agree.test/next"))
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(activity.webView, "mailto:help@agree.test"))
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // A download is not fetched in the app: its URL becomes the data of a started intent.
        DownloadHandler(activity).onDownloadStart("https://agree.test/file.pdf", null, null, "application/pdf", 1)
        assertEquals(Uri.parse("https://agree.test/file.pdf"), shadowOf(activity).nextStartedActivity.data)

        val chrome = web.webChromeClient
        // Progress below 100 shows the bar with that value, and 100 hides it.
        chrome.onProgressChanged(activity.webView, 40)
        assertEquals(40, activity.progressBar.progress)
        assertEquals(View.VISIBLE, activity.progressBar.visibility)
        chrome.onProgressChanged(activity.webView, 100)
        assertEquals(View.GONE, activity.progressBar.visibility)

        // A WebViewTransport inside a Message is how WebView asks for a new window. Returning true
        // means the screen made one, placed it in the transport and added it as the first popup.
        val transport = activity.webView.WebViewTransport()
        val message = android.os.Handler(android.os.Looper.getMainLooper()).obtainMessage(0, transport)
        assertTrue(chrome.onCreateWindow(activity.webView, false, true, message))
        assertEquals(View.VISIBLE, activity.windowsContainer.visibility)
        assertSame(transport.webView, activity.windowsContainer.getChildAt(0))

        var picked: Array<Uri>? = null
        assertTrue(chrome.onShowFileChooser(activity.webView, ValueCallback { picked = it }, null))
        // The chooser asks for images with ACTION_GET_CONTENT for a result, and the single
        // returned URI reaches the page's callback as a one-element array.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        val file = Uri.parse("content://files/1")
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), picked)

        // closePage clears every popup but keeps the screen open. With no popup left, back then
        // finishes the activity.
        activity.closePage()
        assertEquals(0, activity.windowsContainer.childCount)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
