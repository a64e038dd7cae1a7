/*
 * Gathers install and device attributes into one data class whose defaults are all evaluated each
 * time an instance is built with no arguments. Most values come from the key-value store in
 * InstallReferManagers (referrer click and install-begin timestamps, the saved query string and
 * install version). The rest come from the app's package info, the WebView user agent, the build
 * ID and the limit-ad flag, which is mapped to one of two fixed strings. Clown and AllProperty are
 * nested values built with their own defaults.
 */
package com.dortavik.toerax.speedcleaner.http.bean

import android.os.Build
import android.webkit.WebSettings
import androidx.annotation.Keep
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.tools.getAppInstallTime

/**
 * Keeps the class and its members from being removed or renamed when the code is shrunk.
 */
@Keep
data class InstallBean(val `break`: Long = getAppInstallTime(),
                       val clown: Clown = Clown(),
                       val cutset: Long = InstallReferManagers.mmkv.decodeLong("install_begin_timestamp_seconds"),
                       val flex: String = if (InstallReferManagers.isLimitAd) "tune" else "spinach",
                       val hyde: Long = InstallReferManagers.mmkv.decodeLong("referrer_click_timestamp_server_seconds"),
                       val lutetium: String = try {
                           /**
                            * Reading the default user agent can throw, for example when no WebView
                            * is available, so any Throwable gives an empty string instead of
                            * failing construction.
                            */
                           WebSettings.getDefaultUserAgent(SpeedCleanerApplication.getInstance())
                       } catch (e: Throwable) {
                           ""
                       },
                       val pace: Boolean = false,
                       val pedantic: String = "miltonic",
                       val puffy: Long = InstallReferManagers.mmkv.decodeLong("install_begin_timestamp_server_seconds"),
                       val soot: Long = try {
                           // This is the app's own last update time in epoch milliseconds.
                           SpeedCleanerApplication.getInstance().packageManager.getPackageInfo(SpeedCleanerApplication.getInstance().packageName, 0).lastUpdateTime
                       } catch (e: Throwable) {
                           // If the package lookup fails, the field is 0 rather than propagating
                           // the error.
                           0L
                       },
                       val sou: String = "build/" + Build.ID,
                       val squishy: String = InstallReferManagers.mmkv.decodeString("speed_Cleaner_queryString", "") ?: "",
                       val terse: String = InstallReferManagers.mmkv.decodeString("speed_cleaner_installVersion", "1.0.9") ?: "",
                       val titanium: Long = InstallReferManagers.mmkv.decodeLong("referrer_click_timestamp_seconds"),
                       val atlantes: AllProperty = AllProperty(),
)
