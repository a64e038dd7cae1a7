package com.dortavik.toerax.speedcleaner.notification

import androidx.core.app.NotificationManagerCompat
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.firebase.getRemoteNotifyTimes
import com.dortavik.toerax.speedcleaner.tools.log
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.dortavik.toerax.speedcleaner.tools.today

object NoticeManager {
    private fun todayTimes() = if (mmkv.decodeString("notice_day", "") == today) mmkv.decodeInt("notice_times", 0) else 0

    /** True while today's notices are fewer than the remote daily count and notifications are allowed. */
    fun isNeedShowNotify() = todayTimes() < getRemoteNotifyTimes() &&
        NotificationManagerCompat.from(SpeedCleanerApplication.getInstance()).areNotificationsEnabled()

    /** Counts [notice] for today; a charge notice also starts BatteryBroadcast's ten-second pause. */
    fun logNoticeType(notice: NotifyManager.NoticeType) {
        log("NoticeManager", "notice ${notice.animationType} ${notice.currentBatter}")
        val times = todayTimes() + 1
        mmkv.encode("notice_day", today)
        mmkv.encode("notice_times", times)
        if (notice == NotifyManager.chargeNotice) mmkv.encode("lastNoticeBatteryShowTimes", System.currentTimeMillis())
    }
}
