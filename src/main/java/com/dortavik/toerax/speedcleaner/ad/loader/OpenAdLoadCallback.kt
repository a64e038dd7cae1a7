/*
 * Adapts the app-open ad load callback to a suspended coroutine: a loaded AppOpenAd is stored on
 * the AdItem with its load time and returned through the continuation, and a failure is logged for
 * the position and returned as null.
 */
package com.dortavik.toerax.speedcleaner.ad.loader

import com.dortavik.toerax.speedcleaner.ad.AdItem
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.tools.log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class OpenAdLoadCallback(
    private val adItem: AdItem,
    private val callback: CancellableContinuation<AdItem?>,
    private val adPosition: AdPosition) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(e: LoadAdError) {
        adPosition.log("广告加载失败 id=${adItem.id} 优先级=${adItem.priorityKey} error=${e.message}")
        if (callback.isActive) {
            callback.resume(null)
        } else {
            callback.cancel()
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        adItem.apply {
            openAd = ad
            createTime = System.currentTimeMillis()
        }
        // The isActive check keeps resume from running on a continuation that has already
        // finished, which would throw.
        if (callback.isActive) {
            callback.resume(adItem)
        } else {
            callback.cancel()
        }
    }
}
