/*
 * Puts a MediaModel on screen. Images load into an ImageView with Picasso, and videos play in a
 * VideoView with a MediaController. An optional bottom bar hides while the controller shows and
 * slides back in when it goes. The caller owns the views; this class keeps only the Context used
 * for Picasso, the controller and resources.
 */
package com.lorratix.repostsave.Tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorratix.repostsave.Model.MediaModel;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.squareup.picasso.Picasso;

/**
 * setMediaView only makes the view for the item's type visible and never hides the other one. A
 * type other than IMAGE or VIDEO matches no case and changes nothing.
 */
public class MediaTool {
    // Değişkenler
    private Context context;

    // Constructor
    public MediaTool(Context context){
        this.context = context;
    }

    // Medya Tool
    public void setMediaView(MediaModel mediaModel, ImageView mediaImageView, VideoView mediaVideoView, @Nullable final View bottombar) {
        // Mdeya tipine göre işlemler gerçekleştiriliyor.
        switch (mediaModel.getMediaType()) {
            // Resimler için
            case MediaModel.IMAGE:
                // ImageView Görünürlüğü
                mediaImageView.setVisibility(View.VISIBLE);
                // Picasso ile resim yükleniyor.
                Picasso.with(context).load(mediaModel.getMediaUrl()).into(mediaImageView);
                break;

            // Videolar için
            case MediaModel.VIDEO:
                // VideoView Görünürlüğü
                mediaVideoView.setVisibility(View.VISIBLE);

                // VideoController ayarları yapılıyor.
                MediaController video_controller = new MediaController(context);
                video_controller.setMediaPlayer(mediaVideoView);

                // Aşağıdaki barın görünürlüğü için listener.
                if (bottombar != null) {
                    // The controller attaching to and detaching from a window drives the bar. On
                    // attach the bar is hidden at once; on detach it slides up from the bottom
                    // over 500 ms.
                    video_controller.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {
                            // View Göründüğü zaman detail bar gizleniyor.
                            bottombar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {
                            // View gizlendiği de detail bar aşağıdan animasyonlu olarak açılıyor.
                            ViewAnimator
                                    .animate(bottombar)
                                    .slideBottom()
                                    .onStart(new AnimationListener.Start() {
                                        @Override
                                        public void onStart() {
                                            // Visibility is restored in onStart rather than before
                                            // animate, so the bar appears together with its slide.
                                            bottombar.setVisibility(View.VISIBLE);
                                        }
                                    })
                                    .duration(500)
                                    .start();
                        }
                    });
                }

                // Video hazırlık ayarları
                mediaVideoView.setMediaController(video_controller);
                mediaVideoView.setVideoPath(mediaModel.getMediaUrl());
                mediaVideoView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                // Videoyu oynatmaya başla
                mediaVideoView.start();
                break;
        }
    }
}
