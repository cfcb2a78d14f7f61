/*
 * Shows a screen asking the user to rate the app. It binds five views, shows the toolbar with no
 * title, fills the body from an HTML string resource, and makes the button open the store details
 * page for this app's own package. Half a second after onCreate, a Handler on the main thread
 * calls setAnimation, which reveals the image, title, text and button one after another. A screen
 * view is also sent to analytics on creation.
 */
package com.lorratix.repostsave.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorratix.repostsave.App;
import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Tool.AnalyticsTool;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

public class StarActivity extends AppCompatActivity {
    /**
     * Activity Value
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.starTitle)
    TextView starTitle;
    @BindView(R.id.starImage)
    ImageView starImage;
    @BindView(R.id.starText)
    TextView starText;
    @BindView(R.id.starButton)
    Button starButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before; swapping the two lines would make this call throw.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //Set Text
        starText.setText(Html.fromHtml(getResources().getString(R.string.star_activity_text)));

        //Set Button click
        starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // The market URI is built from App.context's package name, so it points at this
                // installed package. On a device with no app that handles the URI, startActivity
                // throws ActivityNotFoundException.
                intent.setData(Uri.parse("market://details?id=" + App.context.getPackageName()));
                startActivity(intent);
            }
        });

        //Animate start
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAnimation();
            }
        }, 500);

        //Set Analytics
        new AnalyticsTool(getApplication()).setDefaultTracker(AnalyticsTool.ACTIVITY_STAR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.star_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_close:
                onBackPressed();
                break;
        }
        // Returns true for every item, so ids other than action_close also count as handled and
        // are never passed to the superclass.
        return true;
    }

    /**
     * Each thenAnimate step starts when the previous one ends. Each view is set VISIBLE in its own
     * onStart, so it appears exactly as its step begins. The steps are: the image bounces and
     * flashes for 500 ms; the title fades in while tilting from 0 to -3 degrees for 300 ms; then
     * the text and the button each bounce in for 300 ms.
     */
    private void setAnimation() {
        ViewAnimator
                .animate(starImage)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        starImage.setVisibility(View.VISIBLE);
                    }
                })
                .bounceIn()
                .flash()
                .duration(500)
                .thenAnimate(starTitle)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        starTitle.setVisibility(View.VISIBLE);
                    }
                })
                .duration(300)
                .rotation(0.0f, -3.0f)
                .fadeIn()
                .thenAnimate(starText)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        starText.setVisibility(View.VISIBLE);
                    }
                })
                .bounceIn()
                .duration(300)
                .thenAnimate(starButton)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        starButton.setVisibility(View.VISIBLE);
                    }
                })
                .bounceIn()
                .duration(300)
                .start();
    }
}
