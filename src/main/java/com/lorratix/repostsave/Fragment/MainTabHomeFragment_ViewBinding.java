/*
 * Connects MainTabHomeFragment's four view fields to views found by id in the inflated layout, and
 * clears them on unbind. Lookup is strict: a missing id or a view of the wrong type throws instead
 * of leaving a field null.
 */
package com.lorratix.repostsave.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorratix.repostsave.R;

public class MainTabHomeFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, then set to null.
     */
    private MainTabHomeFragment target;

    @UiThread
    public MainTabHomeFragment_ViewBinding(MainTabHomeFragment target, View source) {
        this.target = target;

        target.mediaUserName = Utils.findRequiredViewAsType(source, R.id.mediaUserName, "field 'mediaUserName'", TextView.class);
        target.mediaUserPhoto = Utils.findRequiredViewAsType(source, R.id.mediaUserPhoto, "field 'mediaUserPhoto'", ImageView.class);
        target.buttonSave = Utils.findRequiredViewAsType(source, R.id.buttonSave, "field 'buttonSave'", ImageButton.class);
        target.buttonShare = Utils.findRequiredViewAsType(source, R.id.buttonShare, "field 'buttonShare'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTabHomeFragment target = this.target;
        // unbind works once; a second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, code in the fragment that touches these fields must not run.
        target.mediaUserName = null;
        target.mediaUserPhoto = null;
        target.buttonSave = null;
        target.buttonShare = null;
    }
}
