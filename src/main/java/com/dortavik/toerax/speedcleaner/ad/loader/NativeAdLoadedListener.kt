/*
 * Receives a loaded native ad, stores it with its load time in epoch milliseconds on the AdItem,
 * and resumes the waiting coroutine with that item, or cancels the continuation if it is no longer
 * active.
 */
package com.dortavik.toerax.speedcleaner.ad.loader

import com.dortavik.toerax.speedcleaner.ad.AdItem
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class NativeAdLoadedListener(
    private val adItem: AdItem,
    private val callBack: CancellableContinuation<AdItem?>
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        adItem.apply {
            this.nativeAd = nativeAd
            createTime = System.currentTimeMillis()
        }
        if (callBack.isActive) {
            callBack.resume(adItem)
        } else {
            callBack.cancel()
        }
    }
}
