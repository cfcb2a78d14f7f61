/*
 * Checks StartActivity against the backend served by Backend. On launch it stores default settings
 * unless settings exist, starts ClipboardService and opens MainActivity. It also stores the push
 * registration and ad configuration it gets, and holds at an update dialog when the backend's
 * minimum version is 2. An unreachable backend must not stop it from opening MainActivity.
 */
package com.lorratix.repostsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import backend.Backend;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Activity.StartActivity;
import com.lorratix.repostsave.Database.SettingDatabase;
import com.lorratix.repostsave.Model.SettingModel;
import com.lorratix.repostsave.Service.ClipboardService;
import com.lorratix.repostsave.Tool.SharedTool;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends Robo {
    private final SharedTool sharedTool = new SharedTool(app());

    /**
     * Tests raise the minimum version or stop the backend, so each test ends by resetting the
     * version and restarting it.
     */
    @After
    public void restoreBackend() throws Exception {
        Backend.minimumVersion = 1;
        Backend.start();
    }

    @Test
    public void launchStoresDefaultsStartsTheServiceAndOpensMain() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        SettingModel setting = new SettingDatabase(app()).getData();
        // With no settings stored, the defaults have all three switches on.
        assertTrue(setting.isSettingNotification() && setting.isSettingNotificationSound() && setting.isSettingNotificationVibration());
        assertEquals(ClipboardService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void defaultsDoNotOverwriteTheUsersSettings() {
        // A stored model with notification off must survive the launch.
        new SettingDatabase(app()).setData(new SettingModel());
        Robolectric.buildActivity(StartActivity.class).setup();
        assertFalse(new SettingDatabase(app()).getData().isSettingNotification());
    }

    @Test
    public void pushRegistrationIsStoredOnceTheBackendKeepsIt() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // waitFor keeps the looper turning until the id is stored under gcm, for at most 15 s.
        assertTrue(waitFor(() -> !sharedTool.getString("gcm").isEmpty()));
        String gcm = sharedTool.getString("gcm");
        assertTrue(Backend.registrations.containsKey(gcm));

        // Once stored, no other id is sent.
        start.setGcm("another-id");
        // Half a second of real time lets a pool thread send the second id if it would, and then
        // one looper round runs whatever it posted.
        Thread.sleep(500);
        waitFor(() -> true);
        assertFalse(Backend.registrations.containsKey("another-id"));
        assertEquals(gcm, sharedTool.getString("gcm"));
    }

    @Test
    public void adConfigurationIsStored() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(waitFor(() -> !sharedTool.getString("ad").isEmpty()));
        assertEquals("admob", new JSONObject(sharedTool.getString("ad")).getString("company"));
    }

    @Test
    public void aVersionNoLongerServedAsksForAnUpdateAndStays() throws Exception {
        Backend.minimumVersion = 2;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The dialog may come only after a network call, so it is waited for; the 3 s that follow
        // show that no activity starts meanwhile.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(start).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button's click before the store intent is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=com.lorratix.repostsave", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnreachableBackendStillOpensMain() throws Exception {
        Backend.stop();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // nextStarted waits up to 15 s for MainActivity to be started.
        assertEquals(MainActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }
}
