/*
 * Broadcast receiver whose onReceive runs no code for any intent it receives.
 */
package com.dortavik.toerax.speedcleaner.boot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BootReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
