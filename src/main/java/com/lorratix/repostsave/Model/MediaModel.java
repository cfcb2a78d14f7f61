/*
 * Plain data holder for one saved media item, with getters and setters over private fields.
 * MediaModelManager turns it to and from JSON with Gson, which reads the fields themselves, so
 * renaming a field changes the JSON key that is written and read.
 */
package com.lorratix.repostsave.Model;

public class MediaModel {
    /*
     * Tanımlar
     */
    // Medya Tür Tanımları
    public static final int IMAGE = 0;
    public static final int VIDEO = 1;

    // Değişkenler
    private String mediaId;
    private String mediaUrl;
    private String mediaPreview;
    private String mediaUserName;
    private String mediaUserPhoto;
    /**
     * Holds IMAGE or VIDEO. MediaTool does nothing for any other value, while SendTool treats
     * every value that is not IMAGE as video.
     */
    private int mediaType;
    private long mediaTime;

    // Getter and Seter
    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaPreview() {
        return mediaPreview;
    }

    public void setMediaPreview(String mediaPreview) {
        this.mediaPreview = mediaPreview;
    }

    public String getMediaUserName() {
        return mediaUserName;
    }

    public void setMediaUserName(String mediaUserName) {
        this.mediaUserName = mediaUserName;
    }

    public String getMediaUserPhoto() {
        return mediaUserPhoto;
    }

    public void setMediaUserPhoto(String mediaUserPhoto) {
        this.mediaUserPhoto = mediaUserPhoto;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getMediaTime() {
        return mediaTime;
    }

    public void setMediaTime(long mediaTime) {
        this.mediaTime = mediaTime;
    }
}
