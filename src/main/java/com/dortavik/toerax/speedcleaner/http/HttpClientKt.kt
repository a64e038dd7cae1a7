/*
 * Turns OkHttp calls into suspend functions and uses them to post report JSON. join reports only
 * whether the status was 200 and logs start and outcome events. await returns the body text via
 * AwaitCallback. postOrKeep retries a post once and stores it in the database when both attempts
 * fail.
 */
@file:JvmName("HttpClientKt")

package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.room.AppDataBase
import com.dortavik.toerax.speedcleaner.room.FBEvent
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * 执行请求，返回码为200时返回true
 */
suspend fun Call.join(isFromDatabase: Boolean = false): Boolean =
    suspendCancellableCoroutine {
        FireBaseManager.logEventWithOutTBA("te_start", null)
        // Unlike await, no cancellation handler is registered here, so the call is only cancelled
        // once its callback finds the coroutine gone.
        this.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (it.isActive) {
                    FireBaseManager.logEventWithOutTBA("te_false", "0")
                    it.resume(false)
                } else {
                    cancel()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Only the code and message are read, so the body is closed at once.
                response.close()
                // Any response, whatever its status, starts UploadFromDataBase.send unless this
                // call itself came from the database.
                if (!isFromDatabase){
                    MainScope().launch {
                        UploadFromDataBase.send()
                    }
                }
                if (it.isActive) {
                    if (response.code == 200) {
                        FireBaseManager.logEventWithOutTBA("te_true", null)
                        it.resume(true)
                    } else {
                        FireBaseManager.logEventWithOutTBA("te_false", response.message)
                        it.resume(false)
                    }
                } else {
                    cancel()
                }
            }

        })
    }

/**
 * 执行请求，返回应答正文；失败、非2xx或无正文时为空串
 */
suspend fun Call.await(): String = suspendCancellableCoroutine {
    // Cancelling the coroutine cancels the network call, which then ends in onFailure without
    // resuming.
    it.invokeOnCancellation { cancel() }
    enqueue(AwaitCallback(it, this))
}

/**
 * Posts [json] to the report server, two attempts 10 s apart; after the second failure the body is
 * kept as an FBEvent row to be sent again.
 */
suspend fun postOrKeep(json: String) {
    var time = 2
    while (time > 0) {
        val request = Request.Builder().url(HttpClient.apiServers).post(json.toByteArray().toRequestBody()).build()
        if (HttpClient.client.newCall(request).join()) return
        // With time starting at 2, a first failure leaves 1 and waits 10 seconds; a second failure
        // reaches 0, stores the JSON and ends the loop.
        if (--time == 0) {
            AppDataBase.getInstance().fbEventDao().insertFBEvent(FBEvent(json))
        } else {
            delay(10_000)
        }
    }
}
