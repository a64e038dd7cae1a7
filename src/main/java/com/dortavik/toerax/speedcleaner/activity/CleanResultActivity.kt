/*
 * Shows the outcome screen after a cleaning or optimizing task and offers the other tasks as next
 * steps. The task kind and the freed byte count arrive as intent extras written by start and read
 * lazily. initViews fills the header for that kind, logs a per-kind event and builds a list of the
 * remaining tasks; tapping one launches that task and finishes this screen. onResume requests and
 * shows a native ad in the page's container, while a back press logs a per-kind event and goes
 * home, through an interstitial when one is cached.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.AdRequestManagers
import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.base.BaseAdapter
import com.dortavik.toerax.speedcleaner.base.BaseRecyclerViewHolder
import com.dortavik.toerax.speedcleaner.clean.CacheManagers
import com.dortavik.toerax.speedcleaner.clean.CleanManagers
import com.dortavik.toerax.speedcleaner.databinding.ActivityCleanResultBinding
import com.dortavik.toerax.speedcleaner.databinding.ItemResultBinding
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.tools.ResultType
import com.dortavik.toerax.speedcleaner.tools.px
import com.dortavik.toerax.speedcleaner.tools.getSizeText
import com.dortavik.toerax.speedcleaner.tools.getSizeUnit

import com.cclean.noeforyou.gg.R

import kotlinx.coroutines.launch

class CleanResultActivity : BaseActivity<ActivityCleanResultBinding>() {

    /**
     * Falls back to CLEAN when the extra is missing or is not a ResultType, so the screen is still
     * laid out for the junk clean case.
     */
    val resultType by lazy {
        intent?.getSerializableExtra("resultType") as? ResultType ?: ResultType.CLEAN
    }
    /**
     * Byte count shown only for CLEAN; it is 0 when the extra is absent.
     */
    private val junkSize by lazy {
        intent?.getLongExtra("junkSize", 0L) ?: 0L
    }

    override fun getViewBindings(): ActivityCleanResultBinding {
        return ActivityCleanResultBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        when (resultType) {
            ResultType.CLEAN -> {
                FireBaseManager.logEvent("pagea", null)
                // Stores the current time in milliseconds under lastResultShowTimes, only for the
                // CLEAN result; the other kinds leave the stored value untouched.
                CacheManagers.mmkv.encode(
                    "lastResultShowTimes",
                    System.currentTimeMillis()
                )
                binding.toolBar.titleNameView.text = getString(R.string.junk_clean)
                // getSizeText and getSizeUnit split the one byte count into number text and unit
                // text, shown in two separate views.
                binding.junkSizeTextView.text = getSizeText(junkSize);
                binding.junkSizeUnitTextView.text = getSizeUnit(junkSize);
            }

            ResultType.BATTERSAVER -> {
                FireBaseManager.logEvent("pagec", null)
                binding.toolBar.titleNameView.text = getString(R.string.Battery_Saver)
                // The non-clean kinds have no size, so the unit and description views are hidden
                // and the number view shows a fixed OPTIMIZED label at a smaller size.
                binding.junkSizeUnitTextView.visibility = View.GONE
                binding.descView.visibility = View.GONE
                binding.junkSizeTextView.text = getString(R.string.OPTIMIZED)
                binding.junkSizeTextView.textSize = 10.px.toFloat()
            }

            ResultType.PHONEBOOSTER -> {
                FireBaseManager.logEvent("pageb", null)
                binding.toolBar.titleNameView.text = getString(R.string.phone_booster)
                binding.junkSizeUnitTextView.visibility = View.GONE
                binding.descView.visibility = View.GONE
                binding.junkSizeTextView.text = getString(R.string.OPTIMIZED)
                binding.junkSizeTextView.textSize = 10.px.toFloat()
            }
            ResultType.CPUCOOLIER-> {
                FireBaseManager.logEvent("paged", null)
                binding.toolBar.titleNameView.text = getString(R.string.cpu_cooler)
                binding.junkSizeUnitTextView.visibility = View.GONE
                binding.descView.visibility = View.GONE
                binding.junkSizeTextView.text = getString(R.string.OPTIMIZED)
                binding.junkSizeTextView.textSize = 10.px.toFloat()
            }
            // NETWORK sets up the same layout as the other optimize kinds but logs no event here.
            ResultType.NETWORK -> {
                binding.toolBar.titleNameView.text = getString(R.string.Net_Protection)
                binding.junkSizeUnitTextView.visibility = View.GONE
                binding.descView.visibility = View.GONE
                binding.junkSizeTextView.text = getString(R.string.OPTIMIZED)
                binding.junkSizeTextView.textSize = 10.px.toFloat()
            }
        }
        // All five items are built on every call; only the filtering below decides which of them
        // appear.
        val phoneBooster = CleanResultItem(
            R.mipmap.icon_result_booster,
            getString(R.string.phone_booster),
            getString(R.string.OPTIMIZE),
            getString(R.string.ram_use),
        )
        val clean = CleanResultItem(
            R.mipmap.icon_result_clean,
            getString(R.string.junk_clean),
            getString(R.string.CLEAN_NOW),
            getString(R.string.scan_junk)
        )
        val batterySaver = CleanResultItem(
            R.mipmap.icon_result_battery,
            getString(R.string.Battery_Saver),
            getString(R.string.OPTIMIZE),
            getString(R.string.battery_saver)
        )
        val cpuCooler = CleanResultItem(
            R.mipmap.icon_result_cpu,
            getString(R.string.CPU_Cooler),
            getString(R.string.COOL_DOWN),
            getString(R.string.result_cpu_cooler)
        )
        val network = CleanResultItem(
            R.mipmap.icon_result_vpn,
            getString(R.string.Net_Protection),
            getString(R.string.CONNECT),
            getString(R.string.result_vpn)
        )

        // Each check leaves out the item matching the current kind and keeps the fixed order
        // booster, clean, battery, cooler, network. For CLEAN the list is booster, battery,
        // cooler, network; for NETWORK it is the first four.
        val list = ArrayList<CleanResultItem>()

        if (resultType != ResultType.PHONEBOOSTER) {
            list.add(phoneBooster)
        }
        if (resultType != ResultType.CLEAN) {
            list.add(clean)
        }
        if (resultType != ResultType.BATTERSAVER) {
            list.add(batterySaver)
        }
        if (resultType != ResultType.CPUCOOLIER) {
            list.add(cpuCooler)
        }
        if (resultType != ResultType.NETWORK) {
            list.add(network)
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        // The adapter reads from the local list it was given, so row positions follow the filtered
        // order above.
        binding.recyclerview.adapter = object : BaseAdapter<CleanResultItem>(list) {
            override fun getBindings(parent: ViewGroup): ViewBinding {
                return ItemResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            override fun onBindViewHolder(holder: BaseRecyclerViewHolder<*>, position: Int) {
                // The cast holds because getBindings always inflates ItemResultBinding.
                val binding = holder.binding as ItemResultBinding
                val data = list[position]
                binding.iconView.setImageResource(data.icon)
                binding.nameView.text = data.name
                binding.buttonView.text = data.button
                binding.desc.text = data.des
                binding.rootView.setOnClickListener {
                    val fromType = FromType.Result
                    // when matches by data class equality. The five items differ in icon and name,
                    // so each tap resolves to exactly one branch. Each animation task starts with
                    // 0 as its size argument and tags its origin as Result.
                    when (data) {
                        phoneBooster -> AnimationActivity.start(
                            this@CleanResultActivity,
                            CleanManagers.AnimationType.PHONE_BOOST,
                            0L,
                            fromType
                        )

                        clean -> AnimationActivity.start(
                            this@CleanResultActivity,
                            CleanManagers.AnimationType.SCAN,
                            0L,
                            fromType
                        )

                        batterySaver -> AnimationActivity.start(
                            this@CleanResultActivity,
                            CleanManagers.AnimationType.BATTERY,
                            0L,
                            fromType
                        )

                        cpuCooler -> AnimationActivity.start(
                            this@CleanResultActivity,
                            CleanManagers.AnimationType.CPU_COOLER,
                            0L,
                            fromType
                        )

                        // The network item opens VActivity instead of an animation, passing true.
                        network -> VActivity.start(this@CleanResultActivity, true)
                        else -> {}
                    }
                    // Finishes on every tap, including the empty else branch, so this result
                    // screen is not left below the next task.
                    finish()
                }
            }

        }
    }

    /**
     * Does not call the superclass, so leaving the screen depends entirely on the coroutine below
     * starting MainActivity and finishing. NETWORK falls into else and logs nothing.
     */
    override fun onBackPressed() {

        when (resultType) {
            ResultType.CLEAN -> FireBaseManager.logEvent("gohomea", null)
            ResultType.BATTERSAVER -> FireBaseManager.logEvent("gohomec", null)
            ResultType.PHONEBOOSTER -> FireBaseManager.logEvent("gohomeb", null)
            ResultType.CPUCOOLIER-> FireBaseManager.logEvent("gohomed", null)
            else -> {}
        }


        lifecycleScope.launch {
            AdPosition.backMain.apply {
                // When a cached interstitial exists it is shown. showAction requests a new
                // backMain ad as soon as one is shown, so a later back press can find one.
                getCache(this@CleanResultActivity)?.showInterstitialAd(
                    this@CleanResultActivity,
                    this,
                    showAction = {
                        AdRequestManagers.send(AdPosition.backMain)
                    }, closeAction = {
                        if (SpeedCleanerApplication.getInstance().isInFront) {
                            // Only navigates home if the app is in the foreground when the ad
                            // closes; otherwise this screen stays and home is not opened.
                            startActivity(
                                Intent(
                                    this@CleanResultActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        }
                    })
                    ?: let {
                        // Runs when getCache yields null, or when the show call itself yields
                        // null. It requests a backMain ad for later use and goes home straight
                        // away.
                        AdRequestManagers.send(this)
                        startActivity(
                            Intent(
                                this@CleanResultActivity,
                                MainActivity::class.java
                            )
                        )
                        finish()
                    }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen requests a native ad and tries to
        // show one.
        lifecycleScope.launch {
            // Suspends until the request returned by send finishes; if send returns null, the wait
            // is skipped.
            AdRequestManagers.send(AdPosition.resultNative)?.join()
            // Holds off showing until the activity is resumed, since the request may finish after
            // the user has left.
            lifecycleScope.launchWhenResumed {
                AdPosition.resultNative.apply {
                    // Passes false to getCache for this native slot. On success the ad is placed
                    // in adContainer and the callback requests a replacement; when no cached ad
                    // exists, a new request is sent instead.
                    getCache(this@CleanResultActivity, false)
                        ?.showNativeAd(
                            this@CleanResultActivity,
                            binding.adContainer,
                            this, {
                                AdRequestManagers.send(AdPosition.resultNative)
                            })
                        ?: let {
                            AdRequestManagers.send(this)
                        }
                }
            }
        }
    }

    /**
     * Row data for the next-step list. Because it is a data class, equality compares all four
     * fields, which the click handler relies on.
     */
    data class CleanResultItem(
        val icon: Int,
        val name: String,
        val button: String,
        val des: String,
    )

    companion object {

        /**
         * The extra keys here must match the lazy readers above; the ResultType enum is passed as
         * a Serializable extra.
         */
        fun start(activity: AppCompatActivity, resultType: ResultType, junkSize: Long) {
            val intent = Intent(activity, CleanResultActivity::class.java)
            intent.putExtra("resultType", resultType)
            intent.putExtra("junkSize", junkSize)
            activity.startActivity(intent)
        }

    }


}
