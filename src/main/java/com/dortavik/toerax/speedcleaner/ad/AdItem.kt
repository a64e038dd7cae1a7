/*
 * Holds one loaded ad (app-open, interstitial or native) together with the identifiers it was
 * requested with, and shows it while reporting its lifecycle. Each show method attaches a
 * full-screen callback and a paid-event listener, logs "ad_start" and then calls show;
 * "ad_success" and the DataManagers show count follow only once the ad is actually on screen.
 * closeAction runs on dismissal, on a failed show, or straight away when nothing is loaded, so
 * callers always get control back. Every paid event becomes an AdBean sent through AdEventServers
 * and also feeds upLoadV3, which adds the revenue to a total kept in MMKV and reports it in
 * batches.
 */
package com.dortavik.toerax.speedcleaner.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dortavik.toerax.speedcleaner.app.SpeedCleanerApplication
import com.dortavik.toerax.speedcleaner.firebase.FireBaseManager
import com.dortavik.toerax.speedcleaner.http.AdEventServers
import com.dortavik.toerax.speedcleaner.http.bean.AdBean
import com.dortavik.toerax.speedcleaner.tools.adShowIp
import com.dortavik.toerax.speedcleaner.tools.currentIp
import com.dortavik.toerax.speedcleaner.tools.mmkv
import com.dortavik.toerax.speedcleaner.tools.getTotalAdsRevenue
import com.dortavik.toerax.speedcleaner.vpn.VpnManagers
import com.cclean.noeforyou.gg.R
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.math.BigDecimal
import java.util.Currency

/**
 * As a data class, equals and hashCode use only these four constructor values, so the loaded ad
 * objects, createTime and loadIp below play no part in comparisons.
 */
data class AdItem(val id:String, val priorityKey:Int, val platformSupport:String,val subtype:String){

    var openAd: AppOpenAd? = null
    var interstitialAd: InterstitialAd? = null
    var nativeAd: NativeAd? = null
    /**
     * showNativeAd fills this with the "ad_success" log for resultNative, and it is kept here to
     * be run later.
     */
    var nativeAdShow:(()->Unit)?=null
    var createTime = 0L
    /**
     * Read once when the item is created, giving the VPN server host if connected or currentIp
     * otherwise; paid reports send it as pullback next to adShowIp.
     */
    var loadIp = if (VpnManagers .isConnected()) VpnManagers.connectedServer.host else currentIp

