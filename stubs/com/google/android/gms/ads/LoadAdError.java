// Stand-in for Google Mobile Ads: no ad server here, no ad is ever shown.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
