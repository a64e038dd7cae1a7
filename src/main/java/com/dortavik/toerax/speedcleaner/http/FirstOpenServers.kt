package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.http.bean.AllProperty
import com.dortavik.toerax.speedcleaner.http.bean.Clown
import com.dortavik.toerax.speedcleaner.room.AppDataBase
import com.dortavik.toerax.speedcleaner.room.FBEvent
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object FirstOpenServers {
    val mmkv: MMKV = MMKV.mmkvWithID("first_open_store", 0)
    suspend fun send() {
        // Skips sending after an earlier run has finished.
        if (mmkv.decodeBool("isFirstOpenSuccess", false)) return
        var times = 5
        while (times > 0) {
            // The body is rebuilt each attempt so click_timestamp reflects the send time.
            val jsonObject = JSONObject().apply {
                put(
                    "clown",
                    JSONObject(
                        Gson().toJson(
                            Clown(
                                aurora = System.currentTimeMillis()
                            )
                        )
                    )
                )
                put("pedantic", "first_open")
                put("atlantes", JSONObject(Gson().toJson(AllProperty())))
            }
            val request: Request = Request.Builder()
                .url(HttpClient.apiServers)
                .method(
                    "POST",
                    jsonObject.toString().toByteArray().toRequestBody()
                )
                .build()
            val posted = HttpClient.client.newCall(request).join()
            if (posted) break
            if (times == 1) {
                // keep the failed event for a later retry
                AppDataBase.getInstance().fbEventDao()
                    .insertFBEvent(FBEvent(jsonObject.toString()))
            }
            // Every failed pass uses one of the five attempts and waits 10 s; only the last
            // failure is kept.
            times--
            delay(10 * 1000L)
        }
        // Set after a success or after all attempts, so a run cancelled earlier repeats on the
        // next call.
        mmkv.encode("isFirstOpenSuccess", true)
    }

}
