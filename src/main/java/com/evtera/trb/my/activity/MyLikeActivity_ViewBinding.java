/*
 * Connects MyLikeActivity's three annotated view fields to views in a layout and clears them
 * again. The one-argument constructor searches the activity's decor view; the two-argument one
 * accepts any root view. Each lookup fails with an error naming the field if the id is missing or
 * the view has another type. unbind clears target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.evtera.trb.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.XBQTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyLikeActivity_ViewBinding implements Unbinder {
    private MyLikeActivity target;

    @UiThread
    public MyLikeActivity_ViewBinding(MyLikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLikeActivity_ViewBinding(MyLikeActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_collection_titlebar, "field 'mTitleBar'", XBQTitleBar.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mi_my_collection, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_collection, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLikeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}
