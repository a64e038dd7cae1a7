@file:JvmName("HttpClientKt")

package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * 执行请求，返回码为200时返回true
 */
suspend fun Call.join(isFromDatabase: Boolean = false): Boolean =
    suspendCancellableCoroutine {
        FireBaseManager.logEventWithOutTBA("te_start", null)
        this.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (it.isActive) {
                    FireBaseManager.logEventWithOutTBA("te_false", "0")
                    it.resume(false)
                } else {
                    // The coroutine was cancelled, so nothing is resumed and the call is cancelled
                    // instead.
                    cancel()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Any response, whatever its code, triggers an upload from the database. Calls
                // from there pass true so they don't start another.
                if (!isFromDatabase){
                    MainScope().launch {
                        UploadFromDataBase.send()
                    }
                }
                if (it.isActive) {
                    // Only exactly 200 counts as success. Other 2xx codes resume false.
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
