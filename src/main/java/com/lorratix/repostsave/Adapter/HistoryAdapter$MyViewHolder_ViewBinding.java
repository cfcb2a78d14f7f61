/*
 * Links a history row holder's photo, title and video overlay fields to views found by id inside
 * the row's view, failing if any id is missing or has the wrong type. unbind nulls the three
 * fields and the stored target. A second call to unbind throws because the target is already null.
 */
package com.lorratix.repostsave.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorratix.repostsave.R;

public class HistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HistoryAdapter.MyViewHolder target;

    @UiThread
    public HistoryAdapter$MyViewHolder_ViewBinding(HistoryAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.historyPhoto = Utils.findRequiredViewAsType(source, R.id.historyPhoto, "field 'historyPhoto'", ImageView.class);
        target.historyTitle = Utils.findRequiredViewAsType(source, R.id.historyTitle, "field 'historyTitle'", TextView.class);
        target.historyVideoContent = Utils.findRequiredViewAsType(source, R.id.historyVideoContent, "field 'historyVideoContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historyPhoto = null;
        target.historyTitle = null;
        target.historyVideoContent = null;
    }
}
