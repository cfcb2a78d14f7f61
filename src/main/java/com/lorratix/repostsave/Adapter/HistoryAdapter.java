/*
 * Feeds a RecyclerView with one row per media item. Each row shows the preview image loaded by
 * Picasso, the user name and, for videos, an overlay. Tapping a row logs an analytics click,
 * requests a click ad and opens DetailActivity, passing the item serialized into a string extra
 * named mediaModel. The list is kept by reference, so changes the caller makes to it appear only
 * after the adapter is notified.
 */
package com.lorratix.repostsave.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorratix.repostsave.Activity.DetailActivity;
import com.lorratix.repostsave.Async.AdAsync;
import com.lorratix.repostsave.Manager.MediaModelManager;
import com.lorratix.repostsave.Model.MediaModel;
import com.lorratix.repostsave.R;
import com.lorratix.repostsave.Tool.AnalyticsTool;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    private Activity activity;
    /**
     * Scratch field overwritten on every bind. It holds only the most recently bound item, not the
     * item shown by any particular row.
     */
    private MediaModel mediaModel;
    private List<MediaModel> mediaModels;

    public HistoryAdapter(Activity activity, List<MediaModel> mediaModels) {
        this.activity = activity;
        this.mediaModels = mediaModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        mediaModel = mediaModels.get(position);
        Picasso.with(activity).load(mediaModel.getMediaPreview()).into(holder.historyPhoto);
        holder.historyTitle.setText(mediaModel.getMediaUserName());
        // A video shows the video overlay and any other type hides it. Setting it both ways also
        // resets a recycled holder.
        if (mediaModel.getMediaType() == MediaModel.VIDEO) {
            holder.historyVideoContent.setVisibility(View.VISIBLE);
        } else {
            holder.historyVideoContent.setVisibility(View.GONE);
        }

        // The listener reads mediaModels.get(position) rather than the mediaModel field, because
        // by click time the field holds whichever row was bound last. The position is fixed when
        // the row is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AnalyticsTool(activity.getApplication()).setEvent(AnalyticsTool.EVENT_CLICK, AnalyticsTool.ACTION_DETAIL);
                new AdAsync(activity).getAd(AdAsync.ACTION_CLICK, "main_detail");
                Intent intent = new Intent(activity, DetailActivity.class);
                intent.putExtra("mediaModel", new MediaModelManager().getString(mediaModels.get(position)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediaModels.size();
    }

    /**
     * Binds its three views once, when the holder is created, so each later bind reuses them
     * without looking them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.historyPhoto)
        ImageView historyPhoto;
        @BindView(R.id.historyTitle)
        TextView historyTitle;
        @BindView(R.id.historyVideoContent)
        RelativeLayout historyVideoContent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
