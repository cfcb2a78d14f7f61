/*
 * Fetches an ad configuration from the server, caches it in shared preferences as a JSON string,
 * and later uses that cache to decide whether to load and show a full-screen interstitial from
 * Facebook Audience Network or AdMob. getData only stores the response. getAd reads whatever was
 * stored last, so a config must have been saved earlier for any ad to appear. getAd picks the
 * provider named in the config, and the two private loaders show the ad as soon as it finishes
 * loading.
 */
package com.lorratix.repostsave.Async;

import android.content.Context;

import com.lorratix.repostsave.Tool.SharedTool;
import com.lorratix.repostsave.Tool.VersionTool;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class AdAsync {
    /**
     * Keys looked up inside the chosen company's config object; getAd's adAction argument is
     * expected to be one of these.
     */
    public static final String ACTION_START = "start";
    public static final String ACTION_CLICK = "click";

    private Context context;
    private SharedTool sharedTool;
    private AdRequest adRequest;

    private String adCompany;
    private String adCode;
    private int adCount;

    private InterstitialAd admobInterstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitialAd;

    private JSONObject adObject;
    private JSONObject adCompanyObject;

    public AdAsync(Context context) {
        this.context = context;

        sharedTool = new SharedTool(context);
    }

    /**
     * Sends the stored GCM value, app version code, country and language as query parameters. A
     * successful answer replaces the whole cached config, and a failed request leaves the previous
     * cache in place because no failure handler is overridden.
     */
    public void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("gcm", sharedTool.getString(SharedTool.GCM));
        requestParams.put("version", VersionTool.getVersionCode(context));
        requestParams.put("country", VersionTool.getCountry());
        requestParams.put("language", VersionTool.getLanguage());

        new AsyncHttpClient().get(context, "https://api.example/repost-save/v3/ad.php", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    sharedTool.setData(SharedTool.AD, response.toString());
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    /**
     * Expects a cached config shaped like
     * {"company":"admob","admob":{"code":...,"count":3,"start":{"<area>":true}}}. A missing key, a
     * wrong type or an unparsable cache throws and is swallowed, so no ad is shown.
     */
    public void getAd(String adAction, String adArea) {
        try {
            adObject = new JSONObject(sharedTool.getString(SharedTool.AD));

            adCompany = adObject.getString("company");
            adCompanyObject = adObject.getJSONObject(adCompany);
            adCode = adCompanyObject.getString("code");
            adCount = adCompanyObject.getInt("count");

            JSONObject adActionObject = adCompanyObject.getJSONObject(adAction);
            boolean adStatus = adActionObject.getBoolean(adArea);

            if (adStatus) {
                // The ad fires only once the lifetime query count strictly exceeds count: with
                // count 3, a history of 3 shows nothing and 4 shows the ad. A company value other
                // than the two cases below is ignored.
                if (sharedTool.getInt(SharedTool.MEDIA_QUERY_COUNT_HISTORY) > adCount) {
                    switch (adCompany) {
                        case "facebook":
                            facebookInterstitialAd();
                            break;
                        case "admob":
                            admobInterstitialAd();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Builds a new AdMob interstitial for the configured ad unit on every call and shows it from
     * onAdLoaded; a load failure passes silently.
     */
    private void admobInterstitialAd() {
        admobInterstitialAd = new InterstitialAd(context);
        admobInterstitialAd.setAdUnitId(adCode);
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                admobInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        adRequest = new AdRequest.Builder().build();
        admobInterstitialAd.loadAd(adRequest);
    }

    /**
     * Same pattern for Facebook: adCode is passed as the placement id, and the ad is shown in
     * onAdLoaded while every other callback does nothing.
     */
    private void facebookInterstitialAd() {
        facebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, adCode);
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                facebookInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitialAd.loadAd();
    }
}
