/*
 * Replacement of the CookieBar library (not served by any registry reachable here), written from
 * the app's calls: a bar with an icon and a message across the top of the activity's window,
 * taken away after a few seconds.
 */
package com.liuguangqiang.cookie;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CookieBar {
    private static final long DURATION = 3000;

    public static class Builder {
        private final Activity activity;
        private String message;
        private int backgroundColor;
        private int icon;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public void show() {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            final LinearLayout bar = new LinearLayout(activity);
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            bar.setPadding(padding, padding, padding, padding);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(activity.getResources().getColor(backgroundColor));

            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(icon);
            bar.addView(iconView);

            TextView messageView = new TextView(activity);
            messageView.setText(message);
            messageView.setTextColor(Color.WHITE);
            messageView.setPadding(padding, 0, 0, 0);
            bar.addView(messageView);

            // The bar is added and removed at once, without the sliding in and out the CookieBar
            // library animates.
            decorView.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    decorView.removeView(bar);
                }
            }, DURATION);
        }
    }
}
