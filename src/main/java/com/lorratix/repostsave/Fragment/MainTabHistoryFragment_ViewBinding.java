/*
 * Binds the history fragment's recyclerView and messageText fields by id and type under a given
 * root, and clears them on unbind. Only the two-argument constructor exists, because a fragment
 * has no window and the root view must come from the caller.
 */
package com.lorratix.repostsave.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorratix.repostsave.R;

public class MainTabHistoryFragment_ViewBinding implements Unbinder {
    private MainTabHistoryFragment target;

    @UiThread
    public MainTabHistoryFragment_ViewBinding(MainTabHistoryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTabHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws because target is already null.
        this.target = null;

        target.recyclerView = null;
        target.messageText = null;
    }
}
