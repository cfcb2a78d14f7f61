/*
 * Checks the notifications the app posts, read back from Robolectric's shadow of the
 * NotificationManager. The clipboard service posts one at id 0 when a post link is copied with
 * notifications on, and none for other text or with notifications off. The push service turns a
 * JSON message into a notification carrying the message's id, texts and sound and vibration flags.
 * Both kinds are checked to open MainActivity.
 */
package com.lorratix.repostsave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Database.SettingDatabase;
import com.lorratix.repostsave.Service.ClipboardService;
import com.lorratix.repostsave.Service.GcmService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends Robo {
    /**
     * Records every notification posted in the test, so a test can fetch one by id or count them
     * all.
     */
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void aCopiedLinkPostsANotificationThatOpensMain() {
        new SettingDatabase(app()).setData(setting(true, false, true));
        Robolectric.buildService(ClipboardService.class).create();
        copy(LINK);

        Notification notification = notifications.getNotification(0);
        assertEquals(app().getString(R.string.notification_text), shadowOf(notification).getContentText().toString());
        assertNull(notification.sound);
        // Sound off leaves no sound, and vibration on gives the pattern {0, 100}.
        assertArrayEquals(new long[]{0, 100}, notification.vibrate);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noNotificationForOtherTextOrWithNotificationsOff() {
        new SettingDatabase(app()).setData(setting(true, true, true));
        Robolectric.buildService(ClipboardService.class).create();
        // An explore page is not a post link, so nothing is posted even with every setting on.
        copy("instagram.com/explore/");
        assertEquals(0, notifications.size());

        // The service already running must see settings changed after its start.
        new SettingDatabase(app()).setData(setting(false, false, false));
        copy(LINK);
        assertEquals(0, notifications.size());
    }

    @Test
    public void aPushMessagePostsItsNotification() {
        Bundle data = new Bundle();
        data.putString("message", "{\"notificationId\":7,\"notificationTitle\":\"New\",\"notificationText\":\"Try it\","
                + "\"notificationSound\":true,\"notificationVibrate\":false}");
        Robolectric.buildService(GcmService.class).create().get().onMessageReceived("sender", data);

        Notification notification = notifications.getNotification(7);
        assertEquals("New", shadowOf(notification).getContentTitle().toString());
        assertEquals("Try it", shadowOf(notification).getContentText().toString());
        assertNotNull(notification.sound);
        // A push with vibration off still carries a pattern, {0, 0}, rather than none.
        assertArrayEquals(new long[]{0, 0}, notification.vibrate);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
