/*
 * Lets the user turn notifications and their sound and vibration on or off, and clear the saved
 * history. Switch states are loaded from SettingDatabase in onResume and written back in onPause,
 * so changes persist whenever the fragment leaves the screen. onCheckedChanged keeps sound and
 * vibration off while the main switch is off and logs an analytics event for every change. The
 * clean button asks for confirmation before deleting the history database.
 */
package com.lorratix.repostsave.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorratix.repostsave.Database.HistoryDatabase;
import com.lorratix.repostsave.Database.SettingDatabase;
import com.lorratix.repostsave.Model.SettingModel;
import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Tool.AnalyticsTool;

public class MainTabSettingFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.switchNotification)
    Switch switchNotification;
    @BindView(R.id.switchNotificationSound)
    Switch switchNotificationSound;
    @BindView(R.id.switchNotificationVibration)
    Switch switchNotificationVibration;
    @BindView(R.id.buttonHistoryClean)
    Button buttonHistoryClean;

    /**
     * Created in initView, which onCreateView calls, so it exists before onResume first reads it.
     */
    private SettingDatabase settingDatabase;
    private SettingModel settingModel;

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_setting_fragment, container, false);
        ButterKnife.bind(this, view);
        // Must follow binding because it attaches listeners to the bound switches.
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume so the switches match what was last saved.
        getSetting();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on each pause, even when nothing changed; setData inserts the first time and
        // overwrites afterwards.
        setSetting();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning the main switch off forces both sub-switches off; each of those setChecked calls
        // re-enters this method for that switch, which logs its own event and stops there, as an
        // unchanged state fires no further callback.
        if ((compoundButton.getId() == switchNotification.getId()) && isChecked == false) {
            switchNotificationSound.setChecked(false);
            switchNotificationVibration.setChecked(false);
        } else if (compoundButton.getId() == switchNotificationSound.getId() && switchNotification.isChecked() == false) {
            switchNotificationSound.setChecked(false);
        } else if (compoundButton.getId() == switchNotificationVibration.getId() && switchNotification.isChecked() == false) {
            switchNotificationVibration.setChecked(false);
        }

        // The new state is logged as the text "true" or "false".
        if (compoundButton.getId() == switchNotification.getId()) {
            new AnalyticsTool(getActivity().getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_SWITCH_NOTIFICATION, isChecked + "");
        } else if (compoundButton.getId() == switchNotificationSound.getId()) {
            new AnalyticsTool(getActivity().getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_SWITCH_NOTIFICATION_SOUND, isChecked + "");
        } else if (compoundButton.getId() == switchNotificationVibration.getId()) {
            new AnalyticsTool(getActivity().getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_SWITCH_NOTIFICATION_VIBRATION, isChecked + "");
        }
    }

    public void initView() {
        settingDatabase = new SettingDatabase(getActivity());

        switchNotification.setOnCheckedChangeListener(this);
        switchNotificationSound.setOnCheckedChangeListener(this);
        switchNotificationVibration.setOnCheckedChangeListener(this);

        buttonHistoryClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnalyticsTool(getActivity().getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_CLEAR_HISTORY);
                getDialog();
            }
        });
    }

    /**
     * Builds a fresh model from the current switches, so the stored record mirrors the screen.
     */
    private void setSetting() {
        settingModel = new SettingModel();
        settingModel.setSettingNotification(switchNotification.isChecked());
        settingModel.setSettingNotificationSound(switchNotificationSound.isChecked());
        settingModel.setSettingNotificationVibration(switchNotificationVibration.isChecked());

        settingDatabase.setData(settingModel);
    }

    /**
     * With no stored row, the current switch states are saved as the first record instead. The
     * main switch is restored first so the check in onCheckedChanged sees it: with all saved on
     * and the screen all off, restoring sound first would be reverted because main is still off.
     * These setChecked calls go through onCheckedChanged, so restored changes also log events.
     */
    private void getSetting() {
        if (settingDatabase.isData()) {
            settingModel = settingDatabase.getData();
            switchNotification.setChecked(settingModel.isSettingNotification());
            switchNotificationSound.setChecked(settingModel.isSettingNotificationSound());
            switchNotificationVibration.setChecked(settingModel.isSettingNotificationVibration());
        } else {
            setSetting();
        }
    }

    /**
     * A new builder and dialog are made per click; alertDialog is assigned before show, so the
     * negative button can cancel it.
     */
    private void getDialog() {
        builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.setting_clean_dialog_text));
        builder.setPositiveButton(getResources().getString(R.string.setting_clean_dialog_button_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Removes the whole database file, which also holds the setting table; the next
                // open through either helper creates it again.
                new HistoryDatabase(getActivity()).onDelete();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.setting_clean_dialog_button_negative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                alertDialog.cancel();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

}
