/*
 * Home screen: shows the junk size found so far and a spinning indicator, and opens the boost,
 * battery, cooler, network protection and junk clean features. The clean path checks storage
 * access, asks through a dialog and then the platform permission or settings screen, and starts
 * the scan animation with the origin kept in scanFrom. On first launch it opens the clean guide.
 * The guide's request, left in AppUtils.pendingEvent, is taken in onResume and starts the scan
 * with origin GUIDE. showIndexClickAd shows the home interstitial when one is ready, and otherwise
 * asks for a load and continues at once.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.AdRequestManagers
import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.base.BaseActivityClickListener
import com.dortavik.toerax.speedcleaner.base.ShowIndexClickAdListener
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers.AnimationType
import com.dortavik.toerax.speedcleaner.databinding.ActivityMainBinding
import com.dortavik.toerax.speedcleaner.dialog.StoragePermissionDialog
import com.dortavik.toerax.speedcleaner.firebase.InstallReferManagers
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.formatSize
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.dortavik.toerax.speedcleaner.tools.today
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Kept in a field because the permission result callbacks below take no origin; they start the
     * scan with whatever clean() stored last.
     */
    private var scanFrom = FromType.INDEX_CLICK
    /**
     * On Android 11 and later the all-files-access settings screen returns no grant, so access is
     * checked again on return and the scan starts only if it is now granted.
     */
    private val storageSettings = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (hasStorage()) startScan()
    }
    /**
     * Below Android 11: the runtime permission result is a plain granted flag; a refusal ends the
     * flow without a scan.
     */
    private val storagePermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) startScan()
    }

    override fun getViewBindings() = ActivityMainBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.junkSizeTextView.text = formatSize(CacheManagers.indexTotalSize)
        binding.rotateView.startAnimation(
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 1500
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
            })
        binding.cleanButton.setOnClickListener { clean(FromType.INDEX_CLICK) }
        binding.phoneBooster.setOnClickListener {
            AnimationActivity.start(this, AnimationType.PHONE_BOOST, from = FromType.INDEX_CLICK)
        }
        binding.batterySaver.setOnClickListener {
            AnimationActivity.start(this, AnimationType.BATTERY, from = FromType.INDEX_CLICK)
        }
        binding.cpuCooler.setOnClickListener(BaseActivityClickListener(this))
        binding.networkProtection.setOnClickListener { VActivity.start(this, false) }
        // The guide comes once, on the first launch; after that the network offer, once a day.
        if (!mmkv.decodeBool("clean_guide_shown", false)) {
            mmkv.encode("clean_guide_shown", true)
            startActivity(Intent(this, CleanGuideFullActivity::class.java).putExtra("junkSize", CacheManagers.indexTotalSize))
        } else if (InstallReferManagers.mmkv.decodeString("v_full_screen_show", "") != today && !VpnManagers.isConnected()) {
            startActivity(Intent(this, VFullScreenActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // The guide sets this and finishes itself, so the request is seen here when the home
        // screen is resumed again.
        if (AppUtils.pendingEvent == AppUtils.EVENT_BACK_SCAN_INIT) {
            // Cleared before the scan starts so a later resume, for example when coming back from
            // the scan, does not start a second scan.
            AppUtils.pendingEvent = 0
            clean(FromType.GUIDE)
        }
    }

    /**
     * Android 11 and later use all-files access, and older versions use the WRITE_EXTERNAL_STORAGE
     * runtime permission; clean() and the storageSettings callback both rely on this check.
     */
    private fun hasStorage() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Environment.isExternalStorageManager()
    } else {
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /** Starts the junk scan, asking for storage access first where it is missing. */
    private fun clean(from: FromType) {
        scanFrom = from
        if (hasStorage()) {
            startScan()
            return
        }
        // If the user cancels the dialog, the dialog is only dismissed and no scan starts;
        // scanFrom keeps the origin until the next clean().
        StoragePermissionDialog().apply {
            allowMethod = {
                dismiss()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The package: URI opens the all-files-access page for this app itself rather
                    // than the general list.
                    storageSettings.launch(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")))
                } else {
                    storagePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            cancelAction = { dismiss() }
        }.show(supportFragmentManager, "storage")
    }

    /**
     * Uses the stored origin, e.g. GUIDE when the scan was requested through AppUtils, INDEX_CLICK
     * for the clean button.
     */
    private fun startScan() = AnimationActivity.start(this, AnimationType.SCAN, from = scanFrom)

    /** Tries the home interstitial, then runs [listener]. */
    fun showIndexClickAd(listener: ShowIndexClickAdListener) {
        lifecycleScope.launch {
            val position = AdPosition.indexInterstitial
            // getCache gives null when nothing is cached, the ad is stale, the daily cap is
            // reached or this screen is not in front. When an ad is shown, showAction asks for the
            // next load and listener is passed as closeAction. When no ad is handed out, the run
            // block asks for a load and calls listener at once.
            position.getCache(this@MainActivity)?.showInterstitialAd(this@MainActivity, position,
                showAction = { AdRequestManagers.send(position) }, closeAction = listener)
                ?: run {
                    AdRequestManagers.send(position)
                    listener()
                }
        }
    }
}
