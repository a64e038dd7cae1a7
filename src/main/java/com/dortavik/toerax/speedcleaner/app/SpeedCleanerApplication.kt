/*
 * Application singleton that sets up MMKV, Room, Firebase and the Facebook and ads SDKs, tracks
 * which activity is started and resumed, and owns the VPN tunnel. Screens connect by calling
 * configureSsService and then connectService, and observe currentConnection, which moves from IDLE
 * through CONNECTING to CONNECTED, or back to IDLE. Failures reach onBroadcastReceiver and the
 * caller's callbacks.
 */
package com.dortavik.toerax.speedcleaner.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.room.Room
import com.cclean.noeforyou.gg.R
import com.dortavik.toerax.speedcleaner.ad.DataManagers
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.firebase.RemoteHelperLambda
import com.dortavik.toerax.speedcleaner.http.FirstOpenServers
import com.dortavik.toerax.speedcleaner.http.fetchIp
import com.dortavik.toerax.speedcleaner.notification.BatteryBroadcast
import com.dortavik.toerax.speedcleaner.room.AppDataBase
import com.dortavik.toerax.speedcleaner.vpn.MMKVKey
import com.dortavik.toerax.speedcleaner.vpn.MMKVManager
import com.dortavik.toerax.speedcleaner.vpn.ProxyNodeModel
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers
import com.facebook.FacebookSdk
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import stubs.vpn.VpnTunnel

class SpeedCleanerApplication : Application() {

    /** True while any of the app's activities is started. */
    var isInFront = false
        private set
    private var startedActivities = 0
    /** The resumed activity, if any. */
    var frontActivity: Activity? = null
        private set

    val dataBase: AppDataBase by lazy {
        Room.databaseBuilder(this, AppDataBase::class.java, "speed_cleaner.db").build()
    }

    /** 1 while a connect asked for by a screen is under way, 0 once it has ended either way. */
    val connectionState = MutableStateFlow(0)
    /** The tunnel's state: [VpnManagers.IDLE], [VpnManagers.CONNECTING] or [VpnManagers.CONNECTED]. */
    val currentConnection = MutableStateFlow(VpnManagers.IDLE)
    var onBroadcastReceiver: OnBroadcastReceiver? = null
    private var node: ProxyNodeModel? = null
    private val tunnel = VpnTunnel()

    interface OnBroadcastReceiver {
        fun connectFailed(message: String)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that code below, such as DataManagers.getAdData, can call getInstance.
        instance = this
        MMKV.initialize(this)
        // mmkvWithID needs the MMKV.initialize call above to have run.
        MMKVManager.mRootCached = MMKV.mmkvWithID("speed_cleaner_root", 0)
        FirebaseApp.initializeApp(this)
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
            FacebookSdk.setClientToken(getString(R.string.facebook_client_token))
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(this)
        }
        MobileAds.initialize(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Counted rather than flagged because the next activity starts before the previous
                // one stops; e.g. going from A to B gives 1, 2, then 1 when A stops, so the app
                // stays in front.
                isInFront = ++startedActivities > 0
            }

            override fun onActivityStopped(activity: Activity) {
                isInFront = --startedActivities > 0
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {
                frontActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // Cleared only if the pausing activity is the one stored, so a frontActivity set
                // by another activity is not erased.
                if (frontActivity === activity) frontActivity = null
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // The coded or last fetched ad setup serves until a fetch activates new values.
        DataManagers.getAdData()
        Firebase.remoteConfig.fetchAndActivate().addOnSuccessListener(RemoteHelperLambda.INSTANCE)
        InstallReferManagers.getInstallRefer()
        MainScope().launch { FirstOpenServers.send() }
        MainScope().launch { fetchIp(Ref.IntRef().apply { element = 3 }) }
        // ACTION_BATTERY_CHANGED reaches only receivers registered at run time.
        registerReceiver(BatteryBroadcast(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    /** Uses [node] as it is, or the best server when ranking is asked for or no node is stored. */
    fun configureSsService(node: ProxyNodeModel?, isV2rayranking: Boolean) {
        // Ranking wins over a stored node: when it is true the node is dropped and connectService
        // picks bestServer.
        this.node = if (isV2rayranking) null else node
    }

    /**
     * Calls [startService] at once, then opens the tunnel to the configured server; [connectFailed]
     * when the server can't be reached, [timeOut] when it doesn't answer within
     * [VpnManagers.CONNECT_TIMEOUT].
     */
    fun connectService(startService: () -> Unit, connectFailed: () -> Unit, timeOut: () -> Unit) {
        // CONNECTING is set before startService so a screen it opens, such as
        // ConnectAnimatActivity, waits instead of reading IDLE and closing.
        currentConnection.value = VpnManagers.CONNECTING
        startService()
        MainScope().launch {
            // bestServer may return null; then opened is null and the failure goes to
            // connectFailed, not timeOut.
            val server = node ?: withContext(Dispatchers.IO) { VpnManagers.bestServer() }
            val opened = server?.let {
                // withTimeoutOrNull gives null on timeout, which is how a timeout is told apart
                // from open returning false.
                withTimeoutOrNull(VpnManagers.CONNECT_TIMEOUT) {
                    withContext(Dispatchers.IO) { tunnel.open(it.host, it.port, VpnManagers.CONNECT_TIMEOUT.toInt()) }
                }
            }
            // Reset before branching so the in-progress flag clears on success and on failure.
            connectionState.value = 0
            if (opened == true) {
                VpnManagers.connectedServer = server
                // Storing the server lets a later connect without ranking reuse it as the node.
                MMKVManager.mRootCached?.encode(MMKVKey.NodeId, server)
                currentConnection.value = VpnManagers.CONNECTED
                return@launch
            }
            currentConnection.value = VpnManagers.IDLE
            withContext(Dispatchers.IO) { tunnel.close() }
            // opened is null with a server only on timeout; false, or no server at all, counts as
            // unreachable.
            if (opened == null && server != null) {
                timeOut()
            } else {
                onBroadcastReceiver?.connectFailed("Server unreachable")
                connectFailed()
            }
        }
    }

    fun stopService() {
        // Closes on the caller's thread, unlike connectService, which closes on IO; no callbacks
        // run here.
        tunnel.close()
        currentConnection.value = VpnManagers.IDLE
    }

    companion object {
        /**
         * Reading it before onCreate throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: SpeedCleanerApplication

        @JvmStatic
        fun getInstance(): SpeedCleanerApplication = instance
    }
}
