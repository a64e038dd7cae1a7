/*
 * Tests the VPN flows against loopback sockets. serve() writes a JSON server list into the
 * "speedcleaner.servers" property, listen() opens a ServerSocket that holds connections in its
 * backlog without accepting them, and closedPort() yields a port nothing listens on. connect()
 * drives configureSsService and connectService directly and returns the failure callback that ran,
 * or "" once connected. ShadowVpnService.setPrepareResult(null) marks consent as already given, so
 * no consent screen starts; without it the test answers the consent intent itself. restore()
 * closes every socket, puts the property back and resets the shadow after each test.
 */
package com.dortavik.toerax.speedcleaner

import android.app.Activity
import com.cclean.noeforyou.gg.R
import com.dortavik.toerax.speedcleaner.activity.CleanGuideFullActivity
import com.dortavik.toerax.speedcleaner.activity.ConnectAnimatActivity
import com.dortavik.toerax.speedcleaner.activity.MainActivity
import com.dortavik.toerax.speedcleaner.activity.VActivity
import com.dortavik.toerax.speedcleaner.activity.VFullScreenActivity
import com.dortavik.toerax.speedcleaner.activity.VResultActivity
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.tools.adShowIp
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.dortavik.toerax.speedcleaner.tools.today
import com.dortavik.toerax.speedcleaner.vpn.MMKVKey
import com.dortavik.toerax.speedcleaner.vpn.MMKVManager
import com.dortavik.toerax.speedcleaner.vpn.ProxyNodeModel
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

class VpnTest : AppTest() {
    /**
     * Read when JUnit creates the instance for each test, so each test restores the value it
     * found.
     */
    private val saved = System.getProperty("speedcleaner.servers")
    private val open = mutableListOf<Closeable>()
    private val loopback = InetAddress.getLoopbackAddress()

    @After
    fun restore() {
        open.forEach { it.close() }
        System.setProperty("speedcleaner.servers", saved)
        ShadowVpnService.reset()
    }

    private fun listen(backlog: Int = 50) = ServerSocket(0, backlog, loopback).also { open += it }
    /**
     * use closes the socket at once, so connections to its port are refused.
     */
    private fun closedPort() = ServerSocket(0, 1, loopback).use { it.localPort }
    private fun serve(vararg ports: Int) = System.setProperty("speedcleaner.servers",
        ports.joinToString(",", "[", "]") { """{"name":"s$it","host":"127.0.0.1","port":$it}""" })

    /** The launcher's start up to the home screen, past the first launch's guide. */
    private fun home(offerShown: Boolean = true): MainActivity {
        mmkv.encode("clean_guide_shown", true)
        if (offerShown) InstallReferManagers.mmkv.encode("v_full_screen_show", today)
        return launchHome()
    }

    private fun result() = follow(VResultActivity::class.java).binding.resultTextView.text.toString()

    /** The app's connect as the screens call it; the callback that ran. */
    private fun connect(node: ProxyNodeModel?, ranking: Boolean, wait: () -> Unit = {}): String {
        var outcome = ""
        app.configureSsService(node, ranking)
        // The success callback does nothing, so a connection returns the empty outcome.
        app.connectService({}, { outcome = "failed" }, { outcome = "timeout" })
        // wait runs after the connect has begun, letting a test move time or free the backlog
        // mid-attempt.
        wait()
        waitUntil(15) { outcome != "" || VpnManagers.isConnected() }
        return outcome
    }

