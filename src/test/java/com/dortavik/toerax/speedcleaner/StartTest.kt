package com.dortavik.toerax.speedcleaner

import com.dortavik.toerax.speedcleaner.activity.MainActivity
import com.dortavik.toerax.speedcleaner.activity.SplashActivity
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.tools.formatSize
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {
    @Test
    fun launcherOpensSplashThenHome() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        waitUntil { splash.isFinishing }
        val main = follow(MainActivity::class.java)
        assertEquals(formatSize(CacheManagers.indexTotalSize), main.binding.junkSizeTextView.text.toString())
    }
}
