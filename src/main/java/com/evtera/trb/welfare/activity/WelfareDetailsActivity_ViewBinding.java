/*
 * Connects WelfareDetailsActivity's bound fields and its onHomeClick handler to views found under
 * a root view, following the Butter Knife binding pattern. The one-argument constructor uses the
 * window's decor view as that root. Each of the three clickable views gets a
 * DebouncingOnClickListener that forwards to onHomeClick, and its reference is kept so unbind can
 * detach it. unbind nulls the activity's fields and listeners. It may run only once; a second call
 * throws.
 */
package com.evtera.trb.welfare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class WelfareDetailsActivity_ViewBinding implements Unbinder {
    private WelfareDetailsActivity target;

    /**
     * These view references exist only so unbind can remove the click listeners. ivBack has no
     * matching field in the activity.
     */
    private View cbLikeView;
    private View llDownloaddAppView;
    private View ivBackView;

    @UiThread
    public WelfareDetailsActivity_ViewBinding(WelfareDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelfareDetailsActivity_ViewBinding(final WelfareDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.cbLike, "field 'cbLike' and method 'onHomeClick'");
        target.cbLike = Utils.castView(view, R.id.cbLike, "field 'cbLike'", CheckBox.class);
        cbLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeClick(v);
            }
        });
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.llDownloaddApp, "field 'llDownloaddApp' and method 'onHomeClick'");
        target.llDownloaddApp = Utils.castView(view, R.id.llDownloaddApp, "field 'llDownloaddApp'", LinearLayout.class);
        llDownloaddAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeClick(v);
            }
        });

        // ivBack is looked up only to attach the click listener, so nothing is assigned to the
        // target.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onHomeClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHomeClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WelfareDetailsActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.tvName = null;
        target.tvNumber = null;
        target.cbLike = null;
        target.tvBtn = null;
        target.mRecyclerView = null;
        target.llDownloaddApp = null;

        cbLikeView.setOnClickListener(null);
        cbLikeView = null;
        llDownloaddAppView.setOnClickListener(null);
        llDownloaddAppView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }
}
