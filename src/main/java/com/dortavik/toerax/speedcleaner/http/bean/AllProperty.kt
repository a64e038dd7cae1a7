/*
 * Gathers device and install-source values, captured each time an AllProperty is built from its
 * defaults.
 */
package com.dortavik.toerax.speedcleaner.http.bean

import android.os.Build
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager

/**
 * The ana field falls back to an empty string when the stored referrer is missing or null, and
 * go_hh holds the launcher flag as text.
 */
data class AllProperty(
    /**
     * 谷歌商店推荐信息
     */
    val ana: String = FireBaseManager.mmkv.decodeString("installReferResult", "").orEmpty(),
    /**
     * 操作系统版本
     */
    val androidVersion: Int = Build.VERSION.SDK_INT,
    /**
     * 设备制造商
     */
    val device: String = Build.MANUFACTURER,
    /**
     * 从桌面按钮进来
     */
    val go_hh: String = "${FireBaseManager.isFromDeskLauncher}"
)
