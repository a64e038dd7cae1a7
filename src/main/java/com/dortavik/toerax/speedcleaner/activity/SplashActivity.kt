/*
 * Starts the open-ad load and a 10-second progress animation together; whichever ends first, the
 * bar jumps to full and the ad, if one is cached, is shown before next runs. A launch from a
 * notice is recognized by the animationType extra, whose value must be an AnimationType name.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.animation.ValueAnimator
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.AdRequestManagers
import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.clean.CleanManagers.AnimationType
import com.dortavik.toerax.speedcleaner.databinding.ActivitySplashBinding
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.notification.NotifyManager
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.mmkv
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Shows progress while the open ad loads (10 s at most), shows it if one came, then opens the home
 * screen, or the notice's AnimationActivity when a notice tap opened this screen.
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    private val animationType by lazy { intent.getStringExtra("animationType") }

    override fun getViewBindings() = ActivitySplashBinding.inflate(layoutInflater)

    override fun initViews() {
        FireBaseManager.isFromDeskLauncher = intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        // Only notice-opened launches carry animationType, so only they record the tap time.
        if (animationType != null) mmkv.encode("last_notice_click_times", System.currentTimeMillis())
        val progress = ValueAnimator.ofInt(0, 100).apply {
            duration = LOAD_TIME
            addUpdateListener { binding.progressBar.progress = it.animatedValue as Int }
            start()
        }
        lifecycleScope.launch {
            // send gives null when nothing needs loading, so join is skipped and the wait ends at
            // once; otherwise this waits for the load job, cut off after LOAD_TIME.
            withTimeoutOrNull(LOAD_TIME) { AdRequestManagers.send(AdPosition.loadingOpen)?.join() }
            progress.cancel()
            binding.progressBar.progress = 100
            // When getCache refuses the ad (stale, over the daily cap, or this screen not in
            // front), next runs directly; otherwise it is passed as the ad's close action.
            AdPosition.loadingOpen.getCache(this@SplashActivity)
                ?.showOpenAd(this@SplashActivity, AdPosition.loadingOpen, closeAction = ::next)
                ?: next()
        }
    }

    private fun next() {
        FireBaseManager.isColdLaunch = false
        val type = animationType
        if (type == null) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            // A missing or non-FromType extra falls back to NOTICE; only Battery and Storage pick
            // a notice type, and others pass null.
            val from = intent.getSerializableExtra("from") as? FromType ?: FromType.NOTICE
            val notice = when (from) {
                FromType.Battery -> NotifyManager.chargeNotice
                FromType.Storage -> NotifyManager.storageNotice
                else -> null
            }
            // valueOf throws IllegalArgumentException if the extra is not an AnimationType name.
            AnimationActivity.start(this, AnimationType.valueOf(type), from = from, noticeType = notice)
        }
        // Closing the splash means going back from the next screen does not return to it.
        finish()
    }

    companion object {
        const val LOAD_TIME = 10_000L
    }
}
