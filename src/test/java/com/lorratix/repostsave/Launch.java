package com.lorratix.repostsave;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (not a test): does the launcher's part under Robolectric. The text given as -Dlink goes
 * on the clipboard, StartActivity runs until it opens MainActivity, MainActivity runs until its
 * lookup has ended, and what the screen shows is printed.
 */
public class Launch extends Robo {

    @Test
    public void launch() throws Exception {
        copy(System.getProperty("link", ""));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextStarted(start);
        if (next == null) {
            System.out.println("screen: StartActivity " + texts(start.getWindow().getDecorView()));
            return;
        }
        MainActivity main = lookedUp(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        System.out.println("screen: " + main.getClass().getSimpleName());
        System.out.println("selected tab: " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        System.out.println("loading view shown: " + main.findViewById(R.id.loadingView).isShown());
        System.out.println("visible texts: " + texts(main.getWindow().getDecorView()));
        System.out.println("bar: " + bar(main));
    }
}
