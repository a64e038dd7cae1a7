// Stand-in for UltimateBarX (not served by the registries here): only what base/BaseActivity.kt calls.
package com.zackratos.ultimatebarx.ultimatebarx.bean

import android.graphics.Color

class BarBackground {
    var color: Int = Color.TRANSPARENT

    /** The default: transparent, so the content shows behind the bar. */
    fun defaultBg(): BarBackground = apply { color = Color.TRANSPARENT }
}

class BarConfig {
    val background = BarBackground()
    val lvlBackground = BarBackground()
    var fitWindow: Boolean = false
    var light: Boolean = false
}
