package com.dortavik.toerax.speedcleaner

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.os.storage.StorageManager
import com.dortavik.toerax.speedcleaner.activity.MainActivity
import com.dortavik.toerax.speedcleaner.activity.SplashActivity
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.clean.FileManagers
import com.google.android.gms.ads.StandIn
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder

/** Helpers for tests that drive the app as it runs: the host starts no activity by itself. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: SpeedCleanerApplication get() = RuntimeEnvironment.getApplication() as SpeedCleanerApplication

    @Before
    fun clearStatics() {
        StandIn.fillIds.clear()
        StandIn.requested.clear()
        AdPosition.values().forEach { it.cache = null }
        CacheManagers.cacheFileList.clear()
        CacheManagers.residualFileList.clear()
        FileManagers.tempFileList.clear()
        FileManagers.logFileList.clear()
        FileManagers.apkFileList.clear()
    }

    /** Runs the main looper, letting [ms] of its clock pass. */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [done], in real time, for work on other threads. */
    fun waitUntil(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }

    /** Builds and resumes the activity the app started last, which must be a [type]. */
    fun <T : Activity> follow(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity ?: error("no activity started")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The launcher's start: the splash, then the home screen that it opens. */
    fun launchHome(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        waitUntil { splash.isFinishing }
        return follow(MainActivity::class.java)
    }

    /** An external storage volume for this test, with all-files access [granted]. */
    fun storage(granted: Boolean = true): File {
        val root = ShadowEnvironment.addExternalDir("sdcard").apply { deleteRecursively(); mkdirs() }
        val volume = StorageVolumeBuilder("primary", root, "Storage", Process.myUserHandle(), "mounted").build()
        shadowOf(app.getSystemService(Context.STORAGE_SERVICE) as StorageManager).addStorageVolume(volume)
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            Process.myUid(), app.packageName, if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
        return root
    }
}
