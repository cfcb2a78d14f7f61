/*
 * Checks the rating screen and StarTool. A frame callback follows StarActivity's four views in
 * order while the main looper runs through 3 s of simulated time, recording when each turned
 * visible. The gaps between those times, the store intent of the button and the close item are
 * then checked. A second test sets the two counts StarTool reads and checks whether it starts
 * StarActivity and resets the control count.
 */
package com.lorratix.repostsave;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.View;

import com.lorratix.repostsave.Activity.StarActivity;
import com.lorratix.repostsave.Tool.SharedTool;
import com.lorratix.repostsave.Tool.StarTool;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class StarTest extends Robo {
    private final SharedTool sharedTool = new SharedTool(app());

    @Test
    public void rateScreenAnimatesInAndOpensTheStoreListing() {
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        int[] order = {R.id.starImage, R.id.starTitle, R.id.starText, R.id.starButton};
        // Frame by frame: how many views, in their order, are visible, and when each turned visible.
        List<Long> shownAt = new ArrayList<>();
        long created = SystemClock.uptimeMillis();
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                int visible = 0;
                // Counts the visible views from the front of the order; every later one must still
                // be INVISIBLE, so views appear strictly in order.
                while (visible < order.length && star.findViewById(order[visible]).getVisibility() == View.VISIBLE) {
                    visible++;
                }
                for (int i = visible; i < order.length; i++) {
                    assertEquals(View.INVISIBLE, star.findViewById(order[i]).getVisibility());
                }
                // If several views turned visible in one frame, each gets the same time, so a gap
                // of 0 fails the check below.
                while (shownAt.size() < visible) {
                    shownAt.add(SystemClock.uptimeMillis() - created);
                }
                if (visible < order.length) {
                    // Stops reposting once all four are visible.
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        });
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 500 ms after onCreate, then after the image's 500 ms, then 300 ms each (give or take frames).
        long[] waits = {500, 500, 300, 300};
        assertEquals(4, shownAt.size());
        for (int i = 0; i < waits.length; i++) {
            // Each gap must lie within 20 ms short and 50 ms over its wait. For example, the image
            // at 510 ms and the title at 1020 ms give gaps of 510 and 510, and both are accepted.
            long wait = shownAt.get(i) - (i == 0 ? 0 : shownAt.get(i - 1));
            assertTrue(shownAt.toString(), wait > waits[i] - 20 && wait < waits[i] + 50);
        }

        star.findViewById(R.id.starButton).performClick();
        Intent store = shadowOf(star).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.lorratix.repostsave", store.getDataString());

        star.onOptionsItemSelected(new RoboMenuItem(R.id.action_close));
        assertTrue(star.isFinishing());
    }

    @Test
    public void starToolOpensTheRateScreenAtItsCounts() {
        Activity main = Robolectric.buildActivity(Activity.class).create().get();
        // Each case holds the control count, the history count, and 1 if the rate screen must
        // open.
        int[][] cases = {{25, 25, 1}, {24, 25, 0}, {100, 26, 1}, {99, 40, 0}, {25, 40, 0}};
        for (int[] c : cases) {
            sharedTool.setData(SharedTool.MEDIA_QUERY_COUNT_CONTROL, c[0]);
            sharedTool.setData(SharedTool.MEDIA_QUERY_COUNT_HISTORY, c[1]);
            new StarTool(main);
            // Robolectric's getNextStartedActivity removes the intent it returns, so each case
            // sees only what its own StarTool started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (c[2] == 1) {
                assertEquals(StarActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(0, sharedTool.getInt(SharedTool.MEDIA_QUERY_COUNT_CONTROL));
            } else {
                assertNull(intent);
                assertEquals(c[0], sharedTool.getInt(SharedTool.MEDIA_QUERY_COUNT_CONTROL));
            }
        }
    }
}
