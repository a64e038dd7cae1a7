/*
 * Drives MainActivity under Robolectric and checks which screen each home action starts, read from
 * the application shadow's queue of started intents. home() stores the first-launch guide flag and
 * today's offer day, so the home screen queues no screen of its own. assertAnimation pops the next
 * queued intent and checks its target, animation type and source. Each pop removes one intent, so
 * every click is matched in order to one pop. Storage access decides whether the clean button
 * scans at once or first shows the permission dialog.
 */
package com.dortavik.toerax.speedcleaner

import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.provider.Settings
import com.dortavik.toerax.speedcleaner.activity.AnimationActivity
import com.dortavik.toerax.speedcleaner.activity.CleanGuideFullActivity
import com.dortavik.toerax.speedcleaner.activity.MainActivity
import com.dortavik.toerax.speedcleaner.activity.VActivity
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers.AnimationType
import com.dortavik.toerax.speedcleaner.dialog.StoragePermissionDialog
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.getSizeText
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.dortavik.toerax.speedcleaner.tools.today
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    /** The home screen after the first launch, with today's network offer already shown. */
    private fun home(): MainActivity {
        // Without this flag the first launch starts CleanGuideFullActivity, as the guide test
        // below shows.
        mmkv.encode("clean_guide_shown", true)
        // Storing today's day keeps the launch from starting VFullScreenActivity, which would
        // otherwise be the first queued intent.
        InstallReferManagers.mmkv.encode("v_full_screen_show", today)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun assertAnimation(type: AnimationType, from: FromType) {
        // nextStartedActivity removes the intent it returns, so repeated calls check successive
        // launches.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AnimationActivity::class.java.name, intent.component?.className)
        assertEquals(type, intent.getSerializableExtra("animationType"))
        assertEquals(from, intent.getSerializableExtra("from"))
    }

    @Test
    fun homeEntriesOpenTheirFlows() {
        val main = home()
        main.binding.phoneBooster.performClick()
        assertAnimation(AnimationType.PHONE_BOOST, FromType.INDEX_CLICK)
        main.binding.batterySaver.performClick()
        assertAnimation(AnimationType.BATTERY, FromType.INDEX_CLICK)
        main.binding.cpuCooler.performClick()
        // This entry's launch shows up only after queued main-looper work runs, hence the idle
        // before the check.
        idle()
        assertAnimation(AnimationType.CPU_COOLER, FromType.INDEX_CLICK)
        main.binding.networkProtection.performClick()
        assertEquals(VActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun cleanAsksForStorageAndScansOnceGranted() {
        storage(granted = false)
        val main = home()
        fun dialog() = main.supportFragmentManager.findFragmentByTag("storage") as StoragePermissionDialog?
        main.binding.cleanButton.performClick()
        idle()
        dialog()!!.binding.cancelButton.performClick()
        idle()
        assertNull(dialog())
        assertNull(shadowOf(app).nextStartedActivity)

        main.binding.cleanButton.performClick()
        idle()
        dialog()!!.binding.allow.performClick()
        idle()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.action)
        // The settings page comes back canceled while access is still denied, so no scan starts.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(app).nextStartedActivity)

        // Allowing the all-files op for this uid and package lets the next click skip the dialog
        // and scan at once.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        main.binding.cleanButton.performClick()
        assertAnimation(AnimationType.SCAN, FromType.INDEX_CLICK)
    }

    @Test
    fun firstLaunchShowsTheGuideOnceAndItsButtonScans() {
        storage()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val guide = follow(CleanGuideFullActivity::class.java)
        assertEquals(getSizeText(CacheManagers.indexTotalSize), guide.binding.junkSizeTextView.text.toString())
        controller.pause().stop()
        guide.binding.cleanButton.performClick()
        assertTrue(guide.isFinishing)
        // The scan starts only once home resumes after the guide has finished, and it is marked as
        // coming from the guide.
        controller.restart().resume()
        assertAnimation(AnimationType.SCAN, FromType.GUIDE)

        // On a second launch the guide flag is already set and the offer is stored as shown today,
        // so nothing starts.
        InstallReferManagers.mmkv.encode("v_full_screen_show", today)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
