/*
 * Shows whether the tunnel is connected and to which server, and toggles it. Connecting goes
 * through the system VPN consent, then configures the application and starts its connect.
 * Disconnecting closes the tunnel and opens the result screen. While open, the screen registers
 * itself as the application's failure listener so a failed connect redraws its state, and it
 * removes that listener in onDestroy.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.cclean.noeforyou.gg.R
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.databinding.ActivityVactivityBinding
import com.dortavik.toerax.speedcleaner.tools.showToast
import com.dortavik.toerax.speedcleaner.vpn.MMKVKey
import com.dortavik.toerax.speedcleaner.vpn.MMKVManager
import com.dortavik.toerax.speedcleaner.vpn.ProxyNodeModel
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers

/** Network protection: connects or disconnects the VPN; a finished change opens VResultActivity. */
class VActivity : BaseActivity<ActivityVactivityBinding>() {

    /**
     * A refused consent goes to the failure listener set in initViews, which here only redraws the
     * state.
     */
    private val vpnPermission = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) connect() else app.onBroadcastReceiver?.connectFailed("Required User Authorization")
    }

    override fun getViewBindings() = ActivityVactivityBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.toolBar.titleNameView.text = getString(R.string.Net_Protection)
        binding.button.setOnClickListener { toggle() }
        binding.centerClickView.setOnClickListener { toggle() }
        app.onBroadcastReceiver = object : SpeedCleanerApplication.OnBroadcastReceiver {
            override fun connectFailed(message: String) = showState()
        }
        showState()
        // The connect extra from start() begins consent right away, unless the tunnel is already
        // connected.
        if (intent.getBooleanExtra("connect", false) && !VpnManagers.isConnected()) permission()
    }

    override fun onResume() {
        super.onResume()
        showState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener so the application keeps no reference to this destroyed screen.
        app.onBroadcastReceiver = null
    }

    private fun showState() {
        val connected = VpnManagers.isConnected()
        binding.serverName.text = if (connected) VpnManagers.connectedServer.name else getString(R.string.smart_server)
        binding.buttonTextView.text = getString(if (connected) R.string.disconnect else R.string.CONNECT)
        binding.buttonImageView.setImageResource(if (connected) R.mipmap.icon_v_result_conn else R.mipmap.icon_v_result_discon)
    }

    private fun toggle() {
        if (!VpnManagers.isConnected()) {
            permission()
            return
        }
        // stopService sets IDLE synchronously, so showState below already draws the disconnected
        // state.
        app.stopService()
        startActivity(Intent(this, VResultActivity::class.java))
        showState()
    }

    /** The same consent-then-connect path as the daily offer's. */
    private fun permission() {
        // prepare returns null when consent was already given; then the connect starts directly.
        val vpnIntent = VpnService.prepare(this)
        if (vpnIntent != null) vpnPermission.launch(vpnIntent) else connect()
    }

    private fun connect() {
        // The !! throws if mRootCached was never set; the application sets it in onCreate. With no
        // stored node, null is passed on.
        val serviceModel = MMKVManager.mRootCached!!.decodeParcelable(MMKVKey.NodeId, ProxyNodeModel::class.java)
        // Ranking defaults to true, so without a stored choice the node is dropped and the best
        // server is used.
        app.configureSsService(serviceModel, MMKVManager.mRootCached!!.decodeBool(MMKVKey.V2rayRanking, true))
        app.connectService(startService = {
            startActivity(Intent(this, ConnectAnimatActivity::class.java))
        }, connectFailed = {
            showToast(R.string.connect_failed)
        }, timeOut = {
            showToast(R.string.connect_failed)
        })
        // Set after connectService returns; its reset to 0 runs in a coroutine that first
        // suspends, so this 1 is not overwritten before the connect ends.
        app.connectionState.value = 1
    }

    companion object {
        /** Opens network protection; with [connect] it connects at once. */
        fun start(activity: AppCompatActivity, connect: Boolean) {
            activity.startActivity(Intent(activity, VActivity::class.java).putExtra("connect", connect))
        }
    }
}
