// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

/** No members: the app only passes it from the ad to its MediaView. */
public interface MediaContent {}
