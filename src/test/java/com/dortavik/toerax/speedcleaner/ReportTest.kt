package com.dortavik.toerax.speedcleaner

import com.dortavik.toerax.speedcleaner.activity.SplashActivity
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.http.AdEventServers
import com.dortavik.toerax.speedcleaner.http.FirstOpenServers
import com.dortavik.toerax.speedcleaner.http.HttpClient
import com.dortavik.toerax.speedcleaner.http.UploadFromDataBase
import com.dortavik.toerax.speedcleaner.http.bean.AdBean
import com.dortavik.toerax.speedcleaner.room.AppDataBase
import com.dortavik.toerax.speedcleaner.room.FBEvent
import com.dortavik.toerax.speedcleaner.tools.currentIp
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * Points the report and IP settings at a local server answering [answer] (path, body, the request's number on its
 * connection) while [run] gets the posted bodies.
 */
fun AppTest.serve(answer: (String, String, Int) -> MockResponse = { _, _, _ -> MockResponse() }, run: (List<JSONObject>) -> Unit) {
    val posts = CopyOnWriteArrayList<JSONObject>()
    val server = MockWebServer()
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val body = request.body.readUtf8()
            if (request.method == "POST") posts += JSONObject(body)
            return answer(request.requestUrl!!.encodedPath, body, request.sequenceNumber)
        }
    }
    server.start(InetAddress.getByName("127.0.0.1"), 0)
    val keys = listOf("speedcleaner.api_servers", "speedcleaner.ip_url")
    val old = keys.map { System.getProperty(it) }
    System.setProperty(keys[0], server.url("/basic/blitz").toString())
    System.setProperty(keys[1], server.url("/geoip/").toString())
    try {
        run(posts)
    } finally {
        keys.zip(old).forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
        // The objects outlive the app: leave no post under way and no resend holding its lock.
        val lock = UploadFromDataBase::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(null) as Mutex
        waitUntil { idle(); rows(); idle(); HttpClient.client.dispatcher.runningCallsCount() == 0 && !lock.isLocked }
        server.shutdown()
    }
}

fun List<JSONObject>.named(name: String) = filter { it.optString("pedantic") == name }

/** Stored rows named [name] (all without), once the writes already asked for are done. */
fun rows(name: String? = null): Int {
    val db = AppDataBase.getInstance()
    return runBlocking(db.transactionExecutor.asCoroutineDispatcher()) { db.fbEventDao().getAll() }
        .count { name == null || JSONObject(it.json).optString("pedantic") == name }
}

class ReportTest : AppTest() {
    /** Runs the looper until every report call has been answered and its answer handled. */
    private fun settle() {
        idle()
        waitUntil { HttpClient.client.dispatcher.runningCallsCount() == 0 }
        idle()
        rows()
        idle()
    }

    @Test
    fun reportsReachServerWithTheirFields() = serve { posts ->
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        FireBaseManager.logEvent("with_prop", "7")
        FireBaseManager.logEvent("no_prop")
        FireBaseManager.logEvent("with_map", mapOf("k" to "v"))
        val names = listOf("session_start", "first_open", "with_prop", "no_prop", "with_map")
        waitUntil { names.all { posts.named(it).isNotEmpty() } }
        for (name in names) posts.named(name)[0].run {
            assertTrue(name, getJSONObject("clown").has("aurora") && getJSONObject("atlantes").has("ana"))
        }
        assertEquals(listOf("7", false, "v"), listOf(posts.named("with_prop")[0].getString("wide%cloy"),
            posts.named("no_prop")[0].has("wide%cloy"), posts.named("with_map")[0].getString("k%cloy")))
    }

    @Test
    fun ipLookupRetriesAfterEmptyAnswer() {
        currentIp = ""
        val asks = CopyOnWriteArrayList<Int>()
        serve({ path, _, seq ->
            if (path != "/geoip/") MockResponse()
            else if (asks.apply { add(seq) }.size == 1) MockResponse().setResponseCode(500).setBody("busy")
            else MockResponse().setBody("""{"ip":"10.9.8.7"}""")
        }) {
            waitUntil { idle(60_000); currentIp.isNotEmpty() }
        }
        assertEquals("10.9.8.7", currentIp)
        // The refused answer gave its connection back, so the retry came over the same one.
        assertEquals(listOf(0, 1), asks)
    }

    @Test
    fun answeredReportsGiveTheirConnectionBack() = serve({ _, _, _ -> MockResponse().setBody("ok") }) {
        FireBaseManager.logEvent("kept", "1")
        settle()
        val pool = HttpClient.client.connectionPool
        assertEquals(listOf(true, pool.connectionCount()), listOf(pool.connectionCount() > 0, pool.idleConnectionCount()))
    }

    @Test
    fun failedPostsAreStoredAndResentOnNextAnswer() {
        FireBaseManager.logEvent("kept", "1")
        settle()
        idle(10_000)
        settle()
        assertEquals(1, rows("kept"))
        serve { posts ->
            idle(10_000)
            waitUntil { rows() == 0 }
            assertEquals(1, posts.named("kept").size)
        }
    }

    @Test
    fun failedSendsRetryThenStoreOnce() {
        // The start's first-open run (and any an earlier app in this JVM left) ends first; then it runs again.
        repeat(7) { settle(); idle(10_000) }
        FirstOpenServers.mmkv.encode("isFirstOpenSuccess", false)
        val opens = rows("first_open")
        MainScope().launch { FirstOpenServers.send() }
        FireBaseManager.logEvent("kept", "1")
        AdEventServers.send(AdBean("", "id", "AppOpenAd", jackpot = "loadingOpen", nadir = 1, prime = "1", pullback = ""))
        // Each 10 s: rows of first_open (5 passes, the last failure kept), kept (2 tries), tizzy (the ad event, 3 tries).
        val seen = List(6) { settle(); listOf(rows("first_open") - opens, rows("kept"), rows("tizzy")).also { idle(10_000) } }
        assertEquals(listOf(listOf(0, 0, 0), listOf(0, 1, 0), listOf(0, 1, 1), listOf(0, 1, 1), listOf(1, 1, 1),
            listOf(1, 1, 1)), seen)
        assertTrue(FirstOpenServers.mmkv.decodeBool("isFirstOpenSuccess", false))
    }

    @Test
    fun firstOpenAnsweredIsPostedOnce() = serve { posts ->
        // The start's own run, answered at its first pass.
        repeat(6) { settle(); idle(10_000) }
        assertEquals(1, posts.named("first_open").size)
        assertTrue(FirstOpenServers.mmkv.decodeBool("isFirstOpenSuccess", false))
    }

    @Test
    fun onlyAnswer200IsSuccessAndRemovesStoredRow() {
        runBlocking { AppDataBase.getInstance().fbEventDao().insertFBEvent(FBEvent("""{"pedantic":"gone"}""")) }
        serve({ _, body, _ -> MockResponse().setResponseCode(if ("\"kept\"" in body) 204 else 200) }) { posts ->
            FireBaseManager.logEvent("kept", "1")
            settle()
            idle(10_000)
            settle()
            idle(10_000)
            settle()
            // Two tries answered 204, then at least one resend of the stored row at the next answer.
            FireBaseManager.logEvent("next")
            waitUntil { posts.named("kept").size >= 3 }
            settle()
            assertEquals(listOf(0, 1, 1), listOf(rows("gone"), rows("kept"), posts.named("gone").size))
        }
    }
}
