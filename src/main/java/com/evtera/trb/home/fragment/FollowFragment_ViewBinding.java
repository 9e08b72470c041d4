/*
 * Binds FollowFragment's four view fields by id and routes clicks on tv_more to onViewClicked,
 * then undoes all of this in unbind. Each lookup throws if the id is missing or the view has the
 * wrong type, and the error names the field or method.
 */
package com.evtera.trb.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View tvMoreView;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rlNotLog = Utils.findRequiredViewAsType(source, R.id.rl_not_log, "field 'rlNotLog'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_topic, "field 'mRecyclerView'", RecyclerView.class);
    target.rvDailyOptimal = Utils.findRequiredViewAsType(source, R.id.rv_daily_optimal, "field 'rvDailyOptimal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rlNotLog = null;
    target.mRecyclerView = null;
    target.rvDailyOptimal = null;

    // Clearing the listener stops the view from holding a reference to the fragment after unbind.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
