/*
 * Shows the owner of one media item and offers two actions on it: saving it to the device, or
 * downloading it and handing it off for reposting. initView must run after onCreateView has bound
 * the views; it fills the name and circular photo and wires both buttons. Each click logs an
 * analytics event, requests an ad tagged with the click's label and builds a DownloadAsync with
 * its own action, the shared loading view and a listener. On success, saving shows a confirmation
 * bar while reposting passes the downloaded path to SendTool; either failure shows the same
 * warning bar.
 */
package com.lorratix.repostsave.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorratix.repostsave.Async.AdAsync;
import com.lorratix.repostsave.Async.DownloadAsync;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Tool.AnalyticsTool;
import com.lorratix.repostsave.Tool.SendTool;
import com.lorratix.repostsave.View.LoadingView;
import com.liuguangqiang.cookie.CookieBar;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class MainTabHomeFragment extends Fragment {

    @BindView(R.id.mediaUserName)
    TextView mediaUserName;
    @BindView(R.id.mediaUserPhoto)
    ImageView mediaUserPhoto;
    @BindView(R.id.buttonSave)
    ImageButton buttonSave;
    @BindView(R.id.buttonShare)
    ImageButton buttonShare;

    /**
     * Looked up in the host activity, not in this fragment's layout, so the activity must contain
     * a view with that id.
     */
    private LoadingView loadingView;

    /**
     * Reassigned on every click, so it refers only to the most recent download.
     */
    private DownloadAsync downloadAsync;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_tab_home_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The parameter is final so both click listeners can capture the same media item.
     */
    public void initView(final MediaModel mediaModel) {
        mediaUserName.setText(mediaModel.getMediaUserName());
        // CropCircleTransformation crops the loaded photo to a circle before it is shown.
        Picasso.with(getActivity()).load(mediaModel.getMediaUserPhoto()).transform(new CropCircleTransformation()).into(mediaUserPhoto);

        loadingView = getActivity().findViewById(R.id.loadingView);

        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnalyticsTool(getActivity().getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_MAIN_SAVE);
                new AdAsync(getActivity()).getAd(AdAsync.ACTION_CLICK, "main_save");
                // Save action; onComplete ignores the path and repost flag and only shows the
                // success message.
                downloadAsync = new DownloadAsync(getActivity(), DownloadAsync.ACTION_SAVE, mediaModel);
                downloadAsync.setLoadingView(loadingView);
                downloadAsync.setDownloadListener(new DownloadAsync.DownloadListener() {
                    @Override
                    public void onComplete(String path, boolean isRepost) {
                        new CookieBar.Builder(getActivity())
                                .setMessage(getResources().getString(R.string.cookiebar_download_success))
                                .setBackgroundColor(R.color.colorStatusBar)
                                .setIcon(R.drawable.ic_check_white_24dp)
                                .show();
                    }

                    @Override
                    public void onFailed() {
                        getFailedCookieBar();
                    }
                });
            }
        });

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnalyticsTool(getActivity().getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_MAIN_REPOST);
                new AdAsync(getActivity()).getAd(AdAsync.ACTION_CLICK, "main_repost");
                // Repost action; on completion the downloaded file's path goes to SendTool
                // together with the item.
                downloadAsync = new DownloadAsync(getActivity(), DownloadAsync.ACTION_REPOST, mediaModel);
                downloadAsync.setLoadingView(loadingView);
                downloadAsync.setDownloadListener(new DownloadAsync.DownloadListener() {
                    @Override
                    public void onComplete(String path, boolean isRepost) {
                        SendTool.SendTool(getActivity(), mediaModel, path);
                    }

                    @Override
                    public void onFailed() {
                        getFailedCookieBar();
                    }
                });
            }
        });
    }

    /**
     * Failure message shared by the save and repost listeners.
     */
    private void getFailedCookieBar() {
        new CookieBar.Builder(getActivity())
                .setMessage(getResources().getString(R.string.cookiebar_failed))
                .setBackgroundColor(R.color.colorStatusBar)
                .setIcon(R.drawable.ic_warning_white_24dp)
                .show();
    }

}
