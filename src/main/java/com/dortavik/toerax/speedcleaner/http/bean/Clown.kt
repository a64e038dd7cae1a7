package com.dortavik.toerax.speedcleaner.http.bean

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.tools.currentIp
import com.dortavik.toerax.speedcleaner.tools.getDeviceId
import com.dortavik.toerax.speedcleaner.tools.getUuid
import com.dortavik.toerax.speedcleaner.tools.mcn
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.dortavik.toerax.speedcleaner.tools.screenDensity
import com.dortavik.toerax.speedcleaner.tools.screenSize
import com.dortavik.toerax.speedcleaner.tools.totalSize
import java.util.Locale
import java.util.TimeZone

/**
 * Every default runs when an instance is built, so each Clown snapshots the clock, locale, IP and
 * battery at that moment, and SpeedCleanerApplication.getInstance() must already be set. abacus uses
 * whole-hour integer division of rawOffset, which ignores daylight saving: a +5:30 zone
 * (19,800,000 ms) becomes 5, and -3:30 becomes -3. vincent falls back to 100.0 on any exception,
 * including a failed cast, so a real reading and a failure can look the same. catkin and sikkim
 * call getDeviceId() separately, once each.
 */
data class Clown(
    val abacus: Long = TimeZone.getDefault().rawOffset / (1000 * 60 * 60).toLong(),              // 当前手机时区偏移量（小时）
    val abe: String = Locale.getDefault().country,                                                 // 当前国家
    val aurora: Long = System.currentTimeMillis(),                                                 // 手机当前时间戳（毫秒）
    val bogota: String = "",
    val brant: String = Locale.getDefault().language + "_" + Locale.getDefault().country,          // 手机语言
    val catkin: String = getDeviceId(),                                                            // 设备标识码
    val coca: String = mcn,
    val destroy: String = SpeedCleanerApplication.getInstance().packageName,                            // 包名
    val donald: String = Build.MODEL,                                                              // 手机型号
    val donner: String = "1.0.9",                                                                  // 应用的版本号
    val grew: String = "",
    val harpoon: String = Build.BRAND,                                                             // 手机品牌
    val highway: String = "",
    val innovate: String = screenDensity,
    val logging: String = "milk",
    val longleg: Long? = totalSize,
    val ludlow: String = currentIp,                                                                // 手机当前ip
    val marshall: String = screenSize,                                                             // 屏幕分辨率
    val monaco: String = getUuid(),                                                                // 用户的唯一uuid
    val nrc: String = "",
    val patti: String = "wifi",
    val plantain: String = InstallReferManagers.admobID,
    val plucky: String = Build.MANUFACTURER,                                                       // 手机制造商
    val poseidon: String = "",
    val quash: String = "",
    val shoo: String = "myroom",
    val sikkim: String = getDeviceId(),                                                            // 设备标识码，跟catkin保持一致
    val soapsud: String = "1.0.9",                                                                 // 应用的版本号，跟donner保持一致

    // 电池电量，获取失败时为100
    val vincent: Double? = mmkv.runCatching {
        (SpeedCleanerApplication.getInstance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(
            BatteryManager.BATTERY_PROPERTY_CAPACITY
        ).toDouble()
    }.getOrDefault(100.0),

    val yapping: String = Build.VERSION.RELEASE                                                    // 手机的安卓版本
)
