/*
 * Shared helpers for the app: one MMKV store under fixed keys persists the device id and counters,
 * while the other helpers query the package manager, display, telephony and storage through the
 * application instance, build PendingIntents and format byte sizes. Lazy values (screen size,
 * density, total storage, operator code) are computed once per process and then kept. Most lookups
 * catch any Throwable and return an empty string, zero or null instead of throwing.
 */
package com.dortavik.toerax.speedcleaner.tools

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Calendar
import java.util.Formatter
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Every value this file persists or reads back goes through this single MMKV instance.
 */
val mmkv = MMKV.mmkvWithID("Speed_Cleaner_Config_Store", 0)

fun log(tag: String?, msg: String) {
}

fun AdPosition.log(msg: String) {
}

/**
 * If the activity is not yet resumed, this waits 112 ms once and checks again, so an activity that
 * is still resuming gets a short grace period before false is returned.
 */
suspend fun isInFront(activity: FragmentActivity): Boolean {
    if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED)
        return true
    delay(112)
    return activity.lifecycle.currentState >= Lifecycle.State.RESUMED
}

fun getAppName(packageName: String): String {
    // Returns the label the package manager shows for the app, or an empty string when the package
    // is missing or the lookup throws.
    return try {
        SpeedCleanerApplication.getInstance().packageManager.getApplicationInfo(packageName, 0)
            .loadLabel(SpeedCleanerApplication.getInstance().packageManager)
            .toString()
    } catch (e: Throwable) {
        ""
    }
}

/**
 * A random UUID with its hyphens removed, which leaves 32 hex characters.
 */
fun getUuid() = UUID.randomUUID().toString().replace("-", "")

fun isInstall(packageName: String): Boolean {
    // An empty name is false without a lookup. A missing package makes getPackageInfo throw, which
    // is caught and turned into false.
    if (packageName.isEmpty()) {
        return false
    }
    return try {
        SpeedCleanerApplication.getInstance().packageManager.getPackageInfo(
            packageName, PackageManager.GET_ACTIVITIES
        ) != null
    } catch (e: Throwable) {
        false
    }
}

fun getAppLogo(packageName: String): Drawable? {
    return try {
        SpeedCleanerApplication.getInstance().packageManager.getApplicationInfo(packageName, 0)
            .loadLogo(SpeedCleanerApplication.getInstance().packageManager)
    } catch (e: Throwable) {
        null
    }
}

fun getAppInstallTime(): Long {
    // Holds the first install time of this app in milliseconds since the epoch, or 0 when the
    // lookup fails.
    return try {
        SpeedCleanerApplication.getInstance().packageManager.getPackageInfo(
            SpeedCleanerApplication.getInstance().packageName,
            0
        ).firstInstallTime
    } catch (e: Throwable) {
        0L
    }
}

/**
 * Real display size including system bars, as height*width, for example "2400*1080".
 */
val screenSize: String by lazy {
    try {
        val wm =
            SpeedCleanerApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealSize(point)
        "${point.y}*${point.x}"
    } catch (e: Throwable) {
        "1280*720"
    }
}

val screenDensity: String by lazy {
    Resources.getSystem().displayMetrics.density.toString()
}

/**
 * A cached ANDROID_ID is returned as is. On a miss, the id is read from Settings.Secure and
 * stored. An empty result is stored as "", so the next call looks it up again.
 */
