/*
 * Connects MainActivity's five annotated view fields to its layout by id and type, and clears them
 * again on unbind. The one-argument constructor searches from the activity's decor view, so the
 * content view must already be set. A missing view, or one of another type, fails with a message
 * naming the field.
 */
package com.lorratix.repostsave.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorratix.repostsave.R;
import com.lorratix.repostsave.View.LoadingView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.mediaImage = Utils.findRequiredViewAsType(source, R.id.mediaImage, "field 'mediaImage'", ImageView.class);
        target.mediaVideo = Utils.findRequiredViewAsType(source, R.id.mediaVideo, "field 'mediaVideo'", VideoView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind throw.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.mediaImage = null;
        target.mediaVideo = null;
        target.loadingView = null;
    }
}
