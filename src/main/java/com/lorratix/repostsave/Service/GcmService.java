/*
 * Receives push messages through GCMListenerService and turns each one into a system notification.
 * onMessageReceived parses the bundle's "message" string as JSON into a NotificationModel. It
 * stores the sound and vibration choices in fields through setSound and setVibrate, and
 * simpleNotification then reads those fields, so the two setters must run first.
 */
package com.lorratix.repostsave.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import co.mobiwise.fastgcm.GCMListenerService;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Manager.NotificationModelManager;
import com.lorratix.repostsave.Model.NotificationModel;
import com.lorratix.repostsave.R;

public class GcmService extends GCMListenerService {
    // Değişkenler
    private Intent intent;
    private Notification notification;
    private NotificationManager notificationManager;
    private NotificationModel notificationModel;
    private PendingIntent pendingIntent;
    private Uri notificationSound;
    private long[] notificationVibrate;

    /**
     * The sender argument is not used; only the "message" key of the bundle is read.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);

        // Gelen Model Alınıyor.
        notificationModel = new NotificationModelManager().getModel(data.getString("message"));

        // Gelen Bildirim Sesini Ayarlama
        setSound(notificationModel.isNotificationSound());
        // Gelen Bildirim Titreşimini Ayarlama
        setVibrate(notificationModel.isNotificationVibrate());

        // Bildirim oluşturuyoruz.
        simpleNotification(notificationModel);
    }

    /**
     * Null leaves the notification without sound, while true picks the device's default
     * notification tone.
     */
    private void setSound(boolean status) {
        // Eğer Ses Durum'u True İse Bildirimde Ses Çalınıyor.
        if (status) {
            notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            notificationSound = null;
        }
    }

    private void setVibrate(boolean status) {
        // Eğer Titreşim Durum'u True İse Bildirimde Ses Titreşiliyor.
        if (status) {
            // The pattern is a delay, then an on-time, in milliseconds: here a 100 ms buzz with no
            // delay. The false case gives zero on-time.
            notificationVibrate = new long[]{0, 100};
        } else {
            notificationVibrate = new long[]{0, 0};
        }
    }

    // Basit Bildirim Sınıfı
    private void simpleNotification(NotificationModel notificationModel) {
        // Bildirim butonuna tıklayınca açılacak activity için intent yaratılıyor.
        intent = new Intent(getApplicationContext(), MainActivity.class);
        // Activity için flag tanımlamaları yapılıyor.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Yukarıdaki intent ve flagler doğrultusun da pending intent'e çeviriliyor.
        pendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) System.currentTimeMillis(), intent, 0);

        // Normal Notification
        notification = new Notification.Builder(getApplicationContext())
                .setContentTitle(notificationModel.getNotificationTitle())
                .setContentText(notificationModel.getNotificationText())
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentIntent(pendingIntent)
                .setSound(notificationSound)
                .setVibrate(notificationVibrate)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build();

        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        // The id comes from the message, so pushes that share an id replace each other while
        // distinct ids stack. Title and text are taken unchanged from the model.
        notificationManager.notify(notificationModel.getNotificationId(), notification);
    }


}
