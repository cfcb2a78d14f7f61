/*
 * Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): what an
 * interstitial reports.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
