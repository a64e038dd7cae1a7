/*
 * Drives the ad flow under Robolectric. It checks which ids each position requests and in what
 * order, how a loaded ad is handed out only while fresh, the daily show and click caps, and the
 * revenue reports posted to a local mock server. Tests mark ids as filling through StandIn.fillIds
 * and read the requested ids, in order, from StandIn.requested; AppTest empties both and every
 * cache before each test.
 */
package com.dortavik.toerax.speedcleaner

import com.dortavik.toerax.speedcleaner.activity.AnimationActivity
import com.dortavik.toerax.speedcleaner.activity.CleanResultActivity
import com.dortavik.toerax.speedcleaner.ad.AdItem
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.AdRequestManagers
import com.dortavik.toerax.speedcleaner.ad.DataManagers
import com.dortavik.toerax.speedcleaner.tools.currentIp
import com.dortavik.toerax.speedcleaner.tools.getTotalAdsRevenue
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.StandIn
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

class AdTest : AppTest() {
    /**
     * Read when the test instance is built, before reports() moves the property, so restore can
     * put back the starting value.
     */
    private val saved = System.getProperty("speedcleaner.api_servers")
    private val server = MockWebServer()
    private val posted = mutableListOf<String>()
    private val p = AdPosition.resultInterstitial
    /**
     * Built but never set up, so it runs no lifecycle of its own; it serves only as the activity
     * ads are handed out and shown for.
     */
    private val quiet by lazy { Robolectric.buildActivity(CleanResultActivity::class.java).get() }

    @After
    fun restore() {
        System.setProperty("speedcleaner.api_servers", saved)
        currentIp = ""
        server.shutdown()
    }

