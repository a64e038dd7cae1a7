// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only the members this app calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;

/** Plain stand-in texts, no icon. */
public class NativeAd {
    final AdListener adListener;
    private final MediaContent mediaContent = new MediaContent() {};
    private OnPaidEventListener onPaidEventListener;

    /** Made by AdLoader on a filled load; adListener is the one given at load (NativeAdView reports impressions to it). */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() { return "Ad"; }

    public String getBody() { return "Stand-in ad body"; }

    public String getCallToAction() { return "Open"; }

    public Image getIcon() { return null; }

    public MediaContent getMediaContent() { return mediaContent; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public void destroy() {}

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
