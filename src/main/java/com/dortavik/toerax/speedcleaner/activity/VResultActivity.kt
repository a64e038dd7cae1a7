/*
 * Shows the outcome of a VPN action: the image and message follow VpnManagers.isConnected(), and a
 * list of four optimisation shortcuts each opens AnimationActivity with its matching animation
 * type and then closes this screen. The back press and onResume both run in lifecycleScope and
 * read the AdRepository-style cache through AdPosition.getCache, showing an interstitial
 * (backMain) or a native ad (resultNative). In both the shown-ad and empty-cache cases they call
 * AdRequestManagers.send again for the same position.
 */
package com.dortavik.toerax.speedcleaner.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dortavik.toerax.speedcleaner.activity.CleanResultActivity.CleanResultItem
import com.dortavik.toerax.speedcleaner.ad.AdPosition
import com.dortavik.toerax.speedcleaner.ad.AdRequestManagers
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.base.BaseActivity
import com.dortavik.toerax.speedcleaner.base.BaseAdapter
import com.dortavik.toerax.speedcleaner.base.BaseRecyclerViewHolder
import com.dortavik.toerax.speedcleaner.clean.CleanManagers
import com.dortavik.toerax.speedcleaner.databinding.ActivityVresultBinding
import com.dortavik.toerax.speedcleaner.databinding.ItemResultBinding
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.tools.FromType
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers
import com.cclean.noeforyou.gg.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The screen's layout comes from ActivityVresultBinding, inflated in getViewBindings.
 */
class VResultActivity :BaseActivity<ActivityVresultBinding>(){
    override fun getViewBindings(): ActivityVresultBinding {
        return ActivityVresultBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        FireBaseManager.logEvent("pagee", null)
        binding.toolBar.titleNameView.text = getString(R.string.result)
        // The connection state is read once here, so the image and text match the state at setup,
        // not any later change.
        if(VpnManagers.isConnected()){
            binding.resultImageView.setImageResource(R.mipmap.icon_v_result_conn)
            binding.resultTextView.text = getString(R.string.connected_successfully)
        }else{
            binding.resultImageView.setImageResource(R.mipmap.icon_v_result_discon)
            binding.resultTextView.text = getString(R.string.disconnected_successfully)
        }

        // Rows appear in the order they are added below: booster, clean, battery, cpu.
        val data = ArrayList<CleanResultItem>()

        // Arguments go in the order icon, name, button label, description, which onBindViewHolder
        // maps to item.icon, name, button and des.
        val booster = CleanResultItem(
            R.mipmap.icon_result_booster,getString(R.string.phone_booster),
            getString(R.string.OPTIMIZE),getString(R.string.ram_use))

        val clean = CleanResultItem(
            R.mipmap.icon_result_clean,getString(R.string.junk_clean),
            getString(R.string.CLEAN_NOW),getString(R.string.scan_junk))

        val battery = CleanResultItem(
            R.mipmap.icon_result_battery,getString(R.string.Battery_Saver),
            getString(R.string.OPTIMIZE),getString(R.string.battery_saver))

        val cpu = CleanResultItem(
            R.mipmap.icon_result_cpu,getString(R.string.CPU_Cooler),
            getString(R.string.COOL_DOWN),getString(R.string.result_cpu_cooler))

        data.add(booster)
        data.add(clean)
        data.add(battery)
        data.add(cpu)

        binding.recyclerview.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        binding.recyclerview.adapter = object : BaseAdapter<CleanResultItem>(data) {
            override fun getBindings(group: ViewGroup): ViewBinding {
                return ItemResultBinding.inflate(LayoutInflater.from(group.context), group, false)
            }

            override fun onBindViewHolder(holder: BaseRecyclerViewHolder<*>, position: Int) {
                val itemBinding = holder.binding as ItemResultBinding
                // list is the data passed to BaseAdapter, so position 0 is booster and position 3
                // is cpu.
                val item = list[position]
                itemBinding.iconView.setImageResource(item.icon)
                itemBinding.nameView.text = item.name
                itemBinding.buttonView.text = item.button
                itemBinding.desc.text = item.des
                itemBinding.root.setOnClickListener {
                    val type = FromType.Result
                    // Open the animation screen matching the tapped feature
                    when (item) {
                        // The tapped item is matched against the four locals built above, and
                        // every branch passes FromType.Result as the source.
                        booster -> AnimationActivity.start(this@VResultActivity,
                            CleanManagers.AnimationType.PHONE_BOOST, from = type)
                        clean -> AnimationActivity.start(this@VResultActivity,
                            CleanManagers.AnimationType.SCAN, from = type)
                        battery -> AnimationActivity.start(this@VResultActivity,
                            CleanManagers.AnimationType.BATTERY, from = type)
                        cpu -> AnimationActivity.start(this@VResultActivity,
                            CleanManagers.AnimationType.CPU_COOLER, from = type)
                    }
                    // Finishing after the launch removes this screen, so going back from the
                    // animation does not return here.
                    finish()
                }
            }
        }

    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the screen only closes through the finish calls
        // below.
        lifecycleScope.launch {
            val p = AdPosition.backMain
            p.getCache(this@VResultActivity)?.showInterstitialAd(
                this@VResultActivity,
                p, showAction = {
                    AdRequestManagers.send(AdPosition.backMain)
                }){
                // Once the ad closes, MainActivity is started only if the application reports it
                // is in front. Otherwise this activity stays open.
                if( SpeedCleanerApplication.getInstance().isInFront){
                    startActivity(Intent(this@VResultActivity, MainActivity::class.java))
                    finish()
                }

            }?:let {
                AdRequestManagers.send(AdPosition.backMain)
                startActivity(Intent(this@VResultActivity, MainActivity::class.java))
                finish()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // After 200 ms the state is checked again. If the activity was paused in that window,
            // for example the user left at once, no event is logged and no ad is loaded.
            delay(200)
            if(lifecycle.currentState<Lifecycle.State.RESUMED){
                return@launch
            }
            FireBaseManager.logEvent("ad_enter", "7")
            // Wait for a pending native ad request before reading the cache
            AdRequestManagers.send(AdPosition.resultNative)?.join()
            val p = AdPosition.resultNative
            // The native ad is placed into binding.adContainer. The lambda sends a fresh request
            // for the same position.
            p.getCache(this@VResultActivity, false, false)?.showNativeAd(this@VResultActivity, binding.adContainer,p) {
                AdRequestManagers.send(AdPosition.resultNative)
            }?:let {
                AdRequestManagers.send(AdPosition.resultNative)
            }
        }

    }
}
