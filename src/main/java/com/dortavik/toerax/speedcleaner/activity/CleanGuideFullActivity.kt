package com.dortavik.toerax.speedcleaner.activity

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.databinding.ActivityCleanGuideFullActiivtyBinding
import com.dortavik.toerax.speedcleaner.tools.getSizeText
import com.dortavik.toerax.speedcleaner.tools.getSizeUnit

class CleanGuideFullActivity : BaseActivity<ActivityCleanGuideFullActiivtyBinding>() {

    // Junk size passed by the caller, falling back to the cached app memory size
    val junkSize: Long by lazy {
        val intent = intent
        // If the intent is null or has no "junkSize" extra, the cached size is used. Being lazy,
        // that size is read on first access in initViews, not at construction.
        intent?.getLongExtra( "junkSize", CacheManagers.appMemoryCacheSize ) ?: CacheManagers.appMemoryCacheSize
    }

    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate( savedInstanceState )
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getViewBindings(): ActivityCleanGuideFullActiivtyBinding {
        // initViews casts binding to this type, so returning another binding would throw
        // ClassCastException.
        return ActivityCleanGuideFullActiivtyBinding.inflate( layoutInflater )
    }

    /**
     * Text and unit both come from the same junkSize, so they always describe one value.
     */
    override fun initViews() {
        ( binding as ActivityCleanGuideFullActiivtyBinding ).junkSizeTextView.text = getSizeText( junkSize )
        ( binding as ActivityCleanGuideFullActiivtyBinding ).JunkSizeUnit.text = getSizeUnit( junkSize )
        ( binding as ActivityCleanGuideFullActiivtyBinding ).cleanButton.setOnClickListener { AppUtils.reqMsgEvent( AppUtils.EVENT_BACK_SCAN_INIT ) }
    }

}
