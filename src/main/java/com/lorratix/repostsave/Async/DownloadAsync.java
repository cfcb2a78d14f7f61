/*
 * Downloads the media file described by a MediaModel, either to a public RepostSave folder (save)
 * or to the app's external cache (repost), and reuses a copy already on disk when there is one.
 * setLoadingView(LoadingView) must be called before setDownloadListener, because setting the
 * listener starts download() at once. A shared toggle shows the loading view when download()
 * begins and flips it back on every exit path. The listener receives onComplete with the final
 * path, or onFailed. Successful saves, but not reposts, are registered with the MediaStore so they
 * appear in the gallery.
 */
package com.lorratix.repostsave.Async;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Tool.TimeTool;
import com.lorratix.repostsave.View.LoadingView;
import com.coolerfall.download.DownloadCallback;
import com.coolerfall.download.DownloadManager;
import com.coolerfall.download.DownloadRequest;
import com.coolerfall.download.Priority;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class DownloadAsync {
    public static final int ACTION_SAVE = 0;
    public static final int ACTION_REPOST = 1;

    private int action;
    private Context context;
    private LoadingView loadingView;
    private MediaModel mediaModel;
    private DownloadManager downloadManager;
    private DownloadRequest downloadRequest;
    private DownloadListener downloadListener;
    private String destinationUrl;
    private Uri downloadUri;
    private String saveUrl;
    private String repostUrl;
    /**
     * Set by download() before any download starts; it is passed to onComplete and checked by
     * setContentValue in the async callback.
     */
    private boolean isRepost;

    public DownloadAsync(Context context, int action, MediaModel mediaModel) {
        this.context = context;
        this.action = action;
        this.mediaModel = mediaModel;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;

        download();
    }

    public void download() {
        setLoadingView();

        // The file name is the media id plus .jpg or .mp4, e.g. video id 123 gives 123.mp4. The
        // name is the same in both folders, so a saved copy can be reused for a repost.
        String fileName = mediaModel.getMediaId() + getExtension();
        File saveFolderUrl = new File(Environment.getExternalStorageDirectory() + File.separator + "RepostSave");
        File repostFolderUrl = new File(context.getExternalCacheDir().toString());

        saveFolderUrl.mkdirs();

        // The empty .nomedia file in the cache folder keeps media scanners from listing repost
        // copies; a failure to create it is ignored.
        try {
            File file = new File(repostFolderUrl, ".nomedia");
            if (!file.isFile()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }

        saveUrl = saveFolderUrl + File.separator + fileName;
        repostUrl = repostFolderUrl + File.separator + fileName;

        // Rejects file names that resolve outside their folder, e.g. a media id of ../x would
        // canonicalize to a sibling of RepostSave. The setLoadingView call here hides the view
        // shown at the top.
        if (!isInsideFolder(saveFolderUrl, new File(saveUrl)) || !isInsideFolder(repostFolderUrl, new File(repostUrl))) {
            setLoadingView();

            if (downloadListener != null) {
                downloadListener.onFailed();
            }

            return;
        }

        if (action == ACTION_SAVE) {
            isRepost = false;

            File file = new File(saveUrl);
            if (file.exists()) {
                setLoadingView();

                if (downloadListener != null) {
                    downloadListener.onComplete(saveUrl, isRepost);
                }

                return;
            } else {
                destinationUrl = saveUrl;
            }
        } else {
            // A repost prefers the cached copy, then falls back to an already saved copy, and
            // downloads into the cache only when neither exists.
            isRepost = true;

            File file = new File(repostUrl);
            if (file.exists()) {
                setLoadingView();

                if (downloadListener != null) {
                    downloadListener.onComplete(repostUrl, isRepost);
                }

                return;
            } else {
                file = new File(saveUrl);

                if (file.exists()) {
                    setLoadingView();

                    if (downloadListener != null) {
                        downloadListener.onComplete(saveUrl, isRepost);
                    }

                    return;
                }

                destinationUrl = repostUrl;
            }
        }

        // A fresh manager with two worker threads is built on every call. The request retries up
        // to 5 times, 2 seconds apart.
        downloadManager = new DownloadManager.Builder().context(context)
                .threadPoolSize(2)
                .build();

        downloadRequest = new DownloadRequest.Builder()
                .url(mediaModel.getMediaUrl())
                .retryTime(5)
                .retryInterval(2, TimeUnit.SECONDS)
                .progressInterval(1, TimeUnit.SECONDS)
                .priority(Priority.HIGH)
                .allowedNetworkTypes(3)
                .destinationFilePath(destinationUrl)
                .downloadCallback(new DownloadCallback() {
                    @Override
                    public void onStart(int downloadId, long totalBytes) {

                    }

                    @Override
                    public void onRetry(int downloadId) {

                    }

                    @Override
                    public void onProgress(int downloadId, long bytesWritten, long totalBytes) {

                    }

                    // The MediaStore row is written before the view is hidden and the listener
                    // told. The path reported is the library's filePath.
                    @Override
                    public void onSuccess(int downloadId, String filePath) {
                        setContentValue();
                        setLoadingView();

                        if (downloadListener != null) {
                            downloadListener.onComplete(filePath, isRepost);
                        }
                    }

                    @Override
                    public void onFailure(int downloadId, int statusCode, String errMsg) {
                        setLoadingView();

                        if (downloadListener != null) {
                            downloadListener.onFailed();
                        }
                    }
                }).build();

        downloadManager.add(downloadRequest);
    }

    /**
     * Compares canonical paths and requires the folder path plus a separator as the prefix, so the
     * folder itself and a sibling such as RepostSave2 both count as outside. An IOException while
     * resolving also counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Any media type other than MediaModel.IMAGE is treated as video.
     */
    private String getExtension() {
        if (mediaModel.getMediaType() == MediaModel.IMAGE) {
            return ".jpg";
        } else {
            return ".mp4";
        }
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Toggles rather than sets: GONE or INVISIBLE becomes VISIBLE, and VISIBLE becomes GONE. Each
     * path through download() therefore calls it exactly twice so the view ends up hidden.
     */
    private void setLoadingView() {
        if (loadingView != null) {
            if (loadingView.getVisibility() == View.GONE || loadingView.getVisibility() == View.INVISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only saved files are indexed. MediaStore stores DATE_ADDED in seconds and DATE_TAKEN in
     * milliseconds, hence the division by 1000 for the first only. The row points at
     * destinationUrl, which for a save is the RepostSave path.
     */
    private void setContentValue() {
        ContentValues contentValues = new ContentValues();

        if (!isRepost) {
            if (mediaModel.getMediaType() == MediaModel.IMAGE) {
                contentValues.put(MediaStore.Images.ImageColumns.TITLE, context.getResources().getString(R.string.app_name));
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, mediaModel.getMediaId());
                contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, TimeTool.getNowTimeStamp() / 1000);
                contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, TimeTool.getNowTimeStamp());
                contentValues.put(MediaStore.Images.ImageColumns.DATA, destinationUrl);

                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                contentValues.put(MediaStore.Video.VideoColumns.TITLE, context.getResources().getString(R.string.app_name));
                contentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, mediaModel.getMediaId());
                contentValues.put(MediaStore.Video.VideoColumns.DATE_ADDED, TimeTool.getNowTimeStamp() / 1000);
                contentValues.put(MediaStore.Video.VideoColumns.DATE_TAKEN, TimeTool.getNowTimeStamp());
                contentValues.put(MediaStore.Video.VideoColumns.DATA, destinationUrl);

                context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
        }
    }

    /**
     * isRepost tells the caller which action produced the path; a repost may still report a path
     * in the save folder when a saved copy was reused.
     */
    public interface DownloadListener {
        void onComplete(String filePath, boolean isRepost);

        void onFailed();
    }
}
