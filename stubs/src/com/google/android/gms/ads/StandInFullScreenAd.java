// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): what its app-open and interstitial ads share.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.function.Function;

public class StandInFullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers later on the main thread: an ad when the id is in StandIn.fillIds, else "No fill.". */
    protected static <T> void load(String adUnitId, AdLoadCallback<T> callback, Function<String, T> create) {
        StandIn.requested.add(adUnitId);
        boolean fill = StandIn.fillIds.contains(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) callback.onAdLoaded(create.apply(adUnitId));
            else callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public String getAdUnitId() { return adUnitId; }

    /** Posts showed, impression, then dismissed to the callback set now (if any). */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onAdShowedFullScreenContent);
        main.post(callback::onAdImpression);
        main.post(callback::onAdDismissedFullScreenContent);
    }
}
