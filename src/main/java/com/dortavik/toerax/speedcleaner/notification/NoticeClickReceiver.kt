/*
 * Reacts to notification clicks. When the action matches the notice-click action, it opens
 * SplashActivity and forwards the animationType and from extras. Other actions are only logged.
 */
package com.dortavik.toerax.speedcleaner.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dortavik.toerax.speedcleaner.activity.SplashActivity
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.log

class NoticeClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The from extra is cast with as?, so a missing or differently typed value logs as null
        // rather than throwing.
        log("Cleaner", "收到点击通知 " + intent.getStringExtra("animationType") + "  " + intent.getSerializableExtra("from") as? FromType)
        if (intent.action == "com.dortavik.toerax.speedcleaner.notice_click") {
            val launchIntent = Intent(context, SplashActivity::class.java)
            launchIntent.putExtra("animationType", intent.getStringExtra("animationType"))
            launchIntent.putExtra("from", intent.getSerializableExtra("from") as? FromType)
            // A receiver's context is not an Activity, so the launch needs a new task.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(launchIntent)
        }
    }

}
