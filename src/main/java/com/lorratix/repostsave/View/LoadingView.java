package com.lorratix.repostsave.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The progress shown while a lookup or a download runs; its owners show and hide it through its
 * visibility, and layouts keep it gone at first.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
