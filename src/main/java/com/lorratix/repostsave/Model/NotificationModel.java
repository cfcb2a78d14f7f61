/*
 * Plain holder for one notification's id, title and text, and for whether it should make a sound
 * and vibrate. Each field has just a getter and a setter, with no checks.
 */
package com.lorratix.repostsave.Model;

public class NotificationModel {

    // Değişkenler
    private int notificationId;
    /**
     * The title and text stay null until set, while the id starts at 0 and both flags start as
     * false.
     */
    private String notificationTitle;
    private String notificationText;
    private boolean notificationSound;
    private boolean notificationVibrate;

    // Getters and Setters
    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public boolean isNotificationSound() {
        return notificationSound;
    }

    public void setNotificationSound(boolean notificationSound) {
        this.notificationSound = notificationSound;
    }

    public boolean isNotificationVibrate() {
        return notificationVibrate;
    }

    public void setNotificationVibrate(boolean notificationVibrate) {
        this.notificationVibrate = notificationVibrate;
    }
}
