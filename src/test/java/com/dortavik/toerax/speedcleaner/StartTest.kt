/*
 * Starts the app from its launcher entry to the home screen and checks that the junk size text
 * matches formatSize of CacheManagers.indexTotalSize.
 */
package com.dortavik.toerax.speedcleaner

import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.tools.formatSize
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun launcherOpensSplashThenHome() {
        val main = launchHome()
        assertEquals(formatSize(CacheManagers.indexTotalSize), main.binding.junkSizeTextView.text.toString())
    }
}
