// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

public class ResponseInfo {
    /** Null here: no mediation. */
    public String getMediationAdapterClassName() { return null; }
}
