/*
 * Click handler whose action is fixed by the constructor that built it. Type 0 goes back. Type 1
 * logs a "homed" event, sends an ad request for resultNative and asks MainActivity to show its
 * index click ad. Type 2 flips the apkJunk check and refreshes ScanResultActivity's files and
 * button text.
 */
package com.dortavik.toerax.speedcleaner.base

import android.view.View
import com.dortavik.toerax.speedcleaner.activity.MainActivity
import com.dortavik.toerax.speedcleaner.activity.ScanResultActivity
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.AdRequestManagers
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager

class BaseActivityClickListener: View.OnClickListener {
    constructor(activity: BaseActivity<*>) {
        this.type = 0
        this.activity = activity
    }
    constructor(activity: MainActivity) {
        this.type = 1
        this.activity = activity
    }
    constructor(activity: ScanResultActivity) {
        this.type = 2
        this.activity = activity
    }
    // Chosen by the constructor used, not by the runtime class of the activity
    private val type: Int
    /**
     * Held as Any and cast in onClick, where each cast matches the type its constructor set.
     */
    private val activity: Any

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                (activity as BaseActivity<*>).onBackPressed()
            }
            1 -> {
                val mainActivity = activity as MainActivity
                FireBaseManager.logEvent("homed", null)
                AdRequestManagers.send(AdPosition.resultNative)
                mainActivity.showIndexClickAd( ShowIndexClickAdListener(mainActivity))
            }
            else -> {
                val scanResultActivity = activity as ScanResultActivity
                // Toggled before setAppFiles and setButtonTextView so that both see the new state.
                scanResultActivity.apkJunk.isChecked = !scanResultActivity.apkJunk.isChecked
                scanResultActivity.setAppFiles()
                scanResultActivity.setButtonTextView()
            }
        }
    }
}