    private fun reports() {
        // Every report is answered with an empty 200. The server listens on loopback at port 0, so
        // the system picks a free port.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse()
        }
        server.start(InetAddress.getLoopbackAddress(), 0)
        System.setProperty("speedcleaner.api_servers", server.url("/basic/blitz").toString())
    }

    private fun awaitPost(vararg parts: String) = waitUntil {
        // Each pass takes at most one request, waiting 10 ms, and keeps every body. The wait ends
        // once a single body holds all of [parts], so fields from different posts never add up to
        // a match.
        server.takeRequest(10, TimeUnit.MILLISECONDS)?.let { posted += it.body.readUtf8() }
        posted.any { body -> parts.all { it in body } }
    }

    private fun load(): AdItem {
        // Lets the result interstitial's id fill, then loads it and runs the looper so the cache
        // is set; the !! fails the test when it is not.
        StandIn.fillIds += "result-int"
        AdRequestManagers.send(p)
        idle()
        return p.cache!!
    }

    private fun handOut() = runBlocking { p.getCache(quiet, false) }
    private fun times(key: String) = mmkv.decodeInt(key, 0)
    private fun defaults(map: Map<String, String>) = Firebase.remoteConfig.setDefaultsAsync(map).let { waitUntil { it.isComplete } }

    @Test
    fun startTriesEachPositionsIdsInOrderPastNoFill() {
        // Only open-low fills, so the start must try open-high first, fall through its no-fill,
        // and then show once.
        StandIn.fillIds += "open-low"
        launchHome()
        assertEquals(listOf("open-high", "open-low"), StandIn.requested)
        assertEquals(1, times("ad_show_times"))
        // With nothing filling, each position must request all of its ids in order and leave its
        // cache empty.
        StandIn.fillIds.clear()
        val ids = mapOf(AdPosition.loadingOpen to listOf("open-high", "open-low"), AdPosition.indexInterstitial to listOf("index-int"),
            p to listOf("result-int"), AdPosition.backMain to listOf("back-int"), AdPosition.resultNative to listOf("result-native"))
        AdPosition.values().forEach {
            StandIn.requested.clear()
            AdRequestManagers.send(it)
            idle()
            assertEquals(ids[it], StandIn.requested)
            assertNull(it.cache)
        }
    }

    @Test
    fun resultInterstitialShowsOpensResultAndReportsPaid() {
        reports()
        // The address at load time must reach "pullback" and the one at show time "aberrant", so
        // the two are set apart.
        currentIp = "192.0.2.1"
        val shown = load().interstitialAd!!
        currentIp = "192.0.2.2"
        launchHome().binding.phoneBooster.performClick()
        follow(AnimationActivity::class.java)
        idle(7000)
        follow(CleanResultActivity::class.java)
        assertEquals(1, times("ad_show_times"))
        assertNotNull(p.cache)
        // 5000 micros is 0.005 USD, which getTotalAdsRevenue must then hold.
        shown.onPaidEventListener!!.onPaidEvent(AdValue(1, "USD", 5000))
        awaitPost("\"pedantic\":\"tizzy\"", "\"card\":\"result-int\"", "\"nadir\":5000", "\"aberrant\":\"192.0.2.2\"", "\"pullback\":\"192.0.2.1\"")
        assertEquals(0.005, getTotalAdsRevenue(), 1e-9)
    }

    @Test
    fun remoteSetupWinsAndLoadsByPriority() {
        // Priorities 1, 9, 5 and 3 must come out highest first as banner, high, mid, low.
        // resultInterstitial is absent from the JSON, so its list becomes empty.
        defaults(mapOf("ad_data" to """{"backMain":[{"id":"low","priorityKey":1,"subtype":"interstitial"},
            {"id":"banner","priorityKey":9,"subtype":"banner"},{"id":"high","priorityKey":5,"subtype":"native"},
            {"id":"mid","priorityKey":3,"subtype":"interstitial"}]}"""))
        try {
            DataManagers.getAdData()
            assertEquals(listOf("banner", "high", "mid", "low"), AdPosition.backMain.items.map { it.id })
            assertEquals(emptyList<AdItem>(), p.items)
            StandIn.fillIds += "mid"
            AdRequestManagers.send(AdPosition.backMain)
            idle()
            // The banner entry is never requested, and the walk stops at mid, the first fill, so
            // low is not tried.
            assertEquals(listOf("high", "mid"), StandIn.requested)
            assertEquals("mid", AdPosition.backMain.cache?.id)
        } finally {
            defaults(emptyMap())
            DataManagers.getAdData()
        }
    }

    @Test
    fun loadedAdIsHandedOutWithinFiftyMinutes() {
        fun age(ms: Long) { p.cache!!.createTime = System.currentTimeMillis() - ms }
        load()
        age(AdPosition.FRESH_TIME - 60_000)
        // A minute short of FRESH_TIME the ad is fresh: send starts no load and returns null, and
        // the ad is handed out.
        assertNull(AdRequestManagers.send(p))
        assertNotNull(handOut())
        load()
        age(AdPosition.FRESH_TIME + 1000)
        // Past FRESH_TIME, send returns non-null and loads again, so with the two loads the id has
        // been requested three times.
        assertNotNull(AdRequestManagers.send(p))
        idle()
        assertEquals(3, StandIn.requested.size)
        age(AdPosition.FRESH_TIME + 1000)
        // A stale ad is not handed out, and the hand-out drops it from the cache.
        assertNull(handOut())
        assertNull(p.cache)
    }

    @Test
    fun dailyCapsOfShowsAndClicks() {
        DataManagers.maxShowTimes = 2
        DataManagers.maxClickTimes = 1
        fun show() = handOut()!!.apply { showInterstitialAd(quiet, p); idle() }.interstitialAd!!
        load()
        val ad = show()
        load()
        // One click reaches the click cap, so the next hand-out returns null even though an ad is
        // loaded.
        ad.fullScreenContentCallback!!.onAdClicked()
        assertEquals(1, times("ad_show_times"))
        assertEquals(1, times("ad_click_times"))
        assertNull(handOut())
        // Backdating the stored day makes the next show start a new day: clicks read 0 and shows
        // count from 1 again.
        mmkv.encode("ad_times_day", "2000-1-1")
        show()
        assertEquals(0, times("ad_click_times"))
        load()
        show()
        assertEquals(2, times("ad_show_times"))
        // Two shows reach the show cap, so send declines to load and returns null.
        assertNull(AdRequestManagers.send(p))
    }

    @Test
    fun revenueLoggedAndResetAtOneCent() {
        reports()
        load()
        val ad = handOut()!!.apply { showInterstitialAd(quiet, p) }.interstitialAd!!
        // Two paid events of 5000 micros reach one cent. The first leaves 0.005, and the second
        // resets the total to 0 and posts Total_Ads_Revenue_001.
        ad.onPaidEventListener!!.onPaidEvent(AdValue(1, "USD", 5000))
        assertEquals(0.005, getTotalAdsRevenue(), 1e-9)
        ad.onPaidEventListener!!.onPaidEvent(AdValue(0, "USD", 5000))
        assertEquals(0.0, getTotalAdsRevenue(), 0.0)
        awaitPost("\"pedantic\":\"Total_Ads_Revenue_001\"")
        // The second event has precision type 0, and a post with "prime" as "unknown" must arrive
        // too.
        awaitPost("\"prime\":\"unknown\"")
    }
}
