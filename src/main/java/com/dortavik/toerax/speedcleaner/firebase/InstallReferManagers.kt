/*
 * Works out whether an install counts as plan A or plan B from the Play Install Referrer string,
 * and stores that choice in MMKV so it is decided only once. getInstallRefer starts a coroutine
 * that tries up to four times, each try running parseInstallResult under an 8000 ms timeout.
 * parseInstallResult turns the referrer client's callback into a suspended string, stores the
 * referrer details, reports the category to FireBaseManager, calls InstallServers.send, and maps
 * the string to true or false. Once a try gives a Boolean, the plan is stored as 1 or 0, and
 * isPlanA and logInstallReferEvent read it back from there.
 */
package com.dortavik.toerax.speedcleaner.firebase

import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.http.InstallServers
import com.dortavik.toerax.speedcleaner.tools.log
import com.dortavik.toerax.speedcleaner.tools.getUuid
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.tencent.mmkv.MMKV
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object InstallReferManagers {
    /**
     * Key-value store shared by every method here; the key "install_refer_manager_plan" holds the
     * decided plan.
     */
    val mmkv: MMKV = MMKV.mmkvWithID("install_refer_manager", 0)
    var referrerClient: InstallReferrerClient? = null
    /**
     * Filled in on an IO thread by each getInstallRefer call, so it keeps its default until that
     * lookup finishes and stays at the default if the lookup throws.
     */
    var isLimitAd = false
    var admobID = ""
    var getInstallReferJob: Job? = null
    /**
     * Returns the job that is running or has just been started, so callers can join or watch it.
     */
    fun getInstallRefer(): Job? {
        MainScope().launch(Dispatchers.IO) {
            try {
                isLimitAd =
                    AdvertisingIdClient.getAdvertisingIdInfo(SpeedCleanerApplication.getInstance()).isLimitAdTrackingEnabled
                admobID = AdvertisingIdClient.getAdvertisingIdInfo(SpeedCleanerApplication.getInstance()).id
            } catch (e: Throwable) {
                // advertising info is optional
            }
        }
        // Only the referrer job is guarded against duplicates; the advertising lookup above runs
        // again on every call.
        if (getInstallReferJob?.isActive == true) return getInstallReferJob
        getInstallReferJob = MainScope().launch {
            // A plan already stored means no new query, and the job finishes at once.
            if (isPlanA() != null) return@launch
            FireBaseManager.logEvent("install_r_1")
            // Worst case is four tries of 8000 ms each plus a 2000 ms pause after each, about 40 s
            // in total.
            repeat(4) {
                withTimeoutOrNull(8000) {
                    log("InstallReferManagers", "开始第${it}次获取InstallRefer")
                    val result = parseInstallResult()
                    // Ends the connection after every try, whether it succeeded or not, so the
                    // next try starts with a fresh client.
                    runCatching { referrerClient?.endConnection() }
                    if (result != null) {
                        FireBaseManager.logEvent("install_r_2")
                        log(
                            "InstallReferManagers",
                            "获取结束 ${if (result == true) "A 方案" else "B 方案"}"
                        )
                        if (result) mmkv.encode("install_refer_manager_plan", 1)
                        if (!result) mmkv.encode("install_refer_manager_plan", 0)
                        logInstallReferEvent()
                        // Cancelling the outer job stops the remaining repeats; the following
                        // delay then throws the cancellation out of the loop.
                        this@launch.cancel()
                    }
                }
                delay(2000)
            }
            // After four tries without a result the job ends cancelled, so the next
            // getInstallRefer call sees it inactive and starts over.
            if (isActive) cancel()
        }
        return getInstallReferJob
    }

    private suspend fun parseInstallResult(): Boolean? {
        // Any response code not handled below leaves the continuation pending until the 8000 ms
        // timeout cancels it, so that try yields no result.
        return suspendCancellableCoroutine<String?> { continuation ->
            // A timed-out attempt ends its connection here, before the next one makes a new client.
            continuation.invokeOnCancellation { runCatching { referrerClient?.endConnection() } }
            runCatching {
                referrerClient = InstallReferrerClient.newBuilder(SpeedCleanerApplication.getInstance()).build()
                referrerClient?.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerServiceDisconnected() {

                    }

                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                runCatching {
                                    // The client was assigned just before startConnection, so it
                                    // is set when this callback runs.
                                    val details = referrerClient!!.installReferrer
                                    val queryString = details.installReferrer ?: ""
                                    mmkv.encode("speed_Cleaner_queryString", queryString)
                                    mmkv.encode(
                                        "speed_cleaner_installVersion",
                                        details.installVersion ?: ""
                                    )
                                    mmkv.encode(
                                        "referrer_click_timestamp_seconds",
                                        details.referrerClickTimestampSeconds
                                            ?: System.currentTimeMillis()
                                    )
                                    mmkv.encode(
                                        "install_begin_timestamp_seconds",
                                        details.installBeginTimestampSeconds
                                            ?: System.currentTimeMillis()
                                    )
                                    mmkv.encode(
                                        "referrer_click_timestamp_server_seconds",
                                        details.referrerClickTimestampServerSeconds
                                            ?: System.currentTimeMillis()
                                    )
                                    mmkv.encode(
                                        "install_begin_timestamp_server_seconds",
                                        details.installBeginTimestampServerSeconds
                                            ?: System.currentTimeMillis()
                                    )
                                    mmkv.encode("isGetInstallReferSuccess", true)
                                    // The raw query string goes on to classification; an exception
                                    // while reading or storing the details resumes with an empty
                                    // string instead.
                                    if (continuation.isActive) continuation.resume(queryString) else continuation.cancel()
                                }.onFailure {
                                    if (continuation.isActive) continuation.resume("") else continuation.cancel()
                                }
                            }
                            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED,
                            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                if (continuation.isActive) continuation.resume("") else continuation.cancel()
                            }
                        }
                    }
                })
            }.onFailure {
                if (continuation.isActive) continuation.resume("") else continuation.cancel()
            }
        }.let {
            // A null string is reported as an empty result and returns null, so getInstallRefer
            // tries again.
            if (it == null) {
                FireBaseManager.setInstallReferResult("")
                return@let null
            }
            when {
                // The gclid group is checked before fb4a, so a string that has both is reported
                // under the gclid label.
                it.contains("gclid")
                        || it.contains("not%20set")
                        || it.contains("not set")
                        || it.contains("youtubeads") ->
                    FireBaseManager.setInstallReferResult("gclid / not%20set / not set / youtubeads")
                it.contains("fb4a") -> FireBaseManager.setInstallReferResult("fb4a")
                it.contains("organic") -> FireBaseManager.setInstallReferResult("organic")
                else -> FireBaseManager.setInstallReferResult("empty")
            }
            val currentTimeMillis = System.currentTimeMillis()
            // Records when this upload happened and under which UUID, just before
            // InstallServers.send runs.
            mmkv.encode("lastUpInstallTimes", currentTimeMillis)
            mmkv.encode("lastUpInstallUUID", getUuid())
            InstallServers.send()
            // Ad-source markers give true (plan A) and anything else gives false, for example
            // "utm_source=google&gclid=x" logs install_r_3 "2" and returns true,
            // "utm_medium=organic" logs install_r_4 "1" and returns false, and "" logs install_r_4
            // "2" and returns false.
            return@let when {
                it.contains("fb4a")
                        || it.contains("gclid")
                        || it.contains("not%20set")
                        || it.contains("not set")
                        || it.contains("youtubeads") ->
                    when {
                        // Here fb4a is checked first, so a string with both fb4a and gclid logs
                        // "1" even though its reported result used the gclid label.
                        it.contains("fb4a") -> FireBaseManager.logEvent("install_r_3", "1")
                        it.contains("gclid") -> FireBaseManager.logEvent("install_r_3", "2")
                        it.contains("not%20set") -> FireBaseManager.logEvent("install_r_3", "3")
                        it.contains("not set") -> FireBaseManager.logEvent("install_r_3", "4")
                        it.contains("youtubeads") -> FireBaseManager.logEvent("install_r_3", "5")
                        else -> {
                            FireBaseManager.logEvent("install_r_3", "")
                        }
                    }.let {
                        true
                    }
                it.contains("organic") -> FireBaseManager.logEvent("install_r_4", "1").let { false }
                else -> FireBaseManager.logEvent("install_r_4", "2").let { false }
            }
        }
    }

    /**
     * -1 is the default when nothing is stored, so null means not decided yet, 1 means plan A, and
     * any other stored number means plan B.
     */
    fun isPlanA(): Boolean? {
        val result = mmkv.decodeInt("install_refer_manager_plan", -1)
        if (result == -1) return null
        return result == 1
    }

    /**
     * Logs nothing until a plan is stored; otherwise logs install_r_5 for plan A or install_r_6
     * for plan B.
     */
    fun logInstallReferEvent() {
        if (isPlanA() == null) return
        if (isPlanA() == true) FireBaseManager.logEvent("install_r_5") else FireBaseManager.logEvent(
            "install_r_6"
        )
    }

}
