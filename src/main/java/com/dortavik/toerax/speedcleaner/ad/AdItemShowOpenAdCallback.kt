/*
 * Full-screen callback for app-open ads that mirrors the inline interstitial callback in AdItem.
 * Clicks and successful shows update DataManagers counts for item at adPosition, and a show also
 * runs showAction and logs "ad_success". Both dismissal and a failed show run closeAction, so the
 * caller resumes either way.
 */
package com.dortavik.toerax.speedcleaner.ad

import androidx.fragment.app.FragmentActivity
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdItemShowOpenAdCallback(private val adPosition: AdPosition, private val item: AdItem,
                               private val showAction:(()->Unit)?,
                               private val activity: FragmentActivity,
                               private val isConnect: Boolean,
                               private val closeAction:(()->Unit)?) :FullScreenContentCallback(){

    override fun onAdClicked() {
        DataManagers.upDataClickTimes(adPosition, item)
    }

    override fun onAdDismissedFullScreenContent() {
        closeAction?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        closeAction?.invoke()
    }

    override fun onAdShowedFullScreenContent() {
        showAction?.invoke()
        FireBaseManager.logEvent("ad_success", adPosition.getAdPositionValues(activity, isConnect))
        DataManagers.upDataShowTimes(adPosition, item)
    }
}
