/*
 * Stand-in for Facebook Audience Network (not served here; ad services are not rebuilt): loading
 * reports the ad as loaded on the main thread, and show() only logs that the interstitial was
 * shown. No ad content.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean show() {
        Log.i("InterstitialAd", "facebook interstitial shown: " + placementId);
        return true;
    }
}
