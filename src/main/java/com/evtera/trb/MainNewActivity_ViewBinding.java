/*
 * Assigns MainNewActivity's four view fields from views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * one searches any given root. Utils.findRequiredViewAsType fails if a view is absent or has the
 * wrong type.
 */
package com.evtera.trb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class MainNewActivity_ViewBinding implements Unbinder {
    private MainNewActivity target;

    @UiThread
    public MainNewActivity_ViewBinding(MainNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainNewActivity_ViewBinding(MainNewActivity target, View source) {
        this.target = target;

        target.bnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bnve'", BottomNavigationViewEx.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.activityWithViewPager = Utils.findRequiredViewAsType(source, R.id.activity_with_view_pager, "field 'activityWithViewPager'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainNewActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.bnve = null;
        target.vp = null;
        target.fab = null;
        target.activityWithViewPager = null;
    }
}
