/*
 * Hosts the three-tab pager and a preview of the media for a link looked up from the clipboard.
 * onCreate builds the home, history and setting fragments once and keeps them in fields. The
 * adapter, the tab listener and the lookup callbacks therefore all use the same instances.
 * onResume starts a MediaAsync lookup, and its callbacks drive the loading view, fill the preview
 * and home tab, and add the item to HistoryDatabase. They also show cookie bars for a failure or
 * for a clipboard without a post link.
 */
package com.lorratix.repostsave.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorratix.repostsave.Async.MediaAsync;
import com.lorratix.repostsave.Database.HistoryDatabase;
import com.lorratix.repostsave.Fragment.MainTabHistoryFragment;
import com.lorratix.repostsave.Fragment.MainTabHomeFragment;
import com.lorratix.repostsave.Fragment.MainTabSettingFragment;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Tool.AnalyticsTool;
import com.lorratix.repostsave.Tool.MediaTool;
import com.lorratix.repostsave.Tool.StarTool;
import com.lorratix.repostsave.View.LoadingView;
import com.liuguangqiang.cookie.CookieBar;

/**
 * Main screen: the home, history and settings tabs. Each resume looks up the post link on the
 * clipboard and shows it on the home tab.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Activity Value
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mediaImage)
    ImageView mediaImage;
    @BindView(R.id.mediaVideo)
    VideoView mediaVideo;
    @BindView(R.id.loadingView)
    LoadingView loadingView;

    /**
     * Created once here and returned by getItem, so the tab listener and the lookup callbacks call
     * the instances the adapter hands out.
     */
    private MainTabHomeFragment mainTabHomeFragment;
    private MainTabHistoryFragment mainTabHistoryFragment;
    private MainTabSettingFragment mainTabSettingFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);

        mainTabHomeFragment = new MainTabHomeFragment();
        mainTabHistoryFragment = new MainTabHistoryFragment();
        mainTabSettingFragment = new MainTabSettingFragment();

        //Set Tabs
        viewPager.setOffscreenPageLimit(2);
        // Positions run from 0 to 2 to match getCount: 0 is home, 1 is history and 2 is settings.
        // getItem sends any other position to home, while getPageTitle indexes its array directly.
        // With the offscreen limit of 2, all three pages stay alive beside whichever page is
        // selected.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return mainTabHistoryFragment;
                    case 2:
                        return mainTabSettingFragment;
                    default:
                        return mainTabHomeFragment;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                int[] titles = {R.string.tab_home, R.string.tab_history, R.string.tab_setting};
                return getString(titles[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Selecting position 1 also calls initView on the history fragment, so the list is rebuilt
        // on each selection. Tapping the tab already shown goes to the empty onTabReselected
        // instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AnalyticsTool analyticsTool = new AnalyticsTool(getApplication());
                switch (tab.getPosition()) {
                    case 0:
                        analyticsTool.setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_TAB_HOME);
                        break;
                    case 1:
                        analyticsTool.setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_TAB_HISTORY);
                        mainTabHistoryFragment.initView();
                        break;
                    case 2:
                        analyticsTool.setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_TAB_SETTING);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //Set Analytics
        new AnalyticsTool(getApplication()).setDefaultTracker(AnalyticsTool.ACTIVITY_MAIN);
    }

    /**
     * Each resume reads the clipboard again; MediaAsync skips the link it looked up last.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A fresh MediaAsync is built on every resume and given these callbacks; the activity
        // keeps no reference to it.
        new MediaAsync(this).setOnMediaListener(new MediaAsync.onMediaListener() {
            @Override
            public void onLoading() {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(MediaModel mediaModel) {
                loadingView.setVisibility(View.GONE);
                // A null bar is passed because this screen has no bar under the preview, unlike
                // DetailActivity.
                new MediaTool(MainActivity.this).setMediaView(mediaModel, mediaImage, mediaVideo, null);
                mainTabHomeFragment.initView(mediaModel);
                // Each successful lookup adds a history row, which the history tab reads the next
                // time it is selected. A repeated link is not looked up again, so it is not added
                // twice.
                new HistoryDatabase(MainActivity.this).addData(mediaModel);
                new StarTool(MainActivity.this);
            }

            @Override
            public void onFailure() {
                // Failure hides the loading view that onLoading showed, so a failed lookup does
                // not leave it on screen.
                loadingView.setVisibility(View.GONE);
                getCookieBar(R.string.cookiebar_failed);
            }

            @Override
            public void onNull() {
                // Reached when the clipboard holds no post link, such as plain text; this branch
                // leaves the loading view as it is.
                getCookieBar(R.string.media_null);
            }
        });
    }

    /**
     * The icon is fixed to the warning one, since both bars raised here report a problem.
     */
    private void getCookieBar(int message) {
        new CookieBar.Builder(this)
                .setMessage(getResources().getString(message))
                .setBackgroundColor(R.color.colorStatusBar)
                .setIcon(R.drawable.ic_warning_white_24dp)
                .show();
    }
}