    fun showInterstitialAd(activity: FragmentActivity, adPosition: AdPosition, isConnect: Boolean = false, showAction:(()->Unit)?=null, closeAction:(()->Unit)?=null){

        // With no interstitial loaded, closeAction runs at once and showAction never does, so the
        // caller continues as if the ad had been dismissed.
        if (interstitialAd==null){
            closeAction?.invoke()
            return
        }
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback(){
            override fun onAdClicked() {
                DataManagers.upDataClickTimes(adPosition, this@AdItem)
            }

            override fun onAdDismissedFullScreenContent() {
                closeAction?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                closeAction?.invoke()
            }

            override fun onAdShowedFullScreenContent() {
                showAction?.invoke()
                FireBaseManager.logEvent("ad_success", adPosition.getAdPositionValues(activity, isConnect))
                DataManagers.upDataShowTimes(adPosition, this@AdItem)
            }

        }
        // The listener and callback are set before show so that no event from this showing is
        // missed.
        interstitialAd?.onPaidEventListener = paidListener(adPosition, "InterstitialAd")
        FireBaseManager.logEvent("ad_start", adPosition.getAdPositionValues(activity, isConnect))
        interstitialAd?.show(activity)
    }
    /**
     * Follows the same order as showInterstitialAd, but the callback logic lives in
     * AdItemShowOpenAdCallback.
     */
    fun showOpenAd(activity: FragmentActivity, adPosition: AdPosition, isConnect: Boolean = false, showAction:(()->Unit)?=null, closeAction:(()->Unit)?=null){
        if (openAd==null){
            closeAction?.invoke()
            return
        }
        openAd?.fullScreenContentCallback = AdItemShowOpenAdCallback(adPosition, this, showAction, activity, isConnect, closeAction)
        openAd?.onPaidEventListener = paidListener(adPosition, "AppOpenAd")
        FireBaseManager.logEvent("ad_start", adPosition.getAdPositionValues(activity, isConnect))
        openAd?.show(activity)
    }
    /** Reports each paid event of the ad shown at [adPosition] and adds it to the revenue total. */
    private fun paidListener(adPosition: AdPosition, format: String) = OnPaidEventListener{ adValue ->
        val adBean = AdBean(adShowIp,id, format,jackpot =  adPosition.name, nadir = adValue.valueMicros, prime = if (adValue.precisionType==0){
            "unknown"
        } else {
            "${adValue.precisionType}"
        }, pullback = loadIp)
        // The bean above sends precision 0 as "unknown" and any other precision code as its
        // number; the local total is updated before the bean is sent.
        upLoadV3(adValue)
        AdEventServers.send(adBean)
    }
    /**
     * Converts micros to currency units by dividing by 1,000,000, so 2500 micros adds 0.0025; any
     * Throwable is caught, so a failure here never reaches the paid listener.
     */
    fun upLoadV3(adValue: AdValue) {
        try {
            mmkv.encode("Total_Ads_Revenue_001", getTotalAdsRevenue() + (adValue.valueMicros / 1000000.0))

            // The accumulated revenue is reported once it reaches the threshold, then reset
            val totalRevenue = getTotalAdsRevenue()
            // For example, a stored 0.004 plus a 0.007 event gives 0.011, which reaches 0.01, so
            // the total is reset to 0 and 0.011 is logged as one purchase in this event's
            // currency.
            if (totalRevenue >= 0.01) {
                mmkv.encode("Total_Ads_Revenue_001", 0.0)
                FireBaseManager.logEvent("Total_Ads_Revenue_001", null as String?)
                val logger = AppEventsLogger.newLogger(SpeedCleanerApplication.getInstance())
                // BigDecimal(Double) keeps the exact binary value of the sum rather than a rounded
                // decimal.
                val bigDecimal = BigDecimal(totalRevenue)
                val currency = Currency.getInstance(adValue.currencyCode)
                logger.logPurchase(bigDecimal, currency)
            }
            // Falls back to "admob" when there is no interstitial or it has no response info.
            val adNetwork = interstitialAd?.responseInfo?.mediationAdapterClassName ?:"admob"
            FireBaseManager.logEvent("Ad_Impression_Revenue", mapOf(
                "VALUE" to "${adValue.valueMicros/1000000.0}",
                "CURRENCY" to "${adValue.currencyCode}",
                "precisionType" to "${adValue.precisionType}",
                "adNetwork" to adNetwork
            ))
        } catch (e: Throwable) {
        }
    }

    /**
     * With no native ad loaded, this returns without touching vg. Otherwise vg is cleared first,
     * even for positions other than resultNative, which then return with vg left empty and
     * showAction never called.
     */
    fun showNativeAd(activity: FragmentActivity, vg:ViewGroup,adPosition: AdPosition, showAction: () -> Unit){
        nativeAd?:return
        vg.removeAllViews()
        nativeAd?.setOnPaidEventListener(paidListener(adPosition, "NativeAd"))
        when(adPosition){
            AdPosition.resultNative->{
                FireBaseManager.logEvent("ad_start", adPosition.getAdPositionValues(activity, false))
                nativeAdShow={
                    FireBaseManager.logEvent("ad_success", adPosition.getAdPositionValues(activity, false))
                }
                val adLayout = LayoutInflater.from(activity).inflate(R.layout.ad_result, vg, false)
                vg.addView(adLayout)
                val bodyView = adLayout.findViewById<TextView>(R.id.bodyView)
                val headlineView = adLayout.findViewById<TextView>(R.id.headerLineView)
                val iconView = adLayout.findViewById<ImageView>(R.id.iconView)
                val callToActionView = adLayout.findViewById<TextView>(R.id.callToAction)
                val mediaView = adLayout.findViewById<MediaView>(R.id.mediaView)
                val nativeAdView = adLayout.findViewById<NativeAdView>(R.id.nativeAdView)
                // Media content is set only when the ad provides it.
                nativeAd?.mediaContent?.let { mediaView.mediaContent = it }
                iconView.setImageDrawable(nativeAd?.icon?.drawable)
                headlineView.text = nativeAd?.headline
                bodyView.text = nativeAd?.body
                callToActionView.text = nativeAd?.callToAction
                nativeAdView.iconView = iconView
                nativeAdView.headlineView = headlineView
                nativeAdView.bodyView = bodyView
                nativeAdView.callToActionView = callToActionView
                nativeAdView.mediaView = mediaView
                // setNativeAd comes after every asset view is assigned, so the NativeAdView
                // registers all of them.
                nativeAd?.let {  nativeAdView.setNativeAd(it)}
                // showAction runs right after binding, while "ad_success" waits until nativeAdShow
                // is invoked.
                showAction.invoke()
            }
            else -> return

        }

    }

}