    @Test
    fun homeConnectsAndDisconnects() {
        serve(listen().localPort)
        home().binding.networkProtection.performClick()
        val vpn = follow(VActivity::class.java)
        vpn.binding.button.performClick()
        // Answers the consent intent the button started, as the system would after approval.
        shadowOf(vpn).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, null)
        follow(ConnectAnimatActivity::class.java)
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(app.getString(R.string.connected_successfully), result())
        assertTrue(VpnManagers.isConnected())
        assertEquals("127.0.0.1", adShowIp)
        // A second click while connected disconnects and opens the result screen again.
        vpn.binding.button.performClick()
        assertEquals(app.getString(R.string.disconnected_successfully), result())
        assertFalse(VpnManagers.isConnected())
    }

    @Test
    fun closedServerFailsWithToast() {
        serve(closedPort())
        ShadowVpnService.setPrepareResult(null)
        home().binding.networkProtection.performClick()
        val vpn = follow(VActivity::class.java)
        vpn.binding.button.performClick()
        val connecting = follow(ConnectAnimatActivity::class.java)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.connect_failed), ShadowToast.getTextOfLatestToast())
        // On failure the connecting screen finishes and the button text goes back to CONNECT.
        assertTrue(connecting.isFinishing)
        assertEquals(app.getString(R.string.CONNECT), vpn.binding.buttonTextView.text.toString())
    }

    @Test
    fun dailyOfferCountsDownThenConnects() {
        serve(listen().localPort)
        ShadowVpnService.setPrepareResult(null)
        home(offerShown = false)
        val offer = follow(VFullScreenActivity::class.java)
        val skip = offer.binding.skipTextView
        val seen = mutableListOf<String>()
        // Its delay runs on the coroutines' own clock, in real time.
        waitUntil { skip.text.toString().let { if (seen.lastOrNull() != it) seen += it }; skip.isEnabled }
        // The countdown shows each second from 5 down to 1, then plain Skip once the button is
        // enabled.
        assertEquals((5 downTo 1).map { "Skip(${it}s)" } + "Skip", seen)
        offer.binding.button.performClick()
        follow(ConnectAnimatActivity::class.java)
        waitUntil { VpnManagers.isConnected() }
    }

    @Test
    fun offerWaitsForConsentThenConnects() {
        serve(listen().localPort)
        val offer = Robolectric.buildActivity(VFullScreenActivity::class.java).setup()
        offer.get().binding.button.performClick()
        // Without a consent result the offer stays open and nothing connects yet.
        assertFalse(offer.get().isFinishing)
        shadowOf(offer.get()).receiveResult(shadowOf(app).nextStartedActivity, Activity.RESULT_OK, null)
        follow(ConnectAnimatActivity::class.java)
        waitUntil { VpnManagers.isConnected() }
        assertTrue(offer.get().isFinishing)
        // Its countdown would otherwise run on into the next test.
        offer.destroy()
    }

    @Test
    fun rankingPicksReachableServerElseStoredNode() {
        val up = listen().localPort
        val down = closedPort()
        val stored = ProxyNodeModel("stored", "127.0.0.1", down)
        serve(down, up)
        // With ranking on, the stored node's closed port is passed over for the reachable server,
        // which is then saved under NodeId.
        assertEquals("", connect(stored, true))
        assertEquals(up, VpnManagers.connectedServer.port)
        assertEquals(VpnManagers.connectedServer, MMKVManager.mRootCached!!.decodeParcelable(MMKVKey.NodeId, ProxyNodeModel::class.java))
        app.stopService()
        // With ranking off only the stored node is tried, and its closed port fails.
        assertEquals("failed", connect(stored, false))
        serve(down)
        // With no node and only the closed server listed, ranking finds nothing to connect to.
        assertEquals("failed", connect(null, true))
        assertFalse(VpnManagers.isConnected())
    }

    @Test
    fun silentServerTimesOutAfterTenSeconds() {
        // Backlog full and never accepted: Linux drops further SYNs, so a connect hangs.
        val silent = listen(backlog = 1).apply { soTimeout = 5000 }
        // fill() counts how many of three connects finish within 300 ms; those sit in the backlog,
        // and later connects hang.
        fun fill() = (1..3).count { Socket().also { open += it }.runCatching { connect(InetSocketAddress(loopback, silent.localPort), 300) }.isSuccess }
        // fills is how many queued connections the first attempt must accept to free the backlog.
        val fills = fill()
        val node = ProxyNodeModel("silent", "127.0.0.1", silent.localPort)
        // Just before the timeout the connect still goes through once the backlog frees.
        assertEquals("", connect(node, false) { idle(9_999); repeat(fills) { open += silent.accept() } })
        assertTrue(VpnManagers.isConnected())
        app.stopService()
        // After the stop the backlog is filled again, so the next connect hangs.
        fill()
        // Moving a full ten seconds before closing the socket lets the timeout callback run, where
        // 9,999 ms was still in time.
        assertEquals("timeout", connect(node, false) { idle(10_000); silent.close() })
        assertFalse(VpnManagers.isConnected())
    }

    @Test
    fun offerOnceADayAfterTheGuideAndNotWhileConnected() {
        // opens() clears the queue, launches home and returns the class of the first screen it
        // starts, or null.
        fun opens(): String? {
            shadowOf(app).clearNextStartedActivities()
            Robolectric.buildActivity(MainActivity::class.java).setup()
            return shadowOf(app).nextStartedActivity?.component?.className
        }
        assertEquals(CleanGuideFullActivity::class.java.name, opens())
        // The first launch marks the guide shown, so the second launch starts the offer.
        assertEquals(VFullScreenActivity::class.java.name, opens())
        // Opening the offer stores it as shown today, so the next launch starts nothing.
        Robolectric.buildActivity(VFullScreenActivity::class.java).setup()
        assertEquals(null, opens())
        // Moving the stored day off today would allow the offer again, but a live connection still
        // keeps it away.
        InstallReferManagers.mmkv.encode("v_full_screen_show", "2000-1-1")
        serve(listen().localPort)
        connect(null, true)
        assertEquals(null, opens())
    }
}
