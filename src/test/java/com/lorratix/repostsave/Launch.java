package com.lorratix.repostsave;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (not a test): does the launcher's part under Robolectric. The link given as -Dlink goes
 * on the clipboard, StartActivity runs until it opens MainActivity, MainActivity runs until its
 * lookup has ended, and what the screen shows is printed.
 */
public class Launch extends Robo {

    @Test
    public void launch() throws Exception {
        copy(System.getProperty("link", ""));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        View loading = main.findViewById(R.id.loadingView);
        View decor = main.getWindow().getDecorView();
        waitFor(() -> loading.getVisibility() != View.VISIBLE && texts(main).size() > 3);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        System.out.println("screen: " + main.getClass().getSimpleName());
        System.out.println("selected tab: " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        System.out.println("loading view shown: " + loading.isShown());
        System.out.println("visible texts: " + texts(main));
        for (int i = 1; i < ((android.view.ViewGroup) decor).getChildCount(); i++) {
            System.out.println("bar: " + texts(((android.view.ViewGroup) decor).getChildAt(i)));
        }
    }
}
