package com.dortavik.toerax.speedcleaner.ad

import androidx.fragment.app.FragmentActivity
import com.dortavik.toerax.speedcleaner.tools.isInFront

/** The places that show ads; each keeps the ad loaded for it until one is handed out. */
enum class AdPosition {
    loadingOpen,
    indexInterstitial,
    resultInterstitial,
    backMain,
    resultNative;

    /** The position's ad setup, highest priority first (see [DataManagers.getAdData]). */
    var items: List<AdItem> = emptyList()
    var cache: AdItem? = null

    /**
     * Hands out the cached ad and empties the cache, or null when there is none, it is older than
     * [FRESH_TIME], the position is past its daily cap, or [needFront] and [activity] is not in front.
     */
    suspend fun getCache(activity: FragmentActivity, needFront: Boolean = true, checkCap: Boolean = true): AdItem? {
        val item = cache ?: return null
        if (!isFresh(item)) {
            cache = null
            return null
        }
        if (checkCap && DataManagers.isOverCap()) return null
        if (needFront && !isInFront(activity)) return null
        cache = null
        return item
    }

    fun getAdPositionValues(activity: FragmentActivity, isConnect: Boolean) = mapOf(
        "position" to name,
        "page" to activity.javaClass.simpleName,
        "vpn" to "$isConnect"
    )

    companion object {
        /** A loaded ad is handed out within 50 minutes of its load. */
        const val FRESH_TIME = 50 * 60 * 1000L

        fun isFresh(item: AdItem) = System.currentTimeMillis() - item.createTime <= FRESH_TIME
    }
}
