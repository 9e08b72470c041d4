/*
 * Connects OrderDeliverActivity's RecyclerView field to the rv_ztyl view, found in the decor view
 * or in a given root. It fails with an error naming the field if that view is missing or is not a
 * RecyclerView. unbind clears the field and the target, and throws IllegalStateException if called
 * again.
 */
package com.evtera.trb.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class OrderDeliverActivity_ViewBinding implements Unbinder {
    private OrderDeliverActivity target;

    @UiThread
    public OrderDeliverActivity_ViewBinding(OrderDeliverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDeliverActivity_ViewBinding(OrderDeliverActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDeliverActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
