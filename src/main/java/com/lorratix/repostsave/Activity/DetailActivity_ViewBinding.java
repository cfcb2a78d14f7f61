/*
 * Connects DetailActivity's nine annotated view fields to the views of its layout, and releases
 * them later. The one-argument constructor searches the activity's whole window, while the
 * two-argument one searches any given root. Each lookup finds the view by id and checks its type,
 * and fails with a message naming the field when the view is absent or of another type. unbind
 * clears the same fields and may run only once.
 */
package com.lorratix.repostsave.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorratix.repostsave.R;
import com.lorratix.repostsave.View.LoadingView;

public class DetailActivity_ViewBinding implements Unbinder {
    private DetailActivity target;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target) {
        // The decor view is the window's root, so every view set by setContentView lies under it;
        // binding has to follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity target, View source) {
        this.target = target;

        target.detailImage = Utils.findRequiredViewAsType(source, R.id.detailImage, "field 'detailImage'", ImageView.class);
        target.detailVideo = Utils.findRequiredViewAsType(source, R.id.detailVideo, "field 'detailVideo'", VideoView.class);
        target.detailBar = Utils.findRequiredViewAsType(source, R.id.detailBar, "field 'detailBar'", LinearLayout.class);
        target.detailUserPhoto = Utils.findRequiredViewAsType(source, R.id.detailUserPhoto, "field 'detailUserPhoto'", ImageView.class);
        target.detailUserName = Utils.findRequiredViewAsType(source, R.id.detailUserName, "field 'detailUserName'", TextView.class);
        target.detailTime = Utils.findRequiredViewAsType(source, R.id.detailTime, "field 'detailTime'", TextView.class);
        target.detailSave = Utils.findRequiredViewAsType(source, R.id.detailSave, "field 'detailSave'", Button.class);
        target.detailRepost = Utils.findRequiredViewAsType(source, R.id.detailRepost, "field 'detailRepost'", Button.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw instead of running again.
        this.target = null;

        target.detailImage = null;
        target.detailVideo = null;
        target.detailBar = null;
        target.detailUserPhoto = null;
        target.detailUserName = null;
        target.detailTime = null;
        target.detailSave = null;
        target.detailRepost = null;
        target.loadingView = null;
    }
}
