/*
 * Snaps a RecyclerView so that the child nearest the list's padded start edge lines up with it:
 * findSnapView chooses that child, and calculateDistanceToFinalSnap tells the scroller how far to
 * move. Orientation helpers are cached per orientation and rebuilt when the layout manager
 * changes.
 */
package com.evtera.trb.base.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a scrolled list so the nearest item lines up with the list's start edge.
 */
public class MySnapHelper extends LinearSnapHelper {

    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = getHelper(layoutManager, true);
            // Distance from the child's decorated start to the padded start; a child starting at
            // 140 with padding 16 gives 124, so the list scrolls forward 124 pixels, and a
            // negative value scrolls back.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        if (layoutManager.canScrollVertically()) {
            OrientationHelper helper = getHelper(layoutManager, false);
            out[1] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.getChildCount() == 0) {
            return null;
        }
        // The vertical helper is used whenever the layout manager can't scroll horizontally.
        OrientationHelper helper = getHelper(layoutManager, layoutManager.canScrollHorizontally());
        View closest = null;
        int best = Integer.MAX_VALUE;
        int start = helper.getStartAfterPadding();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            // The strict comparison keeps the earliest child in child order when two are equally
            // close.
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper getHelper(RecyclerView.LayoutManager layoutManager, boolean horizontal) {
        if (horizontal) {
            // A helper is bound to one layout manager, so a new one is needed when the list gets
            // another.
            if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
