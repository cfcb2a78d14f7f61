/*
 * Connects StarActivity's five view fields to views found by id, and clears them again later. The
 * one-argument constructor searches the activity window's decor view, so the layout must already
 * be set. Each lookup fails if its id is missing or the view has a different type.
 */
package com.lorratix.repostsave.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorratix.repostsave.R;

public class StarActivity_ViewBinding implements Unbinder {
    private StarActivity target;

    @UiThread
    public StarActivity_ViewBinding(StarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StarActivity_ViewBinding(StarActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.starTitle = Utils.findRequiredViewAsType(source, R.id.starTitle, "field 'starTitle'", TextView.class);
        target.starImage = Utils.findRequiredViewAsType(source, R.id.starImage, "field 'starImage'", ImageView.class);
        target.starText = Utils.findRequiredViewAsType(source, R.id.starText, "field 'starText'", TextView.class);
        target.starButton = Utils.findRequiredViewAsType(source, R.id.starButton, "field 'starButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StarActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so any later unbind on this object hits
        // the check above.
        this.target = null;

        target.toolbar = null;
        target.starTitle = null;
        target.starImage = null;
        target.starText = null;
        target.starButton = null;
    }
}
