// Stand-in for UltimateBarX (not served by the registries here): only what base/BaseActivity.kt calls.
package com.zackratos.ultimatebarx.ultimatebarx

import android.content.res.Resources

/** The system dimen "status_bar_height", 0 if absent. */
val statusBarHeight: Int
    get() {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
