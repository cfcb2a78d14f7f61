/*
 * Thin wrapper over the application's Google Analytics Tracker. The constants supply screen names,
 * one event category and action labels, and the methods send screen views and events with them.
 * When the tracker cannot be obtained, every method silently sends nothing.
 */
package com.lorratix.repostsave.Tool;

import android.app.Application;

import com.lorratix.repostsave.App;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The string constants are sent verbatim as screen names, categories and actions, so editing a
 * value changes what the tracker records.
 */
public class AnalyticsTool {
    /*
     * Tanımlar
     */
    // Ekran adları
    public static final String ACTIVITY_MAIN = "Ana Sayfa";
    public static final String ACTIVITY_DETAIL = "Detay";
    public static final String ACTIVITY_HELP = "Yardım";
    public static final String ACTIVITY_STAR = "Puan Ver";

    // Eylem Kategorisi Tanımları.
    public static final String EVENT_CLICK = "Tıklama";

    // Butonlara Tanımlanan Eylemler
    public static final String ACTION_MAIN_SAVE = "Kaydet ( Ana Sayfa )";
    public static final String ACTION_MAIN_REPOST = "Repost ( Ana Sayfa )";
    public static final String ACTION_DETAIL_SAVE = "Kaydet ( Detay Sayfası )";
    public static final String ACTION_DETAIL_REPOST = "Repost ( Detay Sayfası )";
    public static final String ACTION_CLEAR_HISTORY = "Geçmişi Sil";
    public static final String ACTION_SWITCH_NOTIFICATION = "Bildirim Anahtarı";
    public static final String ACTION_SWITCH_NOTIFICATION_SOUND = "Bildirim Sesi Anahtarı";
    public static final String ACTION_SWITCH_NOTIFICATION_VIBRATION = "Bildirim Titreşimi Anahtarı";

    public static final String ACTION_DETAIL = "Detay Görüntüle";

    public static final String ACTION_TAB_HOME = "Ana Sekme";
    public static final String ACTION_TAB_HISTORY = "Geçmiş Sekmesi";
    public static final String ACTION_TAB_HELP = "Yardım Sekmesi";
    public static final String ACTION_TAB_SETTING = "Ayar Sekmesi";

    // Değişkenler
    private Tracker tracker;

    // Constructor
    public AnalyticsTool(Application application) {
        try {
            // The cast requires the Application passed in to be App. Any other type, or an
            // exception from getDefaultTracker, leaves tracker null.
            tracker = ((App) application).getDefaultTracker();
        } catch (Exception e) {
            tracker = null;
        }
    }

    // Ekran setleyici
    public void setDefaultTracker(String screenName) {
        if (tracker != null) {
            // The screen name is set on the tracker itself and stays there, so this screen view
            // and later hits from the same tracker carry it.
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    // Google Analytics Event
    public void setEvent(String category, String action) {
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .build());
        }
    }

    // Google Analytics Event
    public void setEvent(String category, String action, String label) {
        if (tracker != null) {
            // Same as the two-argument overload but adds a label, for example category
            // EVENT_CLICK, action ACTION_DETAIL and a free-text label.
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }
}
