package com.dortavik.toerax.speedcleaner.base

import com.dortavik.toerax.speedcleaner.activity.AnimationActivity
import com.dortavik.toerax.speedcleaner.activity.MainActivity
import com.dortavik.toerax.speedcleaner.clean.CleanManagers
import com.dortavik.toerax.speedcleaner.tools.FromType

/** What follows the home screen's CPU cooler ad: the CPU cooler itself. */
class ShowIndexClickAdListener(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        AnimationActivity.start(activity, CleanManagers.AnimationType.CPU_COOLER, from = FromType.INDEX_CLICK)
    }
}
