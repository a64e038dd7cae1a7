package com.dortavik.toerax.speedcleaner.ad

import com.dortavik.toerax.speedcleaner.ad.loader.InterstitialLoadCallback
import com.dortavik.toerax.speedcleaner.ad.loader.NativeAdEventListener
import com.dortavik.toerax.speedcleaner.ad.loader.NativeAdLoadedListener
import com.dortavik.toerax.speedcleaner.ad.loader.OpenAdLoadCallback
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object AdRequestManagers {
    private val loading = mutableMapOf<AdPosition, Job>()

    /**
     * Loads an ad for [position]: its items in priority order, stopping at the first that loads,
     * which is cached. Returns the loading job, the one already running for the position, or null
     * when nothing needs loading (a fresh ad is cached, no items, or past the daily cap).
     */
    fun send(position: AdPosition): Job? {
        if (position.cache?.let(AdPosition::isFresh) == true) return null
        loading[position]?.takeIf { it.isActive }?.let { return it }
        if (position.items.isEmpty() || DataManagers.isOverCap()) return null
        return MainScope().launch {
            for (item in position.items) {
                position.cache = load(position, item.copy()) ?: continue
                break
            }
        }.also { loading[position] = it }
    }

    private suspend fun load(position: AdPosition, item: AdItem): AdItem? = suspendCancellableCoroutine {
        val context = SpeedCleanerApplication.getInstance()
        val request = AdRequest.Builder().build()
        when (item.subtype) {
            "open" -> AppOpenAd.load(context, item.id, request, OpenAdLoadCallback(item, it, position))
            "interstitial" -> InterstitialAd.load(context, item.id, request, InterstitialLoadCallback(position, item, it))
            "native" -> AdLoader.Builder(context, item.id).forNativeAd(NativeAdLoadedListener(item, it))
                .withAdListener(NativeAdEventListener(position, item, it)).build().loadAd(request)
            else -> it.resume(null)
        }
    }
}
