/*
 * One junk entry with app details, path and size; it starts checked.
 */
package com.dortavik.toerax.speedcleaner.bean

import android.graphics.drawable.Drawable

data class Junk(val appName: String,val appIcon: Drawable?, val packageName: String,val path: String, var size: Long) {
    var isChecked = true
}
