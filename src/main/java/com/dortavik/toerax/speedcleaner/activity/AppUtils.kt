package com.dortavik.toerax.speedcleaner.activity

import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication

/** Requests between screens: the clean guide asks the home screen to start the junk scan. */
object AppUtils {
    const val EVENT_BACK_SCAN_INIT = 1

    /** The request not yet taken; the home screen takes it when it is back in front. */
    var pendingEvent = 0

    /** Asks for [event] and leaves the screen in front (the guide), going back to the home screen. */
    fun reqMsgEvent(event: Int) {
        pendingEvent = event
        SpeedCleanerApplication.getInstance().frontActivity?.finish()
    }
}
