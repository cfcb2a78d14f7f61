package com.lorratix.repostsave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.lorratix.repostsave.Activity.MainActivity;
import com.lorratix.repostsave.Model.SettingModel;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the tests and the start share: the backend stand-in, the clipboard and the looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class Robo {
    public static final String LINK = "https://www.instagram.com/p/BcodeImg01/?utm_source=ig";

    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // Picasso's singleton does not outlive the test that made it.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void copy(String text) {
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    public static SettingModel setting(boolean notification, boolean sound, boolean vibration) {
        SettingModel settingModel = new SettingModel();
        settingModel.setSettingNotification(notification);
        settingModel.setSettingNotificationSound(sound);
        settingModel.setSettingNotificationVibration(vibration);
        return settingModel;
    }

    /** Runs the main looper, letting pool threads work, until the condition holds or 15 s pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The next activity the given one starts, waited for as waitFor does; null if none comes. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** MainActivity started with the text on the clipboard, run until its lookup has ended. */
    public static MainActivity main(String clipboard) throws InterruptedException {
        copy(clipboard);
        return lookedUp(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The MainActivity, once its lookup has shown a post or a bar. */
    public static MainActivity lookedUp(MainActivity main) throws InterruptedException {
        waitFor(() -> ((TextView) main.findViewById(R.id.mediaUserName)).length() > 0 || !bar(main).isEmpty());
        return main;
    }

    /** The texts of the bars shown over the activity's content. */
    public static List<String> bar(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        for (int i = 1; i < decor.getChildCount(); i++) {
            texts.addAll(texts(decor.getChildAt(i)));
        }
        return texts;
    }

    /** The texts of the shown TextViews under a view, in layout order; of a pager, its page in view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    texts.addAll(texts(child));
                }
            }
        }
        return texts;
    }
}
