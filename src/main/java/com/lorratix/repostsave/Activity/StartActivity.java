/*
 * Runs the launch screen. onCreate starts crash reporting, writes default notification settings on
 * first run, starts the clipboard service, registers for push messages, starts app-event logging
 * and fetches ad data. On the first onResume a version check runs; when its listener's onStart
 * fires, the icon animates, and 500 ms after the animation stops MainActivity opens and this
 * screen finishes. The push registration callback sends the device id to the server, and the id is
 * stored in shared storage only after the server confirms.
 */
package com.lorratix.repostsave.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.fastgcm.GCMListener;
import co.mobiwise.fastgcm.GCMManager;

import com.lorratix.repostsave.Async.AdAsync;
import com.lorratix.repostsave.Async.VersionCheckAsync;
import com.lorratix.repostsave.Database.SettingDatabase;
import com.lorratix.repostsave.Model.SettingModel;
import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Service.ClipboardService;
import com.lorratix.repostsave.Tool.SharedTool;
import com.lorratix.repostsave.Tool.VersionTool;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.fabric.sdk.android.Fabric;

import org.json.JSONObject;

public class StartActivity extends AppCompatActivity implements GCMListener {
    /**
     * Activity Value
     */
    private SharedTool sharedTool;
    private SettingDatabase settingDatabase;
    /**
     * Per-instance flag. A recreated activity starts with false again and runs the version check
     * anew.
     */
    private boolean isVersionChecked;
    @BindView(R.id.startIcon)
    ImageView startIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before the layout is inflated, so failures later in onCreate
        // are already covered.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.start_activity);
        ButterKnife.bind(this);

        //New instance
        sharedTool = new SharedTool(this);
        settingDatabase = new SettingDatabase(this);

        //Set Default Setting
        setDefaultSetting();

        //Start Clipboard Service
        startService(new Intent(this, ClipboardService.class));

        //Start messaging service
        GCMManager.getInstance(this).registerListener(StartActivity.this);

        //Set Facebook SDK for Analytics
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        //Start Ad Async
        new AdAsync(this).getData();
    }

    /**
     * Runs the version check on the first resume only, so a return to this screen during the delay
     * does not open MainActivity twice. Navigation happens only when the animation's onStop fires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isVersionChecked) {
            return;
        }
        isVersionChecked = true;
        //Check Version and animate start
        new VersionCheckAsync(this).setVersionCheckListener(new VersionCheckAsync.VersionCheckListener() {
            @Override
            public void onStart() {
                // The 750 ms start delay plus the 750 ms flip gives 1.5 s from onStart to onStop.
                // After 500 ms more, MainActivity opens about 2 s after the listener's onStart.
                // finish() takes this screen off the back stack, so Back from MainActivity does
                // not return here.
                ViewAnimator
                        .animate(startIcon)
                        .fadeIn()
                        .flipVertical()
                        .duration(750)
                        .startDelay(750)
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                                        finish();
                                    }
                                }, 500);
                            }
                        }).start();
            }
        });
    }

    @Override
    public void onDeviceRegisted(String registrationId) {
        setGcm(registrationId);
    }

    @Override
    public void onMessage(String from, Bundle bundle) {

    }

    @Override
    public void onPlayServiceError() {

    }

    public void setGcm(final String gcmId) {
        // Skips the request whenever an id is already stored. The id is saved only when the status
        // is true, so a failed or rejected post leaves the entry empty and the next registration
        // callback tries again.
        if (sharedTool.getString(SharedTool.GCM).isEmpty()) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("gcm", gcmId);
            requestParams.put("version", VersionTool.getVersionCode(this));
            requestParams.put("country", VersionTool.getCountry());
            requestParams.put("language", VersionTool.getLanguage());

            new AsyncHttpClient().post("https://api.example/repost-save/v3/user.php", requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // If the response has no status field, or its status is not boolean,
                    // getBoolean throws; the exception is swallowed and nothing is stored.
                    try {
                        if (response.getBoolean("status")) {
                            sharedTool.setData(SharedTool.GCM, gcmId);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Writes defaults only when the settings store reports no data, so existing settings are left
     * as they are. On first run, notification, sound and vibration are all enabled.
     */
    public void setDefaultSetting() {
        if (!settingDatabase.isData()) {
            SettingModel settingModel = new SettingModel();
            settingModel.setSettingNotification(true);
            settingModel.setSettingNotificationSound(true);
            settingModel.setSettingNotificationVibration(true);
            settingDatabase.setData(settingModel);
        }
    }
}
