package com.dortavik.toerax.speedcleaner

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dortavik.toerax.speedcleaner.activity.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The README's start, not part of the test run: opens the app as a phone's launcher does and prints
 * each screen that comes to the front with its visible texts, until the home screen.
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            idle(500)
            println("== ${type.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            if (activity is MainActivity) return
            waitUntil(30) { idle(100); shadowOf(app).peekNextStartedActivity() != null }
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
