/*
 * Drives the settings tab of MainActivity and the setting and history databases directly. The
 * switches must show the stored settings, the main switch governs the other two, and pausing
 * stores them. The clean button asks before emptying history. The databases keep one setting row
 * and list history newest first.
 */
package com.lorratix.repostsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.widget.Switch;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Database.HistoryDatabase;
import com.lorratix.repostsave.Database.SettingDatabase;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.Model.SettingModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingTest extends Robo {

    @Test
    public void settingsTabLoadsSavesAndCleansHistory() throws Exception {
        new SettingDatabase(app()).setData(setting(true, false, true));
        // An empty media entry gives history something for the clean button to delete.
        new HistoryDatabase(app()).addData(new MediaModel());
        // An empty clipboard gives MainActivity no link to look up.
        copy("");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        Switch notification = main.findViewById(R.id.switchNotification);
        Switch sound = main.findViewById(R.id.switchNotificationSound);
        Switch vibration = main.findViewById(R.id.switchNotificationVibration);
        assertTrue(notification.isChecked() && !sound.isChecked() && vibration.isChecked());

        // The main switch off turns the other two off; they can't come on while it is off.
        notification.setChecked(false);
        assertFalse(vibration.isChecked());
        sound.setChecked(true);
        assertFalse(sound.isChecked());
        // Pausing is what writes the switches back, so the database is read only after it.
        controller.pause();
        SettingModel saved = new SettingDatabase(app()).getData();
        assertFalse(saved.isSettingNotification() || saved.isSettingNotificationSound() || saved.isSettingNotificationVibration());

        main.findViewById(R.id.buttonHistoryClean).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete the whole history?", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One 50 ms looper round lets work posted by the dialog's button run, since the condition
        // holds at once.
        waitFor(() -> true);
        assertFalse(new HistoryDatabase(app()).isData());
    }

    @Test
    public void databaseRules() {
        SettingDatabase settingDatabase = new SettingDatabase(app());
        assertFalse(settingDatabase.isData());
        settingDatabase.setData(setting(true, true, false));
        // The second setting replaces the first rather than adding a row, so getData returns
        // notification off and vibration on.
        settingDatabase.setData(setting(false, false, true));
        SettingModel settingModel = settingDatabase.getData();
        assertFalse(settingModel.isSettingNotification());
        assertTrue(settingModel.isSettingNotificationVibration());

        HistoryDatabase historyDatabase = new HistoryDatabase(app());
        for (String id : new String[]{"first", "second", "third"}) {
            MediaModel mediaModel = new MediaModel();
            mediaModel.setMediaId(id);
            historyDatabase.addData(mediaModel);
        }
        // Newest first: after three adds, index 0 is the last one added and index 2 the first.
        assertEquals("third", historyDatabase.getDatas().get(0).getMediaId());
        assertEquals("first", historyDatabase.getDatas().get(2).getMediaId());
        // Each entry gets a time when added, though the model was given none.
        assertTrue(historyDatabase.getDatas().get(0).getMediaTime() > 0);
        historyDatabase.onDelete();
        assertEquals(0, historyDatabase.getDatas().size());
    }
}
