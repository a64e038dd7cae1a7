/*
 * Sends ACTION_BATTERY_CHANGED broadcasts to the app and checks the charge notices it posts, read
 * from the NotificationManager shadow by their title extra. Each test starts under plan 1 with
 * BatteryBroadcast.lastNotifiedBand reset, since that field keeps its value across tests in the
 * same JVM. battery() clears the stored last-notice time before each broadcast. That leaves the
 * band, the charging state, the daily count and the plan to decide whether a notice appears.
 */
package com.dortavik.toerax.speedcleaner

import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import com.dortavik.toerax.speedcleaner.activity.AnimationActivity
import com.dortavik.toerax.speedcleaner.activity.SplashActivity
import com.dortavik.toerax.speedcleaner.clean.CleanManagers.AnimationType
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.notification.BatteryBroadcast
import com.dortavik.toerax.speedcleaner.notification.NotifyManager
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.dortavik.toerax.speedcleaner.tools.today
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NoticeTest : AppTest() {
    private val notices get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The title of the charge notice posted last, or null. */
    private val title get() = notices.lastOrNull()?.extras?.getString("android.title")

    @Before
    fun planA() {
        InstallReferManagers.mmkv.encode("install_refer_manager_plan", 1)
        // -1 is no band, so the first reading in each test is not treated as already notified.
        BatteryBroadcast.lastNotifiedBand = -1
    }

    private fun battery(level: Int, status: Int = BatteryManager.BATTERY_STATUS_DISCHARGING) {
        // The ten-second pause after a notice is not what these steps test.
        mmkv.encode("lastNoticeBatteryShowTimes", 0L)
        // A level over a scale of 100 reads directly as a percentage; the broadcast is delivered
        // on the main looper, hence the idle.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100)
            .putExtra(BatteryManager.EXTRA_STATUS, status))
        idle()
    }

    @Test
    fun batteryNoticesFollowTheBands() {
        battery(45)
        assertEquals("Battery at 45%", title)
        // 44 falls in the band already notified at 45, so no notice is added; 25 starts a new
        // band, and 15 while charging posts nothing.
        battery(44)
        assertEquals("Battery at 45%", title)
        battery(25)
        assertEquals("Battery at 25%", title)
        battery(15, BatteryManager.BATTERY_STATUS_CHARGING)
        assertEquals("Battery at 25%", title)
    }

    @Test
    fun tapOpensSplashThenTheNoticeAnimation() {
        battery(45)
        notices.last().contentIntent.send()
        idle()
        val splash = follow(SplashActivity::class.java)
        waitUntil { splash.isFinishing }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AnimationActivity::class.java.name, intent.component?.className)
        assertEquals(AnimationType.BATTERY, intent.getSerializableExtra("animationType"))
        assertEquals(FromType.Battery, intent.getSerializableExtra("from"))
        assertEquals(NotifyManager.chargeNotice, intent.getParcelableExtra<NotifyManager.NoticeType>("noticeType"))
    }

    @Test
    fun noNoticeWithinTenSecondsPastTheDailyCountOrOnPlanB() {
        battery(45)
        // Sent without clearing the stored time, this reading comes within ten seconds of the last
        // notice and is dropped.
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 25).putExtra("scale", 100))
        idle()
        assertEquals(1, notices.size)

        mmkv.encode("notice_day", today)
        // A count of 10 for today is enough to block the 25% notice.
        mmkv.encode("notice_times", 10)
        battery(25)
        assertEquals("Battery at 45%", title)

        mmkv.encode("notice_times", 0)
        // With the count cleared, plan 0 alone still blocks the 15% notice, and the final check
        // finds no notice but the 45% one.
        InstallReferManagers.mmkv.encode("install_refer_manager_plan", 0)
        battery(15)
        assertEquals("Battery at 45%", title)
        assertNull(notices.find { it.extras.getString("android.title") != "Battery at 45%" })
    }
}
