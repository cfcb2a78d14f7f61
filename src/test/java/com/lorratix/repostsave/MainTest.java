/*
 * Tests of the main screen after a clipboard text has been looked up. They cover the preview and
 * history row for a known post, the bars for text without a link and for an unknown post, and the
 * skipping of a repeated link. They also cover saving into RepostSave, sharing a cached copy, and
 * a newest-first history list that opens DetailActivity.
 */
package com.lorratix.repostsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import com.lorratix.repostsave.Activity.DetailActivity;
import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Database.HistoryDatabase;
import com.lorratix.repostsave.Manager.MediaModelManager;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.Tool.SharedTool;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class MainTest extends Robo {
    /**
     * Reads back values the app stores through SharedTool.
     */
    private final SharedTool sharedTool = new SharedTool(app());

    @Test
    public void aCopiedLinkIsLookedUpShownAndKept() throws Exception {
        MainActivity main = main(LINK);

        assertEquals(View.GONE, main.findViewById(R.id.loadingView).getVisibility());
        assertEquals("sunny.days", ((TextView) main.findViewById(R.id.mediaUserName)).getText().toString());
        // The user photo arrives later than the text, so it is polled until a drawable is set.
        assertTrue(waitFor(() -> ((ImageView) main.findViewById(R.id.mediaUserPhoto)).getDrawable() != null));
        List<MediaModel> history = new HistoryDatabase(app()).getDatas();
        assertEquals("BcodeImg01", history.get(0).getMediaId());
        assertEquals(1, sharedTool.getInt("media_query_history"));
        assertEquals(1, sharedTool.getInt("media_query_control"));
    }

    @Test
    public void lookupBranches() throws Exception {
        assertEquals("[Copy a post link first, then come back.]", bar(main("just some text")).toString());
        assertEquals("[Something went wrong. Please try again.]", bar(main("https://instagram.com/p/NoSuchPost/")).toString());

        // The link looked up last is not queried again.
        main(LINK);
        // Backend.requests counts the requests that reached the stub server; an unchanged count
        // shows the repeated link was not sent.
        int queries = Backend.requests.size();
        main(LINK);
        assertEquals(queries, Backend.requests.size());
        // The skipped lookup adds no second history row either.
        assertEquals(1, new HistoryDatabase(app()).getDatas().size());
    }

    @Test
    public void saveDownloadsTheMediaIntoRepostSave() throws Exception {
        MainActivity main = main(LINK);
        main.findViewById(R.id.buttonSave).performClick();

        assertTrue(waitFor(() -> bar(main).contains("Saved to your gallery.")));
        File saved = new File(Environment.getExternalStorageDirectory(), "RepostSave/BcodeImg01.jpg");
        assertEquals(new File("stubs/server/media/image.jpg").length(), saved.length());
        assertEquals(View.GONE, main.findViewById(R.id.loadingView).getVisibility());
        // The first insert carries the saved path in _data, MediaStore's file path column, so the
        // gallery can list the file.
        assertEquals(saved.getPath(), shadowOf(app().getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
    }

    @Test
    public void repostSharesTheDownloadedFile() throws Exception {
        MainActivity main = main(LINK);
        main.findViewById(R.id.buttonShare).performClick();

        Intent chooser = nextStarted(main);
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // A repost from this screen shares a copy in the external cache directory named after the
        // media id, not the RepostSave file.
        assertEquals(new File(app().getExternalCacheDir(), "BcodeImg01.jpg"), file);
        assertTrue(file.length() > 0);
        // .nomedia keeps media scanners from listing the shared copies.
        assertTrue(new File(app().getExternalCacheDir(), ".nomedia").exists());
        assertEquals("image/*", send.getType());
        assertEquals(app().getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historyTabListsNewestFirstAndOpensDetail() throws Exception {
        // A text with no link leaves the history empty, so the tab shows its message instead of a
        // list.
        MainActivity main = main("no link");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        assertTrue(main.findViewById(R.id.messageText).isShown());

        HistoryDatabase historyDatabase = new HistoryDatabase(app());
        for (String id : new String[]{"old", "new"}) {
            MediaModel mediaModel = new MediaModel();
            mediaModel.setMediaId(id);
            mediaModel.setMediaUserName(id + ".user");
            mediaModel.setMediaType(id.equals("new") ? MediaModel.VIDEO : MediaModel.IMAGE);
            // old is added before new, so newest first puts new at position 0.
            historyDatabase.addData(mediaModel);
        }
        // Leaving the tab and coming back fires onTabSelected again, so the list reloads from the
        // database; reselecting the tab would not.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes it create the item views that findViewByPosition
        // returns.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertFalse(main.findViewById(R.id.messageText).isShown());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("new.user", ((TextView) first.findViewById(R.id.historyTitle)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.historyVideoContent).getVisibility());
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.historyVideoContent).getVisibility());

        first.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // getModel restores the id from the extra's string form.
        assertEquals("new", new MediaModelManager().getModel(detail.getStringExtra("mediaModel")).getMediaId());
    }
}
