/*
 * Stand-in for Google Mobile Ads (not served here; ad services are not rebuilt): a request that
 * carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
