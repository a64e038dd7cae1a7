/*
 * Reads two settings from Firebase Remote Config and falls back to fixed defaults when a value is
 * missing, malformed or throws.
 */
@file:JvmName("RemoteHelper")

package com.dortavik.toerax.speedcleaner.firebase

import android.text.TextUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.json.JSONObject

private const val notifyJson = "remote_notify_times"
private const val openHour = "remote_open_ad_time_hour"

//推送次数 默认10次
fun getRemoteNotifyTimes(): Int {
    return try {
        // The value must be a JSON object; optInt gives 10 when "times" is absent, and text that
        // is not JSON throws into the fallback.
        JSONObject(
            Firebase.remoteConfig.getString(
                notifyJson
            )
        ).optInt("times", 10)
    } catch (e: Throwable) {
        10
    }

}

fun getRemoteOpenLoadAdTime(): Int {
    return try {
        val configHour = Firebase.remoteConfig.getString(openHour)
        // isDigitsOnly rejects signs, so "-1" gives 999 while "24" gives 24.
        if (configHour.isEmpty() || !TextUtils.isDigitsOnly(configHour)) {
            999
        } else {
            configHour.toInt()
        }
    } catch (e: Throwable) {
        999//默认999小时 也就是不强插
    }
}
