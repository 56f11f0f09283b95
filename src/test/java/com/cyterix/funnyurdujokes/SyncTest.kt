/*
 * Tests the player sync against a MockWebServer on loopback, whose address reaches the app through
 * the player.api.url system property. Each sync test enqueues one response, seeds the DataStore
 * with store, launches the game, waits for the single request and then polls until the stored
 * values change. The last two tests pin the JSON shape of Agreement and ParkingInfo and the
 * repository's defaults and its parsing of stored strings.
 */
package com.cyterix.funnyurdujokes

import android.os.Parcel
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data2.Agreement
import app.data2.ParkingInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The player sync against a backend on 127.0.0.1, and the formats it rests on. */
@RunWith(RobolectricTestRunner::class)
class SyncTest : AppTest() {

    /**
     * Port 0 takes any free port. JUnit builds a new instance per test method, so each test gets
     * its own server and the property is set before the test body runs.
     */
    private val server = MockWebServer().apply {
        start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("player.api.url", url("/").toString())
    }

    @After
    fun stopServer() {
        // The property is cleared so that later tests do not point at a server that has been shut
        // down.
        System.clearProperty("player.api.url")
        server.shutdown()
    }

    /**
     * Polls up to 200 settle rounds and returns as soon as done holds, otherwise it fails with
     * "not settled".
     */
    private fun until(done: () -> Boolean) {
        repeat(200) { if (done()) return; settle() }
        error("not settled")
    }

    @Test
    fun aStoredUidFetchesAndStoresThePlayerParams() {
        // The body carries a news key that the assertions never read, and the sync still stores
        // the values, so an unknown key does not stop decoding. Stored best_score 100 ends up as
        // 520 from the response.
        server.enqueue(MockResponse().setBody("""{"uid":"u1","unlockedCars":[0,1,2],"coins":450,"level":9,"bestScore":520,"news":1}"""))
        store {
            it[stringPreferencesKey("uid")] = "u1"
            it[intPreferencesKey("best_score")] = 100
        }
        val activity = launchGame().get()
        // takeRequest returns null after 10 s without a request, and the !! turns that into a test
        // failure.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/v1/player_param", request.path)
        assertEquals("u1", request.getHeader("uid"))
        until { stored()[intPreferencesKey("coins")] == 450 }
        assertEquals("0,1,2", stored()[stringPreferencesKey("unlocked_cars")])
        assertEquals(9, stored()[intPreferencesKey("player_level")])
        assertEquals(520, stored()[intPreferencesKey("best_score")])
        assertEquals("u1", stored()[stringPreferencesKey("uid")])
        assertEquals("", stored()[stringPreferencesKey("agreement")])
        // An extra settle lets the UI collect the new coins and car list from the store.
        settle()
        assertEquals("450", activity.homeLayout.tvCoins.text.toString())
        assertEquals(listOf(0, 1, 2), activity.binding.gameView.unlockedCars)
    }

    @Test
    fun withoutAUidThePlayerGetsOneAndASyncThatNeverShrinksTheCars() {
        // The response has no uid and lists only car 0, while the store holds 0,3. The stored list
        // stays 0,3 afterwards.
        server.enqueue(MockResponse().setBody("""{"unlockedCars":[0],"coins":7}"""))
        store { it[stringPreferencesKey("unlocked_cars")] = "0,3" }
        launchGame()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        until { stored()[intPreferencesKey("coins")] == 7 }
        // The app created and stored a uid before calling, and sends that same value in the
        // header.
        assertEquals(stored()[stringPreferencesKey("uid")], request.getHeader("uid"))
        assertNotNull(request.getHeader("uid"))
        assertEquals("0,3", stored()[stringPreferencesKey("unlocked_cars")])
    }

    @Test
    fun aFailedCallLeavesTheStoredValues() {
        server.enqueue(MockResponse().setResponseCode(500))
        store {
            it[stringPreferencesKey("uid")] = "u2"
            it[intPreferencesKey("coins")] = 60
        }
        launchGame()
        server.takeRequest(10, TimeUnit.SECONDS)!!
        // Twenty settle rounds after a 500 still show coins at 60 and exactly one request, so the
        // failure is neither written to the store nor retried in that time.
        repeat(20) { settle() }
        assertEquals(60, stored()[intPreferencesKey("coins")])
        assertEquals(1, server.requestCount)
    }

    @Test
    fun parkingInfoAndAgreementJsonLeaveDefaultsOutAndUseTheirKeys() {
        // The default Json configuration does not encode default values, so only the fields that
        // were set appear. content and options are written under the serial names inco and dispat.
        val json = Json { }
        val agreement = Agreement(userAgreement = "https://a.test/p", content = "c", options = mapOf("ok" to "agreed"))
        assertEquals("""{"userAgreement":"https://a.test/p","inco":"c","dispat":{"ok":"agreed"}}""", json.encodeToString(Agreement.serializer(), agreement))
        assertEquals("{}", json.encodeToString(ParkingInfo.serializer(), ParkingInfo()))
        val info = ParkingInfo(uid = "u", unlockedCars = listOf(0, 2), coins = 5, agreement = agreement)
        val text = json.encodeToString(ParkingInfo.serializer(), info)
        assertEquals("""{"uid":"u","unlockedCars":[0,2],"coins":5,"agreement":${json.encodeToString(Agreement.serializer(), agreement)}}""", text)
        assertEquals(info, json.decodeFromString(ParkingInfo.serializer(), text))
        assertEquals(ParkingInfo(), json.decodeFromString(ParkingInfo.serializer(), "{}"))

        val parcel = Parcel.obtain()
        agreement.writeToParcel(parcel, 0)
        // Reading starts from the current position, so the parcel must be rewound to 0 after
        // writing.
        parcel.setDataPosition(0)
        assertEquals(agreement, Agreement.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun storedValuesHaveTheirDefaultsAndKeys() {
        val r = repository
        // In this order the defaults are sound true, cars [0], showGuide true, coins 0, level 0,
        // selectedChip 1, bestScore 0, and null for both uid and agreement.
        val empty = runBlocking { listOf(r.sound, r.unlockedCars, r.showGuide, r.coins, r.playerLevel, r.selectedChip, r.bestScore, r.uid, r.agreement).map { it.first() } }
        assertEquals(listOf(true, listOf(0), true, 0, 0, 1, 0, null, null), empty)
        store {
            it[stringPreferencesKey("unlocked_cars")] = "1,x,3"
            it[stringPreferencesKey("agreement")] = """{"userAgreement":"https://a.test/p","extra":1}"""
        }
        // The entry "x" is not a number, so "1,x,3" reads back as [1, 3].
        assertEquals(listOf(1, 3), runBlocking { r.unlockedCars.first() })
        // The extra key is ignored when the repository reads the stored agreement.
        assertEquals(Agreement(userAgreement = "https://a.test/p"), runBlocking { r.agreement.first() })
        store { it[stringPreferencesKey("agreement")] = "{broken" }
        // Unparseable agreement JSON reads as null rather than throwing.
        assertEquals(null, runBlocking { r.agreement.first() })
    }
}
