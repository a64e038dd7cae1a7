/*
 * Handles battery broadcasts using the "level" and status extras. It can post a low-battery notice
 * once per battery band, and only while the device is discharging. The companion fields are shared
 * by every receiver instance in the process. When the level rises above the stored last battery,
 * the band is reset, so each band can fire again after a recharge. A notice is shown only if the
 * battery is below 71 and every gate passes: install age, plan A, the 10-second window, and
 * NoticeManager.isNeedShowNotify.
 */
package com.dortavik.toerax.speedcleaner.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.AdRequestManagers
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.firebase.getRemoteOpenLoadAdTime
import com.dortavik.toerax.speedcleaner.tools.getAppInstallTime
import com.dortavik.toerax.speedcleaner.tools.getLastBattery
import com.dortavik.toerax.speedcleaner.tools.getLastNoticeClickTimes
import com.dortavik.toerax.speedcleaner.tools.mmkv

class BatteryBroadcast : BroadcastReceiver() {
    companion object {
        /**
         * -1 means no band has been notified since the last reset. Values 1 to 5 name the band
         * last notified.
         */
        var lastNotifiedBand = -1
        var isCharging = false
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.extras
        // A missing level is treated as 0.
        val level = bundle?.getInt("level", 0) ?: 0  //获取当前电量
        val status = bundle?.getInt(BatteryManager.EXTRA_STATUS) ?: 0  //获取状态
        // Both charging and full count as charging.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL
        ) {
            isCharging = true
            NotifyManager.chargeNotice.currentBatter = level
            if (getLastBattery() < level) {
                lastNotifiedBand = -1
            }
            // The charging path returns before the store is written, so lastBattery keeps its
            // pre-charge value. The first discharging broadcast after charging therefore sees a
            // higher level and resets the band.
            return
        } else {
            isCharging = false
        }
        if (getLastBattery() < level) {
            lastNotifiedBand = -1
        }
        // The level is stored before the gates below, so later comparisons use the latest reading
        // even when no notice goes out.
        mmkv.encode("lastBattery", level)
        //安装时长三分钟内不推送
        NotifyManager.chargeNotice.currentBatter = level
        // 1000 * 60 * 3 is 180 000 ms.
        if (System.currentTimeMillis() - getAppInstallTime() < 1000 * 60 * 3) {
            return
        }
        // Comparing with true treats a null result like false.
        if (InstallReferManagers.isPlanA() != true) { //非planA不推送
            return
        }
        //10秒内不推送
        if (System.currentTimeMillis() - mmkv.decodeLong(
                "lastNoticeBatteryShowTimes",
                0
            ) < 1000 * 10
        ) {
            // A missing key decodes to 0, so this gate passes when no time has been stored.
            return
        }
        //充电中 不推送
        if (isCharging) {
            return
        }

        if (NoticeManager.isNeedShowNotify()) {
            if (getLastBattery() < NotifyManager.chargeNotice.currentBatter) {
                lastNotifiedBand = -1
            }
            mmkv.encode("lastBattery", NotifyManager.chargeNotice.currentBatter)
            // Each range maps to a band. A repeat of the same band returns, so the band is shown
            // once. For example, 45 falls in 31..50 and gives band 4. If the band is already 4,
            // the method returns. Otherwise it becomes 4 and the notice continues.
            when (NotifyManager.chargeNotice.currentBatter) {
                in 71..100 -> {
                    return
                }
                in 51..70 -> {
                    if (lastNotifiedBand == 5) {
                        return
                    } else {
                        lastNotifiedBand = 5
                    }
                }
                in 31..50 -> {
                    if (lastNotifiedBand == 4) {
                        return
                    } else {
                        lastNotifiedBand = 4
                    }
                }
                in 21..30 -> {
                    if (lastNotifiedBand == 3) {
                        return
                    } else {
                        lastNotifiedBand = 3
                    }
                }
                in 11..20 -> {
                    if (lastNotifiedBand == 2) {
                        return
                    } else {
                        lastNotifiedBand = 2
                    }
                }

                in 0..10 -> {
                    if (lastNotifiedBand == 1) {
                        return
                    } else {
                        lastNotifiedBand = 1
                    }
                }
            }

            // Logs the upper bound of the band as text. Band 4 logs "50".
            when (lastNotifiedBand) {
                1 -> {
                    FireBaseManager.logEvent("no_request_5", "10")
                }
                2 -> {
                    FireBaseManager.logEvent("no_request_5", "20")
                }
                3 -> {
                    FireBaseManager.logEvent("no_request_5", "30")
                }
                4 -> {
                    FireBaseManager.logEvent("no_request_5", "50")
                }
                5 -> {
                    FireBaseManager.logEvent("no_request_5", "70")
                }
            }

            NotifyManager.show(NotifyManager.chargeNotice)
            NoticeManager.logNoticeType(NotifyManager.chargeNotice)
            // Integer division floors the time to whole hours since the last notice click. For
            // example, 5 h 30 min gives 5. If that is at most the remote hour limit, an open ad
            // request is sent.
            if (((System.currentTimeMillis() - getLastNoticeClickTimes()) / 1000 / 60 / 60) <= getRemoteOpenLoadAdTime()) {
                AdRequestManagers.send(AdPosition.loadingOpen)
            }
        }
    }
}
