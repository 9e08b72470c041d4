/*
 * Connects MyMsgActivity's five view fields and its two clickable rows to a layout, and undoes
 * both on unbind. Each required lookup fails with an error naming the field or method if the id is
 * absent or has the wrong type. Clicks on ll_tran and ll_ssys pass through
 * DebouncingOnClickListener into onHomeClick, which receives the tapped view and switches on its
 * id.
 */
package com.evtera.trb.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class MyMsgActivity_ViewBinding implements Unbinder {
    private MyMsgActivity target;

    /**
     * Keeps the ll_ssys row so unbind can detach its click listener.
     */
    private View view7f0901d1;

    /**
     * Keeps the ll_tran row for the same reason.
     */
    private View view7f0901d5;

    @UiThread
    public MyMsgActivity_ViewBinding(MyMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMsgActivity_ViewBinding(final MyMsgActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
        target.tvLogisticsContent = Utils.findRequiredViewAsType(source, R.id.tv_logistics_content, "field 'tvLogisticsContent'", TextView.class);
        target.tvSmsgTime = Utils.findRequiredViewAsType(source, R.id.tv_smsg_time, "field 'tvSmsgTime'", TextView.class);
        target.tvSmsgContent = Utils.findRequiredViewAsType(source, R.id.tv_smsg_content, "field 'tvSmsgContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tran, "method 'onHomeClick'");
        view7f0901d5 = view;
        // DebouncingOnClickListener lets a click through only if no other debounced click was
        // handled in the same main-thread frame, in addition to the isFastClick check in
        // onHomeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHomeClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ssys, "method 'onHomeClick'");
        view7f0901d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHomeClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMsgActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.tvLogisticsTime = null;
        target.tvLogisticsContent = null;
        target.tvSmsgTime = null;
        target.tvSmsgContent = null;

        // Listeners are removed as well as the references dropped, so the rows no longer call into
        // an activity whose fields are cleared.
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f0901d1.setOnClickListener(null);
        view7f0901d1 = null;
    }
}
