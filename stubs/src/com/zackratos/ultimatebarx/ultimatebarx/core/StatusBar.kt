// Stand-in for UltimateBarX (not served by the registries here): only what base/BaseActivity.kt calls.
package com.zackratos.ultimatebarx.ultimatebarx.core

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.zackratos.ultimatebarx.ultimatebarx.bean.BarConfig

/** Lets the content draw behind a transparent status bar. */
fun statusBarOnlyInitialization(activity: FragmentActivity) {
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.statusBarColor = Color.TRANSPARENT
}

fun FragmentActivity.updateStatusBar(config: BarConfig) {
    window.statusBarColor = config.background.color
}

/** No-op here: nothing needs the bars re-applied on lifecycle events. */
@Suppress("UNUSED_PARAMETER")
fun FragmentActivity.addObserver(only: Boolean) {
}
