/*
 * Reads the device's total and available RAM from ActivityManager and stores their difference, the
 * memory in use, in CacheManagers.appMemoryCacheSize. For example, 8 GiB total with 3 GiB
 * available stores 5 GiB.
 */
package com.dortavik.toerax.speedcleaner.clean

import android.app.ActivityManager
import android.content.Context

import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication

internal fun scanMemoryUsage() {
    val activityManager =
        SpeedCleanerApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    CacheManagers.appMemoryCacheSize = memoryInfo.totalMem - memoryInfo.availMem
}
