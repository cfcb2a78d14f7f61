/*
 * Replacement of GravitySnapHelper (served only for androidx, which does not fit android.support's
 * RecyclerView), written from the app's call: with Gravity.START a horizontal list settles with
 * its first visible item at the start edge; other gravities keep LinearSnapHelper's centring.
 */
package com.github.rubensousa.gravitysnaphelper;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {
    private final int gravity;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    private boolean snapsToStart(RecyclerView.LayoutManager layoutManager) {
        return gravity == Gravity.START && layoutManager instanceof LinearLayoutManager
                && layoutManager.canScrollHorizontally();
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!snapsToStart(layoutManager)) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        return new int[]{helper.getDecoratedStart(targetView) - helper.getStartAfterPadding(), 0};
    }

    /**
     * The first visible item, or the one after it when less than half of the first still shows;
     * none at the end of the list, which stays as it is.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!snapsToStart(layoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View firstView = linearLayoutManager.findViewByPosition(first);
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        int shown = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        if (shown >= helper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        return linearLayoutManager.findViewByPosition(first + 1);
    }
}
