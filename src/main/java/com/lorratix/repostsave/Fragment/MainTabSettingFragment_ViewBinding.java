/*
 * Connects MainTabSettingFragment's three switches and its clean button to views found by id in
 * the inflated layout, and releases them on unbind. Each lookup is strict: a missing id or a view
 * of another type throws rather than leaving the field null, so the fragment's listener setup can
 * rely on all four being set.
 */
package com.lorratix.repostsave.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorratix.repostsave.R;

public class MainTabSettingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which lets a second unbind call detect it and throw.
     */
    private MainTabSettingFragment target;

    @UiThread
    public MainTabSettingFragment_ViewBinding(MainTabSettingFragment target, View source) {
        this.target = target;

        target.switchNotification = Utils.findRequiredViewAsType(source, R.id.switchNotification, "field 'switchNotification'", Switch.class);
        target.switchNotificationSound = Utils.findRequiredViewAsType(source, R.id.switchNotificationSound, "field 'switchNotificationSound'", Switch.class);
        target.switchNotificationVibration = Utils.findRequiredViewAsType(source, R.id.switchNotificationVibration, "field 'switchNotificationVibration'", Switch.class);
        target.buttonHistoryClean = Utils.findRequiredViewAsType(source, R.id.buttonHistoryClean, "field 'buttonHistoryClean'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTabSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's fields are null, so its listeners and save logic must not run
        // on them.
        target.switchNotification = null;
        target.switchNotificationSound = null;
        target.switchNotificationVibration = null;
        target.buttonHistoryClean = null;
    }
}
