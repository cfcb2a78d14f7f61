/*
 * Holds three notification switches, each false until set. SettingModelManager serializes it with
 * Gson, and ClipboardService reads it again on each clipboard change.
 */
package com.lorratix.repostsave.Model;

public class SettingModel {

    // Değişkenler
    private boolean settingNotification;
    /**
     * Sound and vibration are read only after settingNotification is true, because otherwise no
     * notification is built at all.
     */
    private boolean settingNotificationSound;
    private boolean settingNotificationVibration;

    // Getters and Setters
    public boolean isSettingNotification() {
        return settingNotification;
    }

    public void setSettingNotification(boolean settingNotification) {
        this.settingNotification = settingNotification;
    }

    public boolean isSettingNotificationSound() {
        return settingNotificationSound;
    }

    public void setSettingNotificationSound(boolean settingNotificationSound) {
        this.settingNotificationSound = settingNotificationSound;
    }

    public boolean isSettingNotificationVibration() {
        return settingNotificationVibration;
    }

    public void setSettingNotificationVibration(boolean settingNotificationVibration) {
        this.settingNotificationVibration = settingNotificationVibration;
    }
}
