/*
 * Rebuilds a MediaModel from the string extra "mediaModel" and fills the media, user photo, user
 * name and elapsed-time views from it. It then wires the two buttons. Each tap builds a fresh
 * DownloadAsync that shares the one loading view, and the listener's result decides the outcome. A
 * save ends in a success bar, a repost hands the file path to SendTool, and a failure of either
 * shows the failure bar.
 */
package com.lorratix.repostsave.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorratix.repostsave.Async.AdAsync;
import com.lorratix.repostsave.Async.DownloadAsync;
import com.lorratix.repostsave.Manager.MediaModelManager;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Tool.AnalyticsTool;
import com.lorratix.repostsave.Tool.MediaTool;
import com.lorratix.repostsave.Tool.SendTool;
import com.lorratix.repostsave.Tool.TimeTool;
import com.lorratix.repostsave.View.LoadingView;
import com.liuguangqiang.cookie.CookieBar;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

/**
 * One history item: its media, its user, how long ago it was saved, and Save and Repost.
 */
public class DetailActivity extends AppCompatActivity {
    /**
     * Activity Value
     */
    @BindView(R.id.detailImage)
    ImageView detailImage;
    @BindView(R.id.detailVideo)
    VideoView detailVideo;
    @BindView(R.id.detailBar)
    LinearLayout detailBar;
    @BindView(R.id.detailUserPhoto)
    ImageView detailUserPhoto;
    @BindView(R.id.detailUserName)
    TextView detailUserName;
    @BindView(R.id.detailTime)
    TextView detailTime;
    @BindView(R.id.detailSave)
    Button detailSave;
    @BindView(R.id.detailRepost)
    Button detailRepost;
    @BindView(R.id.loadingView)
    LoadingView loadingView;

    /**
     * Parsed once in onCreate and captured by both click handlers, so both act on the same item.
     */
    private MediaModel mediaModel;
    /**
     * Holds only the task from the latest tap; each tap replaces it.
     */
    private DownloadAsync downloadAsync;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity);
        ButterKnife.bind(this);

        // The extra is the model's string form, as MediaModelManager.getString writes it when an
        // item is opened from the history list.
        mediaModel = new MediaModelManager().getModel(getIntent().getStringExtra("mediaModel"));

        // Passing detailBar lets MediaTool set up the bar as well; for a video item the video view
        // is shown and the image view is hidden.
        new MediaTool(this).setMediaView(mediaModel, detailImage, detailVideo, detailBar);
        Picasso.with(this).load(mediaModel.getMediaUserPhoto()).transform(new CropCircleTransformation()).into(detailUserPhoto);
        detailUserName.setText(mediaModel.getMediaUserName());
        // The stored time is in milliseconds, so an item from 300000 ms before now reads "5
        // minutes ago".
        detailTime.setText(TimeTool.getTimeDifference(mediaModel.getMediaTime()));

        detailSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnalyticsTool(getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_DETAIL_SAVE);
                new AdAsync(DetailActivity.this).getAd(AdAsync.ACTION_CLICK, "detail_save");
                // The loading view is set before the listener because setting the listener starts
                // the download. DetailTest's downloadRules shows this by reading a result straight
                // after that call.
                downloadAsync = new DownloadAsync(DetailActivity.this, DownloadAsync.ACTION_SAVE, mediaModel);
                downloadAsync.setLoadingView(loadingView);
                downloadAsync.setDownloadListener(new DownloadAsync.DownloadListener() {
                    @Override
                    public void onComplete(String path, boolean isRepost) {
                        // A save needs neither path nor isRepost; only the success bar is shown.
                        getCookieBar(R.string.cookiebar_download_success, R.drawable.ic_check_white_24dp);
                    }

                    @Override
                    public void onFailed() {
                        getCookieBar(R.string.cookiebar_failed, R.drawable.ic_warning_white_24dp);
                    }
                });
            }
        });

        detailRepost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnalyticsTool(getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_DETAIL_REPOST);
                new AdAsync(DetailActivity.this).getAd(AdAsync.ACTION_CLICK, "detail_repost");
                downloadAsync = new DownloadAsync(DetailActivity.this, DownloadAsync.ACTION_REPOST, mediaModel);
                downloadAsync.setLoadingView(loadingView);
                downloadAsync.setDownloadListener(new DownloadAsync.DownloadListener() {
                    @Override
                    public void onComplete(String path, boolean isRepost) {
                        // A repost of an item already saved reuses that file, and SendTool opens a
                        // share chooser with it.
                        SendTool.SendTool(DetailActivity.this, mediaModel, path);
                    }

                    @Override
                    public void onFailed() {
                        getCookieBar(R.string.cookiebar_failed, R.drawable.ic_warning_white_24dp);
                    }
                });
            }
        });

        //Set Analytics
        new AnalyticsTool(getApplication()).setDefaultTracker(AnalyticsTool.ACTIVITY_DETAIL);
    }

    /**
     * message and icon are resource ids; the message is resolved to its string here, while the
     * icon id is passed on as it is.
     */
    private void getCookieBar(int message, int icon) {
        new CookieBar.Builder(this)
                .setMessage(getResources().getString(message))
                .setBackgroundColor(R.color.colorStatusBar)
                .setIcon(icon)
                .show();
    }
}
