/*
 * Background service that watches the system clipboard and posts a notification when the copied
 * text contains an Instagram post path. onCreate registers the listener and opens SettingDatabase,
 * and onDestroy removes the listener. On each clip change the listener reloads SettingModel into a
 * field that showNotification's sound and vibration helpers read, so settings must be loaded
 * before a notification is built. Binding is not offered: onBind returns null.
 */
package com.lorratix.repostsave.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Database.SettingDatabase;
import com.lorratix.repostsave.Model.SettingModel;
import com.lorratix.repostsave.R;

public class ClipboardService extends Service {
    // Değişkenler
    private Intent intent;
    private Notification notification;
    private NotificationManager notificationManager;
    private ClipboardManager clipboardManager;
    private PendingIntent pendingIntent;
    private SettingDatabase settingDatabase;
    /**
     * Refreshed on every clipboard change, so a switch toggled elsewhere takes effect without
     * restarting the service.
     */
    private SettingModel settingModel;

    public ClipboardService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Sınıflara instanceallar oluşturuluyor.
        clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);

        // Pano Listener
        clipboardManager.addPrimaryClipChangedListener(onPrimaryClipChangedListener);

        // Sınıflara instanceallar oluşturuluyor.
        settingDatabase = new SettingDatabase(getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Eğer Null Değilse Listener'ı Kaldırılıyor.
        if (clipboardManager != null) {
            // Passing the same field instance that was registered is what lets the clipboard
            // manager find and drop this listener.
            clipboardManager.removePrimaryClipChangedListener(onPrimaryClipChangedListener);
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {

        // Only the first clip item's text is checked. A null clip, an empty clip or an item
        // without text throws inside the try and is swallowed, so nothing is shown. The match is a
        // plain substring test, so any text containing the path triggers it.
        @Override
        public void onPrimaryClipChanged() {
            // Hata Ayıklama İçin
            try {
                // Panodaki dataya atama yapılıyor
                String clipboard = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                // Ayarlar alınıyor.
                settingModel = settingDatabase.getData();

                // Eğer Bildirim Ayarları Açıksa
                if (settingModel.isSettingNotification()) {

                    // Panodaki data Instagram Linki ise
                    if (clipboard.contains("instagram.com/p/")) {
                        // Bildirim gösteriliyor.
                        showNotification();
                    }

                }
            } catch (Exception e) {
                // Herhangi bir hata olursa bu sona ulaşması gerekiyor.
            }
        }

    };

    /**
     * Builds a high-priority, auto-cancelling notification that reopens MainActivity in a fresh
     * task. The PendingIntent request code is the current time cast to int, so each call uses a
     * new code.
     */
    private void showNotification() {

        // Bildirim butonuna tıklayınca açılacak activity için intent yaratılıyor.
        intent = new Intent(getApplicationContext(), MainActivity.class);
        // Activity için flag tanımlamaları yapılıyor.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Yukarıdaki intent ve flagler doğrultusun da pending intent'e çeviriliyor.
        pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), intent, 0);

        // Normal Notification
        notification = new Notification.Builder(getApplicationContext())
                .setContentTitle(getText(R.string.app_name))
                .setContentText(getResources().getString(R.string.notification_text))
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentIntent(pendingIntent)
                .setSound(getNotificationSound())
                .setVibrate(getNotificationVibration())
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build();


        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        // The fixed id 0 means a newer clipboard notification replaces one still on screen instead
        // of stacking beside it.
        notificationManager.notify(0, notification);
    }

    private Uri getNotificationSound() {
        if (settingModel.isSettingNotificationSound()) {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            return null;
        }
    }

    private long[] getNotificationVibration() {
        if (settingModel.isSettingNotificationVibration()) {
            // The pattern is a delay, then an on-time, in milliseconds. {0, 100} buzzes for 100 ms
            // at once, while {0, 0} has no on-time.
            return new long[]{0, 100};
        } else {
            return new long[]{0, 0};
        }
    }
}
