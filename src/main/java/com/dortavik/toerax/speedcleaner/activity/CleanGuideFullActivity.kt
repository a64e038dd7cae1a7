/*
 * Shows a clean prompt for a junk size read from the launching intent, showing it as a number and
 * a separate unit label, and posts a back-scan-init event through AppUtils when the clean button
 * is tapped.
 */
package com.dortavik.toerax.speedcleaner.activity

import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.databinding.ActivityCleanGuideFullActiivtyBinding
import com.dortavik.toerax.speedcleaner.tools.getSizeText
import com.dortavik.toerax.speedcleaner.tools.getSizeUnit

class CleanGuideFullActivity : BaseActivity<ActivityCleanGuideFullActiivtyBinding>() {

    // Junk size passed by the caller, falling back to the cached app memory size
    val junkSize: Long by lazy {
        // A missing "junkSize" extra makes getLongExtra return the default; the elvis operator
        // covers a null intent.
        intent?.getLongExtra( "junkSize", CacheManagers.appMemoryCacheSize ) ?: CacheManagers.appMemoryCacheSize
    }

    override fun getViewBindings(): ActivityCleanGuideFullActiivtyBinding {
        return ActivityCleanGuideFullActiivtyBinding.inflate( layoutInflater )
    }

    override fun initViews() {
        // The number and unit come from the same junkSize, so the two labels stay consistent.
        binding.junkSizeTextView.text = getSizeText( junkSize )
        binding.JunkSizeUnit.text = getSizeUnit( junkSize )
        binding.cleanButton.setOnClickListener { AppUtils.reqMsgEvent( AppUtils.EVENT_BACK_SCAN_INIT ) }
    }

}
