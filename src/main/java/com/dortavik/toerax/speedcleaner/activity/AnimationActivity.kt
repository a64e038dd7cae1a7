/*
 * Shows a timed progress screen for one of several cleaning or boost actions, chosen by an intent
 * extra, and then moves on to a result screen. `start` packs the action type, junk size, origin
 * and optional notice into the intent, and the lazy fields read them back. `initViews` sets the
 * toolbar, texts and icon for each type, then launches a coroutine in `lifecycleScope` that waits
 * a random 3 to 6 second span. The clean and scan branches do work during that span: the clean
 * branch calls `CleanManagers.startClean`, and the scan branch runs cache and file scans. The
 * other branches only wait, through `startToResultActivity`. After the wait, each branch's
 * coroutine waits for the resumed state. It then either goes through `showResultInterAd` or starts
 * `ScanResultActivity`, and finishes.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.viewbinding.ViewBinding
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.AdRequestManagers
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers.AnimationType
import com.dortavik.toerax.speedcleaner.clean.FileManagers
import com.dortavik.toerax.speedcleaner.databinding.ActivityAnimationBinding
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.notification.NotifyManager
import com.dortavik.toerax.speedcleaner.notification.NotifyManager.NoticeType
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.ResultType
import com.dortavik.toerax.speedcleaner.tools.formatSize
import com.dortavik.toerax.speedcleaner.tools.isInFront
import com.cclean.noeforyou.gg.R
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AnimationActivity : BaseActivity<ActivityAnimationBinding>() {

    /**
     * The `as` cast throws if the extra is absent, so this activity must be started with the same
     * keys that `start` writes.
     */
    private val animationType by lazy<AnimationType> {
        intent.getSerializableExtra("animationType") as AnimationType
    }

    private val fromType by lazy<FromType> {
        intent.getSerializableExtra("from") as FromType
    }

    /**
     * A missing or null `noticeType` extra yields null here, which skips the notice logging in
     * `initViews`.
     */
    val noticeType by lazy<NoticeType?> {
        intent?.getParcelableExtra("noticeType")
    }

    /**
     * The `CacheManagers` fallback is used only when the extra is absent; `start` always writes
     * `junkSize`, 0 by default, so launches through `start` never reach it.
     */
    private val lastJunkSize by lazy<Long> {
        intent.getLongExtra("junkSize", CacheManagers.appMemoryCacheSize)
    }

    companion object {
        /**
         * The extra keys written here must match the keys read by the lazy fields above.
         */
        fun start(
            activity: AppCompatActivity,
            type: AnimationType,
            junkSize: Long = 0,
            from: FromType,
            noticeType: NoticeType? = null
        ) {
            val intent = Intent(activity, AnimationActivity::class.java)
            intent.putExtra("animationType", type)
            intent.putExtra("junkSize", junkSize)
            intent.putExtra("from", from)
            intent.putExtra("noticeType", noticeType)
            activity.startActivity(intent)
        }
    }

    override fun getViewBindings(): ActivityAnimationBinding {
        return ActivityAnimationBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        when(animationType) {
            AnimationType.CLEAN -> {
                FireBaseManager.logEvent("usea", null)
                binding.toolBar.titleNameView.text = getString(R.string.clean)
                binding.toolBar.backImageView.visibility = View.VISIBLE
                binding.toolBar.titleNameView.visibility = View.VISIBLE
                binding.descriptionText.text = getString(R.string.cleaning_for_junk)
                binding.centerImageView.setImageResource(R.mipmap.icon_center_clean)
                binding.rotateView.visibility = View.VISIBLE
                // Counts the label down linearly from `lastJunkSize` to 0; for example, 2,000,000
                // bytes over a 4000 ms duration shows about 1,000,000 at 2000 ms. Its duration is
                // a separate random draw from the timeout below.
                val animator = ValueAnimator.ofFloat(lastJunkSize.toFloat(), 0f).apply {
                    duration = scanDuration
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        binding.centerText.text = formatSize((it.animatedValue as Float).toLong())
                    }
                }

                lifecycleScope.launch {
                    // The timeout and the `delay` child each read `scanDuration` and get their own
                    // draw. If the timeout is 3500 ms and the delay is 5000 ms, cancellation ends
                    // the block at 3500 ms. `animator.start()` returns at once and is not tied to
                    // this block.
                    withTimeoutOrNull(scanDuration) {
                        launch {
                            animator.start()
                        }
                        launch {
                            CleanManagers.startClean()
                        }
                        launch {
                            delay(scanDuration)
                        }
                    }
                    // A paused activity waits here until it is resumed, then moves on.
                    whenResumed {}
                    // After resuming, the screen is held a further second before the result step.
                    delay(1000)
                    FireBaseManager.logEvent("lasta", null)
                    // The callback runs only when the ad path decides to continue. It carries
                    // `lastJunkSize` into the result screen and finishes this activity.
                    showResultInterAd {
                        CleanResultActivity.start(this@AnimationActivity, ResultType.CLEAN, lastJunkSize)
                        finish()
                    }
                }
            }
            AnimationType.PHONE_BOOST -> {
                FireBaseManager.logEvent("useb", null)
                binding.toolBar.backImageView.visibility = View.VISIBLE
                binding.toolBar.titleNameView.visibility = View.VISIBLE
                binding.toolBar.titleNameView.text = getString(R.string.phone_booster)
                binding.centerText.visibility = View.GONE
                binding.descriptionText.text = getString(R.string.accelerating)
                binding.centerImageView.setImageResource(R.mipmap.icon_center_booster)
                binding.rotateView.visibility = View.VISIBLE
                // These three branches do no work of their own; the shared helper only waits, logs
                // and moves on.
                startToResultActivity(ResultType.PHONEBOOSTER)
            }
            AnimationType.CPU_COOLER -> {
                FireBaseManager.logEvent("used", null)
                binding.toolBar.backImageView.visibility = View.VISIBLE
                binding.toolBar.titleNameView.visibility = View.VISIBLE
                binding.toolBar.titleNameView.text = getString(R.string.cpu_cooler)
                binding.centerText.visibility = View.GONE
                binding.descriptionText.text = getString(R.string.cooling_down)
                binding.centerImageView.setImageResource(R.mipmap.icon_center_cpu)
                binding.rotateView.visibility = View.VISIBLE
                startToResultActivity(ResultType.CPUCOOLIER)
            }
            AnimationType.BATTERY -> {
                FireBaseManager.logEvent("usec", null)
                binding.toolBar.backImageView.visibility = View.VISIBLE
                binding.toolBar.titleNameView.visibility = View.VISIBLE
                binding.toolBar.titleNameView.text = getString(R.string.batter_saver)
                binding.centerText.visibility = View.GONE
                binding.descriptionText.text = getString(R.string.cooling_down)
                binding.centerImageView.setImageResource(R.mipmap.icon_center_battery)
                binding.rotateView.visibility = View.VISIBLE
                startToResultActivity(ResultType.BATTERSAVER)
            }
            AnimationType.SCAN -> {
                FireBaseManager.logEvent("usea", null)
                binding.toolBar.titleNameView.text = getString(R.string.scan)
                binding.toolBar.backImageView.visibility = View.VISIBLE
                binding.toolBar.titleNameView.visibility = View.VISIBLE
                lifecycleScope.launch {
                    var totalJunkSize = 0L
                    // The scope still waits for its children after a timeout. Because the scan
                    // child runs as non-cancellable, this wait can last longer than the drawn
                    // timeout when the scans are slow.
                    withTimeoutOrNull(scanDuration) { //带上一个超时
                        launch {
                            // `totalJunkSize` is set only after both scans finish. If the timeout fires
                            // first, the scans still run to their end and set it, so
                            // ScanResultActivity receives the total. The index size is halved
                            // with integer division, so 5 adds 2.
                            withContext(NonCancellable) { totalJunkSize = getTotalJunkSize() + CacheManagers.indexTotalSize / 2 }
                            // The count-up starts only after the scans return, and it runs from 0
                            // to their combined total.
                            val max = totalJunkSize.toFloat()
                            val animator = ValueAnimator.ofFloat(0f, max).apply {
                                duration = scanDuration
                                interpolator = LinearInterpolator()
                                addUpdateListener {
                                    binding.centerText.text = formatSize((it.animatedValue as Float).toLong())
                                }
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator) {}

                                    // Sets the label to the full total when the animation ends, so
                                    // the last shown value matches `max`.
                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.centerText.text = formatSize(max.toLong())
                                    }

                                    override fun onAnimationStart(animation: Animator) {}

                                    override fun onAnimationCancel(animation: Animator) {}
                                })
                            }
                            animator.start()
                        }
                        launch {
                            delay(scanDuration)
                        }
                    }
                    whenResumed {}
                    // This branch waits 1.5 s and opens `ScanResultActivity` directly, without the
                    // interstitial path.
                    delay(1500)
                    Intent(this@AnimationActivity, ScanResultActivity::class.java).apply {
                        putExtra("junkSize", totalJunkSize)
                        startActivity(this)
                    }
                    finish()
                }
                // These branch's texts are set after the launch call. Hiding `rotateView` here
                // means the rotation check below skips the scan screen.
                binding.descriptionText.text = getString(R.string.scanning_for_junk)
                binding.centerImageView.setImageResource(R.mipmap.icon_scan_center)
                binding.rotateView.visibility = View.GONE
            }
            else -> {}
        }

        // Rotation runs only where a branch made `rotateView` visible: clean, boost, cooler and
        // battery.
        if (binding.rotateView.visibility == View.VISIBLE) {
            binding.rotateView.startAnimation(rotateAnimation)
        }


        // Up to two notice events are logged by comparing against the `NotifyManager` values. The
        // origin event on the last line is logged on every call, with `fromType.type` as its
        // value.
        if (noticeType != null) {
            if (noticeType == NotifyManager.chargeNotice) {
                FireBaseManager.logEvent("useall_a", "6")
            }
            if (noticeType == NotifyManager.storageNotice) {
                FireBaseManager.logEvent("useall_a", "7")
            }
        }
        FireBaseManager.logEvent("useall_a", fromType.type.toString())
    }

    /**
     * Waits until this activity is in front.
     */
    private fun showResultInterAd(close: () -> Unit) {
        // If `isInFront` is false, nothing below runs and `close` is never called.
        lifecycleScope.launchWhenResumed {
            if (isInFront(this@AnimationActivity)) {
                // When the show call runs, `showAction` sends a new ad request once the ad is
                // shown. `closeAction` navigates only if the app is in front when the ad closes.
                AdPosition.resultInterstitial.getCache(this@AnimationActivity)?.showInterstitialAd(
                    this@AnimationActivity,
                    AdPosition.resultInterstitial,
                    showAction = {
                        AdRequestManagers.send(AdPosition.resultInterstitial)
                    },
                    closeAction = {
                        if (SpeedCleanerApplication.getInstance().isInFront) {
                            close()
                        }
                    })
                    ?: run {
                        AdRequestManagers.send(AdPosition.resultInterstitial)
                        close()
                    }
            }
        }
    }

    /**
     * `coroutineScope` returns only after both launches finish, and each launch joins the job that
     * its scan returns. The six sizes are therefore read after both scans are done.
     */
    private suspend fun getTotalJunkSize(): Long {
        coroutineScope {
            launch {
                CacheManagers.scanCache().join()
            }
            launch {
                FileManagers.getFiles().join()
            }
        }
        return CacheManagers.cacheFileSize + CacheManagers.residualFileSize + CacheManagers.appMemoryCacheSize + FileManagers.getTmpFileSize() + FileManagers.getLogFileSize() + FileManagers.getAppFileSize()
    }

    /**
     * Turns the view one full circle about its centre every 820 ms, at constant speed, repeating
     * until the view's animation is cleared.
     */
    val rotateAnimation = RotateAnimation(
        0f,
        360f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        duration = 820
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
    }

    /**
     * A getter, so each read draws a new value from 3000 to 6000 ms inclusive. The timeout, the
     * delay and the animator duration in one branch usually differ.
     */
    val scanDuration get() = ((3000..6000).random()).toLong()

    /**
     * Logs an event per type, then opens `MainActivity` when the back icon is shown. Neither
     * `super` nor `finish` is called, so this activity stays alive, and its pending coroutine
     * continues once it is resumed again.
     */
    override fun onBackPressed() {
        when (animationType) {
            AnimationType.SCAN, AnimationType.CLEAN -> FireBaseManager.logEvent("gohomea", null)
            AnimationType.PHONE_BOOST -> FireBaseManager.logEvent("gohomeb", null)
            AnimationType.CPU_COOLER -> FireBaseManager.logEvent("gohomed", null)
            AnimationType.BATTERY -> FireBaseManager.logEvent("gohomec", null)
            else -> null
        }
        if (binding.toolBar.backImageView.visibility == View.VISIBLE) {
            startActivity(Intent(this@AnimationActivity, MainActivity::class.java))
        }
    }

    /**
     * Waits the shorter of two random draws: a 4200 ms timeout with a 3100 ms delay ends after
     * 3100 ms. After resuming, it logs the type's event and goes through the interstitial step. It
     * then opens `CleanResultActivity` with a junk size of 0.
     */
    fun startToResultActivity(type: ResultType) {
        lifecycleScope.launch {
            withTimeoutOrNull(scanDuration) {
                launch {
                    delay(scanDuration)
                }
            }
            whenResumed {}
            when (type) {
                ResultType.PHONEBOOSTER -> FireBaseManager.logEvent("lastb", null)
                ResultType.CPUCOOLIER -> FireBaseManager.logEvent("lastd", null)
                ResultType.BATTERSAVER -> FireBaseManager.logEvent("lastc", null)
                else -> null
            }
            showResultInterAd {
                CleanResultActivity.start(this@AnimationActivity, type, 0)
                finish()
            }
        }
    }

}
