/*
 * Loads the ad setup into AdPosition and counts the day's ad shows and clicks in MMKV, which
 * isOverCap compares with the setup's caps. The counters belong to the day stored under
 * ad_times_day, and counts from any other day read as zero.
 */
package com.dortavik.toerax.speedcleaner.ad

import com.cclean.noeforyou.gg.R
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.tools.log
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.dortavik.toerax.speedcleaner.tools.today
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.json.JSONObject

object DataManagers {
    /** Daily caps of the setup: no ad is handed out once the day's shows or clicks reach them. */
    var maxShowTimes = 0
    var maxClickTimes = 0

    /**
     * Reads the ad setup: the remote value "ad_data", or the shipped res/raw/ad_data.json when there
     * is none. Each position gets its items, highest priorityKey first.
     */
    fun getAdData() {
        val app = SpeedCleanerApplication.getInstance()
        // An empty remote value falls back to the shipped file; JSONObject throws on malformed
        // JSON from either source.
        val json = JSONObject(Firebase.remoteConfig.getString("ad_data").ifEmpty {
            app.resources.openRawResource(R.raw.ad_data).bufferedReader().use { it.readText() }
        })
        // Defaults of 30 shows and 5 clicks apply when the setup omits the keys.
        maxShowTimes = json.optInt("maxShow", 30)
        maxClickTimes = json.optInt("maxClick", 5)
        AdPosition.values().forEach { position ->
            val array = json.optJSONArray(position.name)
            position.items = (0 until (array?.length() ?: 0)).map {
                val item = array!!.getJSONObject(it)
                // getString throws if an item lacks an id; a missing priorityKey reads as 0 and
                // sorts last.
                AdItem(item.getString("id"), item.optInt("priorityKey"), item.optString("platformSupport"), item.optString("subtype"))
            }.sortedByDescending { it.priorityKey }
        }
    }

    /**
     * Counts from another day read as 0, e.g. yesterday's 30 shows give 0 today.
     */
    private fun times(key: String) = if (mmkv.decodeString("ad_times_day", "") == today) mmkv.decodeInt(key, 0) else 0

    /**
     * Both counts are read before the day is rewritten, so the first event of a new day stores
     * both as 0 and then its own key as 1; on the same day the counts are kept and one is
     * incremented.
     */
    private fun addTimes(key: String) {
        val show = times("ad_show_times")
        val click = times("ad_click_times")
        mmkv.encode("ad_times_day", today)
        mmkv.encode("ad_show_times", show)
        mmkv.encode("ad_click_times", click)
        mmkv.encode(key, times(key) + 1)
    }

    fun upDataShowTimes(adPosition: AdPosition, item: AdItem) {
        adPosition.log("展示 id=${item.id}")
        addTimes("ad_show_times")
    }

    fun upDataClickTimes(adPosition: AdPosition, item: AdItem) {
        adPosition.log("点击 id=${item.id}")
        addTimes("ad_click_times")
    }

    /**
     * Caps of 0 make this true at once, so no ad loads or is handed out.
     */
    fun isOverCap() = times("ad_show_times") >= maxShowTimes || times("ad_click_times") >= maxClickTimes
}
