/*
 * Turns an interstitial load result into the answer for a suspended coroutine. On success the ad
 * and its load time are stored on the AdItem and the continuation resumes with that item; on
 * failure the error is logged for the position and it resumes with null.
 */
package com.dortavik.toerax.speedcleaner.ad.loader

import com.dortavik.toerax.speedcleaner.ad.AdItem
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.tools.log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 插页广告加载回调
 * */
internal class InterstitialLoadCallback(
    private val adPosition: AdPosition,
    private val adItem: AdItem,
    private val callBack: CancellableContinuation<AdItem?>
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(e: LoadAdError) {
        adPosition.log("广告加载失败 id=${adItem.id} 优先级=${adItem.priorityKey} error=${e.message}")
        // Resuming a continuation that was already resumed or cancelled throws, so resume happens
        // only while it is still active; otherwise it is just cancelled.
        if (callBack.isActive) {
            callBack.resume(null)
        } else {
            callBack.cancel()
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        adItem.apply {
            interstitialAd = ad
            createTime = System.currentTimeMillis()
        }
        if (callBack.isActive) {
            callBack.resume(adItem)
        } else {
            callBack.cancel()
        }
    }
}
