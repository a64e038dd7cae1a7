/*
 * Runs InstallReferManagers' install-referrer job against a Play Store faked in Robolectric's
 * package manager, whose bound referrer service answers with the current referrer. restart()
 * starts a fresh job each time, because the manager and its stored values persist. plan() joins
 * isPlanA() with the stored installReferResult, so one string checks both. Tests wrapped in serve
 * read the install posts back from a local server by their "pedantic" field. The last test feeds
 * remote-config defaults to check that the two remote readers fall back on bad values.
 */
package com.dortavik.toerax.speedcleaner

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.firebase.getRemoteNotifyTimes
import com.dortavik.toerax.speedcleaner.firebase.getRemoteOpenLoadAdTime
import com.dortavik.toerax.speedcleaner.http.InstallServers
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ReferrerTest : AppTest() {
    private var referrer = ""

    /** Runs the referrer job again (the object outlives the app) until it ends. */
    private fun restart() {
        // With the old job cancelled and cleared, getInstallRefer() hands back a new job, asserted
        // non-null.
        InstallReferManagers.getInstallReferJob?.cancel()
        InstallReferManagers.getInstallReferJob = null
        val job = InstallReferManagers.getInstallRefer()!!
        waitUntil { job.isCompleted }
    }

    /** A Play Store in the host whose referrer service answers [referrer]. */
    private fun playStore() {
        val vending = "com.android.vending"
        val service = ComponentName(vending, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply {
                packageName = vending
                versionCode = 90_000_000
                applicationInfo = ApplicationInfo().apply { packageName = vending }
            })
            addServiceIfNotPresent(service)
            // The package, the service and its bind intent filter let the referrer client's bind
            // resolve to this component.
            addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            // The bundle's timestamps and version come back unchanged in the install post checked
            // below.
            override fun c(args: Bundle) = bundleOf("install_referrer" to referrer,
                "referrer_click_timestamp_seconds" to 11L, "install_begin_timestamp_seconds" to 22L,
                "referrer_click_timestamp_server_seconds" to 33L, "install_begin_timestamp_server_seconds" to 44L,
                "install_version" to "2.0")
        })
    }

    private fun plan() = "${InstallReferManagers.isPlanA()} ${FireBaseManager.mmkv.decodeString("installReferResult", "")}"

    @Test
    fun startWithoutPlayStoreGivesPlanB() {
        restart()
        // With no Play Store the bind fails, so the job settles on plan B with result "empty" and
        // no success flag.
        assertEquals("false empty", plan())
        assertEquals(false, InstallReferManagers.mmkv.decodeBool("isGetInstallReferSuccess", false))
    }

    @Test
    fun gclidReferrerGivesPlanAAndReportsInstallOnce() = serve { posts ->
        referrer = "utm_source=google-play&gclid=abc"
        playStore()
        restart()
        // A second run and an extra InstallServers.send() still leave a single install post.
        restart()
        runBlocking { InstallServers.send() }
        assertEquals("true gclid / not%20set / not set / youtubeads", plan())
        val install = posts.named("miltonic").single()
        assertEquals(listOf(referrer, 11L, 22L, 33L, 44L, "2.0"), listOf(install.getString("squishy"),
            install.getLong("titanium"), install.getLong("cutset"), install.getLong("hyde"), install.getLong("puffy"),
            install.getString("terse")))
    }

    @Test
    fun markersDecidePlanInOrder() = serve { posts ->
        playStore()
        val paid = "true gclid / not%20set / not set / youtubeads install_r_3"
        // Each pair gives a referrer and the expected plan, result, report name and "wide%cloy"
        // value, which counts up for each report of that name. A gclid wins over fb4a. A gclid,
        // "not set" in either spelling, or youtubeads gives the paid plan A result. Organic gives
        // plan B "organic", and anything else gives plan B "empty".
        listOf(
            "gclid=1&utm_source=fb4a" to "$paid 1",
            "utm_source=fb4a" to "true fb4a install_r_3 1",
            "gclid=1" to "$paid 2",
            "utm_medium=not%20set&utm_source=organic" to "$paid 3",
            "utm_medium=not set" to "$paid 4",
            "utm_source=youtubeads" to "$paid 5",
            "utm_medium=organic" to "false organic install_r_4 1",
            "utm_source=other" to "false empty install_r_4 2",
        ).forEach { (ref, want) ->
            referrer = ref
            // Clearing the stored plan makes each referrer decide it afresh.
            InstallReferManagers.mmkv.encode("install_refer_manager_plan", null as String?)
            // Only reports posted after this index belong to this referrer.
            val from = posts.size
            restart()
            val reports = { posts.drop(from).filter { it.optString("pedantic") in setOf("install_r_3", "install_r_4") } }
            waitUntil { reports().isNotEmpty() }
            assertEquals(ref, want, "${plan()} ${reports()[0].getString("pedantic")} ${reports()[0].getString("wide%cloy")}")
        }
    }

    @Test
    fun remoteSettingsReadValuesElseDefaults() {
        // read() sets defaults for as many keys as values are given, so read() with no values maps
        // no key.
        fun read(vararg values: String): String {
            val task = Firebase.remoteConfig.setDefaultsAsync(
                listOf("remote_notify_times", "remote_open_ad_time_hour").zip(values).toMap())
            waitUntil { task.isComplete }
            return "${getRemoteNotifyTimes()} ${getRemoteOpenLoadAdTime()}"
        }
        // Valid values read back as 3 and 12. A non-JSON count, a negative hour, JSON without
        // times, an hour past Int range and missing keys all give 10 and 999.
        assertEquals(listOf("3 12", "10 999", "10 999", "10 999"),
            listOf(read("""{"times":3}""", "12"), read("abc", "-5"), read("{}", "99999999999"), read()))
    }
}
