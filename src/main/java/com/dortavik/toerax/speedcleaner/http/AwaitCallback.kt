/*
 * Resumes a suspended coroutine with the text of an OkHttp response: the body of a 2xx response,
 * or an empty string on failure, another status or no body. If the continuation is no longer
 * active, the response is closed and the call cancelled instead of resuming.
 */
package com.dortavik.toerax.speedcleaner.http

import java.io.IOException
import java.nio.charset.Charset
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.readBomAsCharset
import kotlin.text.Charsets

class AwaitCallback(private val continuation: CancellableContinuation<String>,private val call : Call ): Callback{

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) {
            continuation.resume("")
        } else {
            this.call.cancel()
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (continuation.isActive) {
            val responseBody = if (response.code in 200..299) {
                val responseBody = response.body
                responseBody?.let {
                    it.source().use { source ->
                        val contentType = it.contentType()
                        val charset: Charset =
                            contentType?.charset() ?: Charsets.UTF_8
                        // A leading byte order mark, if present, is consumed and decides the
                        // charset; otherwise the Content-Type charset or UTF-8 is used.
                        source.readString(source.readBomAsCharset(charset))
                    }
                }.orEmpty()
            } else {
                ""
            }
            response.close()
            continuation.resume(responseBody)
        } else {
            response.close()
            this.call.cancel()
        }
    }

}
