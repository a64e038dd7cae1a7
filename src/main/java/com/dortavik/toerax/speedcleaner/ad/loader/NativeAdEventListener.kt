/*
 * Handles native ad lifecycle events: a failed load logs the error and resumes the waiting
 * coroutine with null, while clicks and impressions are reported to DataManagers for this position
 * and item.
 */
package com.dortavik.toerax.speedcleaner.ad.loader

import com.dortavik.toerax.speedcleaner.ad.AdItem
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.DataManagers
import com.dortavik.toerax.speedcleaner.tools.log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NativeAdEventListener(
    private val adPosition: AdPosition,
    private val adItem: AdItem,
    private val callBack: CancellableContinuation<AdItem?>) : AdListener() {
    override fun onAdClicked() {
        DataManagers.upDataClickTimes(adPosition, adItem)
    }

    override fun onAdFailedToLoad(e: LoadAdError) {
        adPosition.log("广告加载失败 id=${adItem.id} 优先级=${adItem.priorityKey} error=${e.message}")
        // Same guard as the other loaders: a second resume would throw, so an inactive
        // continuation is only cancelled.
        if (callBack.isActive) {
            callBack.resume(null)
        } else {
            callBack.cancel()
        }
    }

    override fun onAdImpression() {
        DataManagers.upDataShowTimes(adPosition, adItem)
        // nativeAdShow is an optional hook that runs after the show is reported; when it is null
        // nothing happens.
        adItem.nativeAdShow?.invoke()
    }
}
