// Stand-in for Google Mobile Ads (the ad service is not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

/** Public constructor so a test can build a paid event. */
public class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() { return valueMicros; }

    public int getPrecisionType() { return precisionType; }

    public String getCurrencyCode() { return currencyCode; }
}
