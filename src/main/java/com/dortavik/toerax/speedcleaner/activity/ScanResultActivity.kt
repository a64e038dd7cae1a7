/*
 * Lists what the scan found per category and lets the user check or uncheck categories and single
 * cache or temp files, then starts the clean animation with the size of the checked part. The
 * category objects come from CleanManagers and the item lists from CacheManagers and FileManagers,
 * so flips here change state held there. Each flip redraws the check marks, refreshes both lists
 * and recomputes the button's size through chosenSize.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cclean.noeforyou.gg.R
import com.dortavik.toerax.speedcleaner.adapter.ScanItemAdapter
import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.base.BaseActivityClickListener
import com.dortavik.toerax.speedcleaner.bean.Junk
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers.AnimationType
import com.dortavik.toerax.speedcleaner.clean.FileManagers
import com.dortavik.toerax.speedcleaner.databinding.ActivityScanResultBinding
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.formatSize
import com.dortavik.toerax.speedcleaner.tools.getSizeText
import com.dortavik.toerax.speedcleaner.tools.getSizeUnit

/** The scan's findings by category; the checked ones are what the clean deletes. */
class ScanResultActivity : BaseActivity<ActivityScanResultBinding>() {
    /**
     * Read once when the screen is built; the flips below change isChecked on these objects.
     */
    val memoryJunk = CleanManagers.memoryJunk
    val cacheJunk = CleanManagers.cacheJunk
    val residualJunk = CleanManagers.residualJunk
    val tempJunk = CleanManagers.tempJunk
    val logJunk = CleanManagers.logJunk
    val apkJunk = CleanManagers.apkJunk

    /**
     * The total found, passed in by the starter; 0 when the extra is missing. Only the header uses
     * it, and the button shows chosenSize instead.
     */
    private val junkSize by lazy { intent.getLongExtra("junkSize", 0L) }

    override fun getViewBindings() = ActivityScanResultBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.toolBar.titleNameView.text = getString(R.string.junk_clean)
        binding.junkSizeTextView.text = getSizeText(junkSize)
        binding.junkSizeUnitTextView.text = getSizeUnit(junkSize)
        binding.memoryCacheSizeTextView.text = formatSize(CacheManagers.appMemoryCacheSize)
        binding.cacheSizeTextView.text = formatSize(CacheManagers.cacheFileSize)
        binding.residualSizeTextView.text = formatSize(CacheManagers.residualFileSize)
        binding.tempSizeTextView.text = formatSize(FileManagers.getTmpFileSize())
        binding.logFileSizeTextView.text = formatSize(FileManagers.getLogFileSize())
        binding.apkSizeTextView.text = formatSize(FileManagers.getAppFileSize())
        binding.cacheFileRecyclerView.layoutManager = LinearLayoutManager(this)
        // Rows report taps through flipItem, which changes only the tapped item.
        binding.cacheFileRecyclerView.adapter = ScanItemAdapter(CacheManagers.cacheFileList, 0, ::flipItem)
        binding.tempFileRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.tempFileRecyclerView.adapter = ScanItemAdapter(FileManagers.tempFileList, 1, ::flipItem)
        binding.memoryCacheCheck.setOnClickListener { flip(memoryJunk) }
        binding.residualCacheCheck.setOnClickListener { flip(residualJunk) }
        binding.logFileCheck.setOnClickListener { flip(logJunk) }
        // Flipping cache or temp sets every item to the category's new state, e.g. unchecking the
        // category unchecks all its files, so their sum in chosenSize drops to 0.
        binding.cacheFilesCheck.setOnClickListener { flip(cacheJunk, CacheManagers.cacheFileList) }
        binding.tempFilesCheck.setOnClickListener { flip(tempJunk, FileManagers.tempFileList) }
        // The apk mark is not part of showChecks, so it is drawn only through setAppFiles.
        binding.apkCheck.setOnClickListener(BaseActivityClickListener(this))
        binding.cleanButton.setOnClickListener {
            // The size is taken before finish(); closing this screen means going back from the
            // animation does not return to these results.
            AnimationActivity.start(this, AnimationType.CLEAN, chosenSize(), FromType.Result)
            finish()
        }
        showChecks()
        setAppFiles()
        setButtonTextView()
    }

    /** Flips a category; the cache and temp categories carry their items along. */
    private fun flip(junk: Junk, items: List<Junk> = emptyList()) {
        junk.isChecked = !junk.isChecked
        // Items take the category's new value, not a flip of their own, so mixed items all end up
        // the same.
        items.forEach { it.isChecked = junk.isChecked }
        showChecks()
        setButtonTextView()
    }

    /**
     * The category mark stays as it was, but chosenSize still counts the item, because for cache
     * and temp it sums the checked items and ignores the category flag.
     */
    private fun flipItem(item: Junk) {
        item.isChecked = !item.isChecked
        showChecks()
        setButtonTextView()
    }

    private fun showCheck(view: ImageView, junk: Junk) =
        view.setImageResource(if (junk.isChecked) R.mipmap.icon_checked else R.mipmap.icon_not_check)

    private fun showChecks() {
        showCheck(binding.memoryCacheCheck, memoryJunk)
        showCheck(binding.cacheFilesCheck, cacheJunk)
        showCheck(binding.residualCacheCheck, residualJunk)
        showCheck(binding.tempFilesCheck, tempJunk)
        showCheck(binding.logFileCheck, logJunk)
        // Whole lists are refreshed because a category flip can change the check of every row.
        binding.cacheFileRecyclerView.adapter?.notifyDataSetChanged()
        binding.tempFileRecyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Public, unlike showChecks, and the only place the apk mark is redrawn.
     */
    fun setAppFiles() = showCheck(binding.apkCheck, apkJunk)

    /** What the clean would delete: the checked items of cache and temp, the other checked categories whole. */
    private fun chosenSize() = (if (memoryJunk.isChecked) CacheManagers.appMemoryCacheSize else 0L) +
        CacheManagers.cacheFileList.filter { it.isChecked }.sumOf { it.size } +
        (if (residualJunk.isChecked) CacheManagers.residualFileSize else 0L) +
        FileManagers.tempFileList.filter { it.isChecked }.sumOf { it.size } +
        (if (logJunk.isChecked) FileManagers.getLogFileSize() else 0L) +
        (if (apkJunk.isChecked) FileManagers.getAppFileSize() else 0L)

    /**
     * Called at start and after every flip. For example, with memory checked at 100 MB, cache
     * items of 30 MB (checked) and 20 MB (unchecked) and the rest unchecked, the button shows the
     * formatted 130 MB.
     */
    fun setButtonTextView() {
        binding.cleanButton.text = getString(R.string.clean_size, formatSize(chosenSize()))
    }
}
