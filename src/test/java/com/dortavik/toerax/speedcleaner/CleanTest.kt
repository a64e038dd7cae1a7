package com.dortavik.toerax.speedcleaner

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.recyclerview.widget.RecyclerView
import com.cclean.noeforyou.gg.R
import com.dortavik.toerax.speedcleaner.activity.AnimationActivity
import com.dortavik.toerax.speedcleaner.activity.CleanResultActivity
import com.dortavik.toerax.speedcleaner.activity.CleanResultActivity.CleanResultItem
import com.dortavik.toerax.speedcleaner.activity.MainActivity
import com.dortavik.toerax.speedcleaner.activity.ScanResultActivity
import com.dortavik.toerax.speedcleaner.activity.VActivity
import com.dortavik.toerax.speedcleaner.activity.VResultActivity
import com.dortavik.toerax.speedcleaner.base.BaseAdapter
import com.dortavik.toerax.speedcleaner.bean.Junk
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers.AnimationType
import com.dortavik.toerax.speedcleaner.clean.FileManagers
import com.dortavik.toerax.speedcleaner.databinding.ItemResultBinding
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.ResultType
import com.dortavik.toerax.speedcleaner.tools.formatSize
import com.dortavik.toerax.speedcleaner.tools.getSizeText
import com.dortavik.toerax.speedcleaner.tools.getSizeUnit
import com.google.android.gms.ads.StandIn
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CleanTest : AppTest() {
    private val kept = "com.example.kept"
    private val gone = "com.example.gone"

    @Before
    fun checkAll() = with(CleanManagers) {
        listOf(memoryJunk, cacheJunk, residualJunk, tempJunk, logJunk, apkJunk).forEach { it.isChecked = true }
    }

    private fun file(root: File, path: String, size: Int) =
        File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg } })

    /** The storage: temp 10, log 20, apk 30, cache 40, residual 50; memory in use 60. */
    private fun junkStorage() = storage().also {
        install(kept)
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 1000; availMem = 940 })
        file(it, "a.tmp", 10); file(it, "b.log", 20); file(it, "c.apk", 30)
        file(it, "Android/data/$kept/cache/x", 40); file(it, "Android/data/$gone/files/y", 50)
    }

    private fun anim(type: AnimationType) = Robolectric.buildActivity(AnimationActivity::class.java,
        Intent(app, AnimationActivity::class.java).putExtra("animationType", type).putExtra("junkSize", 0L)
            .putExtra("from", FromType.INDEX_CLICK)).setup()

    private fun result(type: ResultType) = Robolectric.buildActivity(CleanResultActivity::class.java,
        Intent(app, CleanResultActivity::class.java).putExtra("resultType", type)).setup().get()

    private fun rows(list: RecyclerView) = (list.adapter as BaseAdapter<*>).list.map { (it as CleanResultItem).name }

    /** Binds the row named [name] as the list would and taps it. */
    private fun tap(list: RecyclerView, name: String) {
        val adapter = list.adapter as BaseAdapter<*>
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, rows(list).indexOf(name))
        (holder.binding as ItemResultBinding).rootView.performClick()
    }

    private fun started() = shadowOf(app).nextStartedActivity!!

    @Test
    fun scanShowsEachCategorysRealSize() {
        junkStorage()
        val scan = anim(AnimationType.SCAN).get()
        // The counter leaves its "0" once both scans have joined.
        waitUntil { idle(16); scan.binding.centerText.text.toString() != "0" }
        idle(7500)
        val found = follow(ScanResultActivity::class.java)
        assertEquals(210 + CacheManagers.indexTotalSize / 2, found.intent.getLongExtra("junkSize", -1))
        with(found.binding) {
            assertEquals(listOf(60L, 40, 50, 10, 20, 30).map { formatSize(it) }, listOf(memoryCacheSizeTextView,
                cacheSizeTextView, residualSizeTextView, tempSizeTextView, logFileSizeTextView, apkSizeTextView)
                .map { it.text.toString() })
        }
    }

    @Test
    fun scanOutlastingItsTimeoutStillReportsItsTotal() {
        junkStorage()
        // Every IO thread waits at the gate, so the scans can't run before the timeout (at most 6 s).
        val gate = CountDownLatch(1)
        repeat(maxOf(64, Runtime.getRuntime().availableProcessors())) { CacheManagers.scope.launch { gate.await() } }
        anim(AnimationType.SCAN)
        idle(6500)
        gate.countDown()
        waitUntil { idle(100); shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(210 + CacheManagers.indexTotalSize / 2, follow(ScanResultActivity::class.java).intent.getLongExtra("junkSize", -1))
    }

    @Test
    fun uncheckedApkIsKeptWhileCleanDeletesTheRest() {
        val root = junkStorage()
        runBlocking { CacheManagers.scanCache().join(); FileManagers.getFiles().join() }
        val choose = Robolectric.buildActivity(ScanResultActivity::class.java,
            Intent(app, ScanResultActivity::class.java).putExtra("junkSize", 210L)).setup().get()
        choose.binding.apkCheck.performClick()
        assertEquals(app.getString(R.string.clean_size, formatSize(180)), choose.binding.cleanButton.text.toString())
        choose.binding.cleanButton.performClick()
        val clean = follow(AnimationActivity::class.java)
        assertEquals(180L, clean.intent.getLongExtra("junkSize", 0))
        // The clean empties the lists as its last step.
        waitUntil { FileManagers.logFileList.isEmpty() }
        idle(8000)
        val done = follow(CleanResultActivity::class.java)
        assertTrue("result-int" in StandIn.requested)
        assertEquals(listOf(true, false, false, false, false), listOf("c.apk", "a.tmp", "b.log",
            "Android/data/$kept/cache/x", "Android/data/$gone/files/y").map { File(root, it).exists() })
        assertEquals("180 B", "${done.binding.junkSizeTextView.text} ${done.binding.junkSizeUnitTextView.text}")
    }

    @Test
    fun boosterCpuAndBatteryReachTheirResults() {
        mapOf(AnimationType.PHONE_BOOST to ResultType.PHONEBOOSTER, AnimationType.CPU_COOLER to ResultType.CPUCOOLIER,
            AnimationType.BATTERY to ResultType.BATTERSAVER).forEach { (type, result) ->
            anim(type)
            idle(6500)
            assertEquals(result, follow(CleanResultActivity::class.java).resultType)
        }
    }

    @Test
    fun animationLeftMidwayGoesOnWhenBackInFront() {
        val boost = anim(AnimationType.PHONE_BOOST).pause().stop()
        idle(6500)
        assertNull(shadowOf(app).peekNextStartedActivity())
        boost.restart().resume()
        idle()
        assertEquals(ResultType.PHONEBOOSTER, follow(CleanResultActivity::class.java).resultType)
    }

    @Test
    fun resultRowOpensItsFeatureAndBackGoesHome() {
        val clean = result(ResultType.CLEAN)
        tap(clean.binding.recyclerview, app.getString(R.string.Net_Protection))
        val v = started()
        assertEquals(VActivity::class.java.name to true, v.component!!.className to v.getBooleanExtra("connect", false))
        tap(clean.binding.recyclerview, app.getString(R.string.phone_booster))
        assertEquals(AnimationType.PHONE_BOOST, follow(AnimationActivity::class.java).intent.getSerializableExtra("animationType"))
        val vpn = Robolectric.buildActivity(VResultActivity::class.java).setup().get()
        tap(vpn.binding.recyclerview, app.getString(R.string.CPU_Cooler))
        assertEquals(AnimationType.CPU_COOLER, follow(AnimationActivity::class.java).intent.getSerializableExtra("animationType"))
        listOf(clean, vpn).forEach {
            StandIn.requested.clear()
            it.onBackPressed()
            idle()
            assertEquals(MainActivity::class.java.name, started().component!!.className)
            assertTrue("back-int" in StandIn.requested)
        }
    }

    @Test
    fun fileScanTakesJunkSuffixesDownToDepthEight() {
        val root = storage()
        listOf("a.tmp", "b.TEMP", "c.log", "d.apk", "e.AAB", "f.txt", "tmp", "1/2/3/4/5/6/7/8/g.log",
            "1/2/3/4/5/6/7/8/9/h.log").forEach { file(root, it, 1) }
        runBlocking { FileManagers.getFiles().join() }
        with(FileManagers) {
            assertEquals(listOf(listOf("a.tmp", "b.TEMP"), listOf("c.log", "g.log"), listOf("d.apk", "e.AAB")),
                listOf(tempFileList, logFileList, apkFileList).map { l -> l.map { it.appName }.sorted() })
        }
    }

    @Test
    fun cacheOfInstalledAppsResidualOfRemovedOnes() {
        install(kept)
        val data = File(storage(), "Android/data")
        listOf("$kept/cache/x", "$kept/WebCache/x", "$kept/files/x", "${app.packageName}/cache/x", "$gone/files/x",
            "$gone/cache/x", "$gone/loose").forEach { file(data, it, 5) }
        File(data, "$kept/emptycache").mkdirs()
        runBlocking { CacheManagers.scanCache().join() }
        fun paths(list: List<Junk>) = list.map { it.path.removePrefix("$data/") }.toSet()
        assertEquals(setOf("$kept/cache", "$kept/WebCache"), paths(CacheManagers.cacheFileList))
        assertEquals(setOf("$gone/files", "$gone/cache"), paths(CacheManagers.residualFileList))
    }

    @Test
    fun cleanDeletesCheckedItemsAndCheckedCategories() {
        val root = storage()
        fun junk(path: String, checked: Boolean = true) =
            Junk(path, null, "", File(root, path).path, 1).apply { isChecked = checked }
        listOf("cacheOn", "cacheOff", "tempOn", "tempOff", "log", "apk", "res/sub/f").forEach { file(root, it, 1) }
        CacheManagers.cacheFileList += listOf(junk("cacheOn"), junk("cacheOff", false))
        FileManagers.tempFileList += listOf(junk("tempOn"), junk("tempOff", false))
        // Log, apk and residual follow their category, not the item.
        FileManagers.logFileList += junk("log", false)
        FileManagers.apkFileList += junk("apk")
        CacheManagers.residualFileList += junk("res")
        CleanManagers.apkJunk.isChecked = false
        runBlocking { CleanManagers.startClean() }
        assertEquals(setOf("cacheOff", "tempOff", "apk"), root.list()!!.toSet())
        assertEquals(0L, CacheManagers.cacheFileSize + CacheManagers.residualFileSize + FileManagers.getAppFileSize())
    }

    @Test
    fun resultListsLeaveOutTheFeatureJustRun() {
        val names = listOf(R.string.phone_booster, R.string.junk_clean, R.string.Battery_Saver, R.string.CPU_Cooler,
            R.string.Net_Protection).map { app.getString(it) }
        listOf(ResultType.PHONEBOOSTER, ResultType.CLEAN, ResultType.BATTERSAVER, ResultType.CPUCOOLIER,
            ResultType.NETWORK).forEachIndexed { i, type ->
            assertEquals(names - names[i], rows(result(type).binding.recyclerview))
        }
        val vpn = Robolectric.buildActivity(VResultActivity::class.java).setup().get()
        assertEquals(names.dropLast(1), rows(vpn.binding.recyclerview))
    }

    @Test
    fun sizeTextAndUnitChangeAtTheirBounds() {
        assertEquals(listOf("0 B", "1023 B", "0.00 MB", "1024.00 MB", "1.00 GB"),
            listOf(0L, 1023, 1024, 1073741823, 1073741824).map { "${getSizeText(it)} ${getSizeUnit(it)}" })
    }
}
