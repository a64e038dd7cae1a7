/*
 * Reports a paid-ad event to the API server and keeps it in the local database when every attempt
 * fails. send starts sendAdEvents on a main scope with a shared counter of 3. Each pass serializes
 * the AdBean with Gson and posts it, and the Boolean from join decides whether the pass succeeded.
 */
package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.http.bean.AdBean
import com.dortavik.toerax.speedcleaner.room.AppDataBase
import com.dortavik.toerax.speedcleaner.room.FBEvent
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object AdEventServers {
    /** Posts the paid-ad report, three attempts; see [sendAdEvents]. */
    fun send(adBean: AdBean) {
        MainScope().launch { sendAdEvents(Ref.IntRef().apply { element = 3 }, adBean) }
    }
}

suspend fun CoroutineScope.sendAdEvents(times: Ref.IntRef, adBean: AdBean) {
    while (times.element > 0) {
        val request: Request = Request.Builder()
            .url(HttpClient.apiServers)
            .post(Gson().toJson(adBean).toByteArray().toRequestBody())
            .build()
        val posted = HttpClient.client.newCall(request).join()
        if (posted) {
            times.element = 0
            // Zeroing the counter ends the loop, and cancel also stops the launched scope.
            cancel()
        } else {
            // The counter goes 3→2 and 2→1 with a 10 s wait each time, then 1→0, which stores the
            // event as an FBEvent without waiting.
            times.element--
            if (times.element == 0)
                AppDataBase.getInstance().fbEventDao().insertFBEvent(FBEvent(Gson().toJson(adBean)))
            else delay(10 * 1000L)
        }
    }
}
