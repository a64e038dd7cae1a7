/*
 * Sends analytics events to Firebase Analytics and, in most variants, to LogEventServers or
 * LogEventServersForV3. It also records the install referrer as a user property and in an MMKV
 * store. Two mutable flags hold launch state.
 */
package com.dortavik.toerax.speedcleaner.firebase

import android.os.Bundle

import com.dortavik.toerax.speedcleaner.http.LogEventServers
import com.dortavik.toerax.speedcleaner.http.LogEventServersForV3
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.tencent.mmkv.MMKV

object FireBaseManager {

    val mmkv: MMKV = MMKV.mmkvWithID("speed_cleaner_firebase", 0)

    /**
     * 是否为冷启动，默认是
     */
    var isColdLaunch = true

    /**
     * 是否从桌面图标启动
     */
    var isFromDeskLauncher = false

    fun logEvent(eventName: String, property: String? = null) {
        Firebase.analytics.logEvent(eventName) {
            // A null property exits only the parameter block, so Firebase still logs the event,
            // just without "wide", and LogEventServers still receives it.
            param("wide", property ?: return@logEvent)
        }
        LogEventServers.send(eventName, property)
    }

    fun logEvent(eventName: String, properties: Map<String, String>) {
        Firebase.analytics.logEvent(eventName) {
            properties.forEach {
                param(it.key, it.value)
            }
        }

        // The map form goes to the V3 server, unlike the single-property forms.
        LogEventServersForV3.send(eventName, properties)
    }


    fun logEventType(eventName: String?, property: String?) {
        val bundle = Bundle()
        // With a null property the bundle stays empty, so the event is logged without a "type"
        // parameter.
        if (property != null) {
            bundle.putString("type", property)
        }
        Firebase.analytics.logEvent(eventName, bundle)
        LogEventServers.send(eventName, property)
    }

    /**
     * Works like the single-property logEvent, but logs to Firebase only and sends nothing to a
     * server.
     */
    fun logEventWithOutTBA(eventName: String, property: String?) {
        Firebase.analytics.logEvent(eventName) {
            param("wide", property ?: return@logEvent)
        }
    }

    fun setInstallReferResult(installRefer: String?) {
        setUserProperty("ana", installRefer)

        // The referrer is kept under "installReferResult" as well as the "ana" user property.
        mmkv.encode("installReferResult", installRefer)
    }

    fun setUserProperty(property: String?, value: String?) {
        Firebase.analytics.setUserProperty(
            property,
            value
        )
    }
}
