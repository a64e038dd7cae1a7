/*
 * Shows a plain progress spinner until the tunnel leaves the connecting state, then opens the
 * result screen only if the connect succeeded, and closes itself in every case.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Shown while the VPN connects; a connect that succeeds opens VResultActivity. */
class ConnectAnimatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(this))
        lifecycleScope.launch {
            // first suspends until a value other than CONNECTING arrives; because
            // currentConnection is a StateFlow, a connect that has already ended resolves at once,
            // and a connect still IDLE also ends the wait without opening the result.
            val state = SpeedCleanerApplication.getInstance().currentConnection.first { it != VpnManagers.CONNECTING }
            if (state == VpnManagers.CONNECTED) startActivity(Intent(this@ConnectAnimatActivity, VResultActivity::class.java))
            finish()
        }
    }
}
