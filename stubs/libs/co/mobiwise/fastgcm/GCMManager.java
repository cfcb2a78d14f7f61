/*
 * Stand-in for FastGCM (not served here; push services are not rebuilt): registering hands the
 * listener, on the main thread, a registration id made once for this install and kept across
 * launches; messages that GCMListenerService receives reach every registered listener.
 */
package co.mobiwise.fastgcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class GCMManager {
    private static final List<GCMListener> listeners = new CopyOnWriteArrayList<>();
    private final Context context;

    private GCMManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GCMManager getInstance(Context context) {
        return new GCMManager(context);
    }

    public void registerListener(final GCMListener listener) {
        listeners.add(listener);
        SharedPreferences preferences = context.getSharedPreferences("fastgcm", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("registration_id", id).apply();
        }
        final String registrationId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDeviceRegisted(registrationId);
            }
        });
    }

    static void onMessage(String from, Bundle data) {
        for (GCMListener listener : listeners) {
            listener.onMessage(from, data);
        }
    }
}
