/*
 * A full-screen prompt that lets the user start or stop the VPN connection. When shown, it logs an
 * event, stores today's date and runs a countdown that unlocks the skip control. Both the skip
 * control and the main button go through permission(). That method stops a connected service,
 * launches the system VPN consent screen when needed, or otherwise configures the saved node and
 * connects. The consent result repeats that configure-and-connect path and then closes the screen.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.content.Intent
import android.net.VpnService
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.databinding.ActivityVfullScreenBinding
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.cclean.noeforyou.gg.R
import com.dortavik.toerax.speedcleaner.tools.showToast
import com.dortavik.toerax.speedcleaner.tools.today
import com.dortavik.toerax.speedcleaner.vpn.MMKVKey
import com.dortavik.toerax.speedcleaner.vpn.MMKVManager
import com.dortavik.toerax.speedcleaner.vpn.ProxyNodeModel
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers
import kotlinx.coroutines.delay

class VFullScreenActivity : BaseActivity<ActivityVfullScreenBinding>() {
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * result API requires.
     */
    val vpnPermission: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val serviceModel = MMKVManager.mRootCached!!.decodeParcelable(MMKVKey.NodeId, ProxyNodeModel::class.java)
            // The ranking flag defaults to true when no value has been stored.
            val isV2rayranking = MMKVManager.mRootCached!!.decodeBool(MMKVKey.V2rayRanking, true)
            app.configureSsService(serviceModel,isV2rayranking)
            app.connectService(startService = {
                val intent = Intent(this, ConnectAnimatActivity::class.java)
                startActivity(intent)
            }, connectFailed = {
                showToast(R.string.connect_failed)
                finish()
            }, timeOut = {
                showToast(R.string.connect_failed)
                finish()
            })
            // Set right after connectService returns, whichever callback later fires.
            app.connectionState.value = 1
        }
        else{
            // The safe call does nothing if no receiver is registered.
            app.onBroadcastReceiver?.connectFailed("Required User Authorization")
        }
        // Runs for both granted and refused consent, so the screen closes either way.
        finish()
    }
    override fun getViewBindings(): ActivityVfullScreenBinding = ActivityVfullScreenBinding.inflate(layoutInflater)
    override fun initViews() {
        FireBaseManager.logEvent("pop_f_a")
        binding.skipTextView.isEnabled = false
        // Five-second countdown before the skip button becomes usable
        lifecycleScope.launchWhenResumed {
            // Traced: the label shows 5s, 4s, 3s, 2s and 1s for one second each, and skip unlocks
            // after about five seconds; launchWhenResumed suspends the loop while the screen is
            // not resumed.
            var seconds = 5
            do {
                binding.skipTextView.text = "${getString(R.string.skip)}(${seconds}s)"
                delay(1000)
                seconds -= 1
            } while (seconds >= 1)
            binding.skipTextView.isEnabled = true
            binding.skipTextView.text = getString(R.string.skip)
        }
        // Records today under "v_full_screen_show", the key used for this screen.
        InstallReferManagers.mmkv.encode("v_full_screen_show", today)
        binding.skipTextView.setOnClickListener {
            if (app.currentConnection.value != VpnManagers.CONNECTED) {
                // If the consent screen was launched, this returns without finishing, because the
                // consent result closes the activity.
                if (permission()) return@setOnClickListener
            }else{
                app.stopService()
            }
            finish()
        }
        binding.button.setOnClickListener {
            // When connected, permission() stops the service and returns false, so this also
            // finishes.
            if (!permission()) finish()
        }
    }
    /**
     * Returns true when it has asked for VPN consent; the answer then closes this screen.
     */
    private fun permission(): Boolean {
        // While connected, this call stops the service and never asks for VPN
        // permission.
        if (app.currentConnection.value == VpnManagers.CONNECTED) {
            app.stopService()
            return false
        }
        // Returns null when the app already holds VPN consent, and an Intent to request it
        // otherwise.
        val vpnIntent = VpnService.prepare(this)
        if (vpnIntent != null) {
            vpnPermission.launch(vpnIntent)
            return true
        } else {
            val serviceModel = MMKVManager.mRootCached!!.decodeParcelable(MMKVKey.NodeId, ProxyNodeModel::class.java)
            val isV2rayranking = MMKVManager.mRootCached!!.decodeBool(MMKVKey.V2rayRanking, true)
            app.configureSsService(serviceModel,isV2rayranking)
            app.connectService(startService = {
                val intent = Intent(this, ConnectAnimatActivity::class.java)
                startActivity(intent)
            }, connectFailed = {
                showToast(R.string.connect_failed)
                finish()
            }, timeOut = {
                showToast(R.string.connect_failed)
                finish()
            })
            app.connectionState.value = 1
        }
        // Reached only on the direct-connect path, so the caller may finish.
        return false
    }
}
