/*
 * Checks the ad, analytics and time tools through their log output and return values. The
 * interstitial is read from ShadowLog under the tag InterstitialAd and analytics hits under
 * Tracker. The relative-time text is checked at the edges of its ranges.
 */
package com.lorratix.repostsave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Async.AdAsync;
import com.lorratix.repostsave.Tool.SharedTool;
import com.lorratix.repostsave.Tool.TimeTool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ToolTest extends Robo {
    private final SharedTool sharedTool = new SharedTool(app());

    /**
     * Gives the messages logged under the tag since the last clear, in log order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void saveShowsTheConfiguredInterstitial() throws Exception {
        // Fetches the ad configuration into the ad preference, which the save button's
        // interstitial then reads.
        new AdAsync(app()).getData();
        assertTrue(waitFor(() -> !sharedTool.getString("ad").isEmpty()));
        sharedTool.setData("media_query_history", 3);
        MainActivity main = main(LINK);

        main.findViewById(R.id.buttonSave).performClick();
        waitFor(() -> !logs("InterstitialAd").isEmpty());
        assertEquals("[admob interstitial shown: admob-interstitial-unit]", logs("InterstitialAd").toString());
    }

    @Test
    public void interstitialRules() throws Exception {
        // In these cases an interstitial shows only for main_save true with 3 lookups against a
        // count of 2. Two lookups, main_save false or missing, or text that is not JSON show
        // nothing.
        String[][] cases = {
                // configuration, lookups made, what is shown
                {"{'company':'facebook','facebook':{'code':'fb-1','count':2,'click':{'main_save':true}}}", "3", "facebook interstitial shown: fb-1"},
                {"{'company':'admob','admob':{'code':'ad-1','count':2,'click':{'main_save':true}}}", "2", null},
                {"{'company':'admob','admob':{'code':'ad-1','count':2,'click':{'main_save':false}}}", "9", null},
                {"{'company':'admob','admob':{'code':'ad-1','count':2,'click':{}}}", "9", null},
                {"not json", "9", null},
        };
        for (String[] c : cases) {
            // Clears the log so each case sees only its own interstitial.
            ShadowLog.clear();
            sharedTool.setData("ad", c[0]);
            sharedTool.setData("media_query_history", Integer.parseInt(c[1]));
            new AdAsync(app()).getAd("click", "main_save");
            waitFor(() -> true);
            // The configuration is the failure message, naming the case that broke.
            assertEquals(c[0], c[2] == null ? "[]" : "[" + c[2] + "]", logs("InterstitialAd").toString());
        }
    }

    @Test
    public void analyticsGetsScreensAndTabClicks() throws Exception {
        MainActivity main = main("");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        String hits = logs("Tracker").toString();
        assertTrue(hits, hits.contains("screen=Ana Sayfa {type=screenview}"));
        assertTrue(hits, hits.contains("category=Tıklama, action=Geçmiş Sekmesi"));
    }

    @Test
    public void timeDifferenceRanges() {
        // now is taken once, so each time checked below lies that far back plus the few
        // milliseconds the test has run.
        long now = TimeTool.getNowTimeStamp();
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("", TimeTool.getTimeDifference(0));
        assertEquals("just now", TimeTool.getTimeDifference(now - 59 * 1000));
        assertEquals("59 minutes ago", TimeTool.getTimeDifference(now - 59 * minute));
        assertEquals("23 hours ago", TimeTool.getTimeDifference(now - 23 * hour));
        assertEquals("7 days ago", TimeTool.getTimeDifference(now - 7 * day));
        assertEquals("4 weeks ago", TimeTool.getTimeDifference(now - 28 * day));
        // 365 days is still counted in months, and 366 days is the first shown as a long time ago.
        assertEquals("13 months ago", TimeTool.getTimeDifference(now - 365 * day));
        assertEquals("a long time ago", TimeTool.getTimeDifference(now - 366 * day));
    }
}