fun getDeviceId(): String {
    var androidId = mmkv.decodeString("speed_cleaner_device_id", "")
    if (androidId.isNullOrEmpty()) {
        androidId = try {
            Settings.Secure.getString(
                SpeedCleanerApplication.getInstance().contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Throwable) {
            ""
        }
        mmkv.encode(
            "speed_cleaner_device_id",
            androidId
        )
    }
    return androidId ?: ""
}

fun getExternalRealPath(): String {
    val mStorageManager =
        SpeedCleanerApplication.getInstance().getSystemService(Context.STORAGE_SERVICE) as StorageManager

    // Calls the hidden StorageManager.getVolumePaths through reflection and returns the first
    // path. Any failure, including a null or empty array, yields "".
    try {
        val mMethodGetPaths = StorageManager::class.java
            .getMethod("getVolumePaths")
        mMethodGetPaths.isAccessible = true
        val paths = mMethodGetPaths.invoke(mStorageManager) as Array<String?>?
        return paths?.get(0) ?: ""
    } catch (e: Throwable) {
    }
    return ""
}

val totalSize: Long by lazy {
    try {
        // Total bytes of primary external storage integer-divided twice by 1024 to MiB; for
        // example, 64000000000 bytes gives 61035.
        StatFs(Environment.getExternalStorageDirectory().absolutePath).totalBytes / 1024 / 1024
    } catch (e: Throwable) {
        0L
    }
}

val mcn: String by lazy {
    try {
        val telephonyManager =
            SpeedCleanerApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkOperator = telephonyManager.networkOperator
        if (networkOperator.isNullOrEmpty()) {
            ""
        } else {
            "${networkOperator.substring(0, 3).toInt()}${networkOperator.substring(3).toInt()}"
        }
    } catch (e: Throwable) {
        ""
    }
}

var currentIp: String = ""
/**
 * While VpnManagers reports a connection, this is the connected server's host. Otherwise it is
 * currentIp, which stays empty until assigned.
 */
val adShowIp: String
    get() = if (VpnManagers.isConnected()) VpnManagers.connectedServer.host else currentIp

/**
 *创建启动 Activity 的 PendingIntent，requestCode 随机
 */
fun createPendingIntent(intent: Intent): PendingIntent {
    // Request codes come from a generator seeded with the current time. Distinct codes keep
    // separate PendingIntents, so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
    // matching one.
    val r = Random(System.currentTimeMillis()).nextInt()
    // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added only
    // there.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getActivity(
            SpeedCleanerApplication.getInstance(), r,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    } else {
        PendingIntent.getActivity(
            SpeedCleanerApplication.getInstance(), r,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}

/**
 * Uses the same request-code and flag scheme as createPendingIntent, but the intent is delivered
 * as a broadcast.
 */
fun createBroadCastPendingIntent(intent: Intent): PendingIntent {
    val r = Random(System.currentTimeMillis()).nextInt()
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.getBroadcast(
            SpeedCleanerApplication.getInstance(), r,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    } else {
        PendingIntent.getBroadcast(
            SpeedCleanerApplication.getInstance(), r,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}

fun Context.showToast(info: String) {
    Toast.makeText(this, info, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(@StringRes info: Int) = showToast(getString(info))

/**
 * The date as the daily rules store it, month and day unpadded: "2026-3-7".
 */
val today: String
    get() = Calendar.getInstance().let { "${it.get(Calendar.YEAR)}-${it.get(Calendar.MONTH) + 1}-${it.get(Calendar.DAY_OF_MONTH)}" }

/**
 * A setting given to this run as the JVM property "speedcleaner.<name>" (runs and tests point the
 * servers at this machine with it), else [default].
 */
fun setting(name: String, default: String): String = System.getProperty("speedcleaner.$name") ?: default

/**
 * Sums lengths recursively. A file adds its own length, and a directory adds all its descendants.
 * A directory whose listFiles returns null adds 0.
 */
fun getFileSize(file: File): Long {
    var size = 0L
    if (file.isFile) {
        if (file.exists()) {
            size += file.length()
        }
    } else {
        val files = file.listFiles()
        files?.let {
            if (files.isNotEmpty()) {
                for (child in files) {
                    size += getFileSize(child)
                }
            }
        }
    }
    return size
}

/**
 * Gives only the number part of a size: raw bytes below 1024, two decimals in MB up to 1073741823,
 * else two decimals in GB. For example, 5242880 gives "5.00". It shares its ranges with
 * getSizeUnit.
 */
fun getSizeText(size: Long): String {
    val formatter = Formatter()
    return if (size in 0..1023) {
        size.toString()
    } else if (size in 1024..1073741823) {
        formatter.format("%.2f", size / 1048576f).toString()
    } else {
        val d = size / 1073741824f
        formatter.format("%.2f", d).toString()
    }
}

/**
 * This returns the unit for getSizeText's number, so the ranges of both functions must change
 * together.
 */
fun getSizeUnit(size: Long): String {
    return if (size in 0..1023) {
        "B"
    } else if (size in 1024..1073741823) {
        "MB"
    } else {
        "GB"
    }
}

/**
 * Converts dp to pixels with the system display metrics and truncates the result; for example,
 * 10.px at density 2.75 is 27.
 */
val Int.px: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * Joins number and unit with a space, using the same ranges as getSizeText; for example,
 * 3221225472 gives "3.00 GB".
 */
fun formatSize(size: Long): String {
    val formatter = Formatter()
    return if (size in 0..1023) {
        "$size B"
    } else if (size in 1024..1073741823) {
        val d = size / 1048576f
        val num = formatter.format("%.2f", d).toString()
        "$num MB"
    } else {
        val num = formatter.format("%.2f", size / 1073741824f).toString()
        "$num GB"
    }
}

/**
 * Returns -1 when no click time has been stored yet.
 */
fun getLastNoticeClickTimes() = mmkv.decodeLong("last_notice_click_times", -1)

/**
 * Returns 0 when no battery level has been stored yet.
 */
fun getLastBattery(): Int {
    return mmkv.decodeInt("lastBattery", 0)
}

/**
 * Returns the stored running revenue total, or 0.0 before the first write.
 */
fun getTotalAdsRevenue() = mmkv.decodeDouble("Total_Ads_Revenue_001", 0.0)
