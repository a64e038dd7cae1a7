/*
 * Sends one event as a JSON POST to HttpClient.apiServers from a coroutine on a new MainScope, so
 * send returns at once. The payload holds pedantic, an optional wide value, the serialized
 * AllProperty and a Clown stamped with the current time. Two attempts run 10 s apart, and if both
 * fail the JSON is saved as an FBEvent row.
 */
package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.http.bean.AllProperty
import com.dortavik.toerax.speedcleaner.http.bean.Clown
import com.dortavik.toerax.speedcleaner.room.AppDataBase
import com.dortavik.toerax.speedcleaner.room.FBEvent
import com.google.gson.Gson
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object LogEventServers {
    fun send(pedantic:String?,wide:String?){
        // The timestamp is taken once here, so a retry carries the original time.
        val bean = Clown(aurora = System.currentTimeMillis())
        val jsonObject = JSONObject()
        // org.json removes the key when the value is null, so a null pedantic leaves it out.
        jsonObject.put("pedantic",pedantic)
        if (!wide.isNullOrEmpty()){
            jsonObject.put("wide%cloy",wide)
        }
        val property = AllProperty()
        // Reparsing the Gson output nests the properties as an object rather than a quoted string.
        jsonObject.put("atlantes", JSONObject(Gson().toJson(property)))
        jsonObject.put("clown",JSONObject(Gson().toJson(bean)))
        MainScope().launch {
            var time = 2
            while (time>0){
                val builder = Request.Builder()
                builder.url(HttpClient.apiServers)
                builder.post(jsonObject.toString().toByteArray().toRequestBody())
                val request = builder.build()
                val newCall = HttpClient.client.newCall(request)
                if (newCall.join()){
                    cancel()
                    break
                }
                time--
                if (time==0){
                    // Keep the event locally after the last failed attempt
                    AppDataBase.getInstance().fbEventDao().insertFBEvent(FBEvent(jsonObject.toString()))
                }else{
                    delay(10_000)
                }

            }
        }

    }
}
