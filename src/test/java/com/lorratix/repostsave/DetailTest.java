/*
 * Robolectric tests of the detail screen and of DownloadAsync's rules. item builds a model whose
 * media URL points at the test media host and whose time is five minutes back. detail turns that
 * model into the string extra DetailActivity expects and runs the activity through setup. The
 * tests check the visible media view, the texts, save, repost and failure handling, and the two
 * cases where a download ends before any request is made.
 */
package com.lorratix.repostsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.lorratix.repostsave.Activity.DetailActivity;
import com.lorratix.repostsave.Async.DownloadAsync;
import com.lorratix.repostsave.Manager.MediaModelManager;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.Tool.TimeTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DetailTest extends Robo {
    /**
     * File names such as video.mp4 are appended to this base; missing.jpg names a file whose
     * download fails.
     */
    private static final String MEDIA = "https://api.example/repost-save/v3/media/";

    private static MediaModel item(String id, int type, String file) {
        MediaModel mediaModel = new MediaModel();
        mediaModel.setMediaId(id);
        mediaModel.setMediaType(type);
        mediaModel.setMediaUrl(MEDIA + file);
        mediaModel.setMediaUserName("city.walks");
        mediaModel.setMediaUserPhoto(MEDIA + "user.jpg");
        // 5 * 60 * 1000 = 300000 ms back, which the screen shows as "5 minutes ago".
        mediaModel.setMediaTime(TimeTool.getNowTimeStamp() - 5 * 60 * 1000);
        return mediaModel;
    }

    private static DetailActivity detail(MediaModel mediaModel) {
        Intent intent = new Intent(app(), DetailActivity.class).putExtra("mediaModel", new MediaModelManager().getString(mediaModel));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsAVideoItemAndSavesAndRepostsIt() throws Exception {
        DetailActivity detail = detail(item("BcodeVid02", MediaModel.VIDEO, "video.mp4"));

        assertTrue(detail.findViewById(R.id.detailVideo).isShown());
        assertFalse(detail.findViewById(R.id.detailImage).isShown());
        assertEquals("city.walks", ((TextView) detail.findViewById(R.id.detailUserName)).getText().toString());
        assertEquals("5 minutes ago", ((TextView) detail.findViewById(R.id.detailTime)).getText().toString());

        detail.findViewById(R.id.detailSave).performClick();
        // The bar appears only once the download ends, so it is polled with waitFor.
        assertTrue(waitFor(() -> bar(detail).contains("Saved to your gallery.")));
        File saved = new File(Environment.getExternalStorageDirectory(), "RepostSave/BcodeVid02.mp4");
        // Equal lengths with the stub file show the whole body was written.
        assertEquals(new File("stubs/server/media/video.mp4").length(), saved.length());

        // A repost reuses the saved copy.
        detail.findViewById(R.id.detailRepost).performClick();
        // No wait is needed here: the saved file already exists, so the repost completes inside
        // the click and starts the chooser.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // EXTRA_INTENT carries the inner send intent, and its stream points at the saved copy
        // rather than a new download.
        assertEquals(saved.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("video/*", send.getType());
    }

    @Test
    public void anImageItemShowsItsImage() {
        DetailActivity detail = detail(item("BcodeImg03", MediaModel.IMAGE, "image.jpg"));
        assertTrue(detail.findViewById(R.id.detailImage).isShown());
        assertFalse(detail.findViewById(R.id.detailVideo).isShown());
    }

    @Test
    public void aFailedDownloadShowsTheFailureBarAndLeavesNoFile() throws Exception {
        DetailActivity detail = detail(item("Missing04", MediaModel.IMAGE, "missing.jpg"));
        detail.findViewById(R.id.detailSave).performClick();
        // The loading view is up straight after the click, and it has to be gone again once the
        // failure bar shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.loadingView).getVisibility());
        assertTrue(waitFor(() -> bar(detail).contains("Something went wrong. Please try again.")));
        assertEquals(View.GONE, detail.findViewById(R.id.loadingView).getVisibility());
        // No partial file may remain under the saved name.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "RepostSave/Missing04.jpg").exists());
    }

    @Test
    public void downloadRules() throws Exception {
        List<String> results = new ArrayList<>();
        DownloadAsync.DownloadListener listener = new DownloadAsync.DownloadListener() {
            @Override
            public void onComplete(String filePath, boolean isRepost) {
                results.add(filePath + " " + isRepost);
            }

            @Override
            public void onFailed() {
                results.add("failed");
            }
        };

        // A media id that would leave its folder fails before any download.
        new DownloadAsync(app(), DownloadAsync.ACTION_SAVE, item("../escape", MediaModel.IMAGE, "image.jpg")).setDownloadListener(listener);
        // The result is there right after the call, so this failure is reported synchronously.
        assertEquals("failed", results.get(0));

        // An existing saved file completes at once, for a save and for a repost.
        File saved = new File(Environment.getExternalStorageDirectory(), "RepostSave/Kept05.jpg");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        // Both items point at missing.jpg, so a completion can only come from the existing file.
        new DownloadAsync(app(), DownloadAsync.ACTION_SAVE, item("Kept05", MediaModel.IMAGE, "missing.jpg")).setDownloadListener(listener);
        new DownloadAsync(app(), DownloadAsync.ACTION_REPOST, item("Kept05", MediaModel.IMAGE, "missing.jpg")).setDownloadListener(listener);
        // Both results carry the same path; only isRepost tells the save from the repost.
        assertEquals(saved.getPath() + " false", results.get(1));
        assertEquals(saved.getPath() + " true", results.get(2));
    }
}
