/*
 * Builds its own OkHttp client and polls an IP lookup URL until a non-empty reply arrives or the
 * caller's counter runs out, then stores the reply's "ip" field in currentIp. The counter is a
 * shared Ref.IntRef, so the caller can see how many attempts remain.
 */
package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.tools.currentIp
import com.dortavik.toerax.speedcleaner.tools.setting
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.tls.OkHostnameVerifier
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

suspend fun CoroutineScope.fetchIp(times: Ref.IntRef) {
    // Any exception thrown inside, such as from the call or from parsing the reply as JSON, ends
    // the loop without further retries.
    runCatching {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        val sslParams = HttpsUtils.getSslSocketFactory()
        val newBuilder = OkHttpClient.Builder()
        newBuilder.readTimeout(65, TimeUnit.SECONDS)
        newBuilder.connectTimeout(65, TimeUnit.SECONDS)
        newBuilder.writeTimeout(65, TimeUnit.SECONDS)
        newBuilder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager)
        newBuilder.hostnameVerifier(OkHostnameVerifier)
        newBuilder.addInterceptor(logging)

        val client = newBuilder.build()
        // With times at 3 and an empty reply each time, three requests run, each followed by a 60
        // s wait, including after the last.
        while (times.element > 0) {
            val builder = Request.Builder()
            builder.url(setting("ip_url", "https://ip.seeip.org/geoip/"))
            builder.method("GET", null)
            val call = client.newCall(builder.build())
            val body = call.await()
            if (body.isNotEmpty()){
                currentIp = JSONObject(body).optString("ip")
                // Zeroing the counter ends the loop; cancel() then cancels the receiver scope, not
                // only this loop.
                times.element=0
                cancel()
            }else{
                times.element--
                delay(60_000)
            }
        }
    }
}
