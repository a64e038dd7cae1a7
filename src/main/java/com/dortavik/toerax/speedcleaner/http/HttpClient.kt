/*
 * Builds one shared, lazily created OkHttpClient with 65-second timeouts and an interceptor that
 * stamps fixed headers and query parameters onto every request. The header and parameter values
 * are gathered into HeaderClient.Builder maps once, when the client is first used. HeaderClient
 * then copies them into each outgoing request and its URL. apiServers reads the report endpoint
 * from settings, with a built-in default.
 */
package com.dortavik.toerax.speedcleaner.http

import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.tools.getDeviceId
import com.dortavik.toerax.speedcleaner.tools.setting
import com.dortavik.toerax.speedcleaner.tools.totalSize
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

object HttpClient {

    /**
     * A getter, so setting is consulted on each access rather than once.
     */
    val apiServers: String get() = setting("api_servers", "https://api.host.example/basic/blitz")

    /**
     * 初始化okhttpClient
     */
    @JvmStatic
    val client: OkHttpClient by lazy {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

        val builder = OkHttpClient().newBuilder()
            .readTimeout(65, TimeUnit.SECONDS)
            .connectTimeout(65, TimeUnit.SECONDS)
            .writeTimeout(65, TimeUnit.SECONDS)

        builder.addInterceptor(loggingInterceptor)

        val headerClient = HeaderClient.Builder()
            .addHeader("catkin",getDeviceId())
            .addHeader("grew","")
            .addHeader("destroy", SpeedCleanerApplication.getInstance().packageName)
            .addQueryParam("brant", URLEncoder.encode(Locale.getDefault().language))
            .addQueryParam("aurora", URLEncoder.encode(System.currentTimeMillis().toString()))
            .addQueryParam("longleg", URLEncoder.encode(totalSize.toString()))

        builder.addInterceptor(HeaderClient(headerClient))

       return@lazy builder.build()
    }

    class HeaderClient(val builder: Builder) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            //获取request
            val request = chain.request()
            //从request中获取原有的HttpUrl实例oldHttpUrl
            val oldHttpUrl = request.url
            //获取request的创建者builder
            val requestBuilder = request.newBuilder()

            //重建request
            val newUrlBuilder = oldHttpUrl.newBuilder()
            for (key in builder.headers.keys) {
                val value: String = builder.headers.get(key) ?: continue

                // addHeader appends rather than replaces, so a header name already on the request
                // is sent with both values.
                requestBuilder.addHeader(key, value)
            }
            for (key in builder.queryParams.keys) {
                val value: String? = builder.queryParams.get(key)
                // addQueryParameter appends, so a parameter already on the URL with the same name
                // stays and the new one follows it.
                newUrlBuilder.addQueryParameter(key, value)
            }
            val newFullUrl = newUrlBuilder.build()

            return chain.proceed(requestBuilder.url(newFullUrl).build())
        }

        class Builder {
            /**
             * Keyed maps, so adding the same name twice keeps only the last value.
             */
            val headers: HashMap<String, String> = HashMap()
            val queryParams: HashMap<String, String> = HashMap()

            fun addHeader(key: String, value: String): Builder {
                headers.put(key, value)
                return this
            }

            fun addQueryParam(key: String, value: String): Builder {
                queryParams.put(key, value)
                return this
            }
        }
    }
}
