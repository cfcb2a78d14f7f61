/*
 * Keeps the application context in a static field for code that has no Context of its own, and
 * creates the Analytics tracker only on first request.
 */
package com.lorratix.repostsave;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class App extends Application {
    // Değişkenler
    public static Context context;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();

        // Uygulama context'i saklanıyor.
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    // Analytics Tracker bir kez yaratılıyor.
    synchronized public Tracker getDefaultTracker() {
        // synchronized makes concurrent first calls share one tracker.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics_tracking_id));
        }
        return tracker;
    }
}
