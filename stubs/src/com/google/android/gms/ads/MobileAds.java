// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to start: no ad service here. */
    public static void initialize(Context context) {}

    public static VersionInfo getVersion() { return new VersionInfo(22, 6, 0); }
}
