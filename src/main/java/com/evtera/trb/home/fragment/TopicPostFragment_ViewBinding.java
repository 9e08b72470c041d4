/*
 * Binds a TopicPostFragment's refresh layout, list and two tab labels from the layout root, and
 * sends clicks on both labels to the fragment's onViewClicked, which tells them apart by view id.
 * The constructor fails when any required view is missing or has the wrong type. unbind clears the
 * fields and removes both click listeners. It is allowed once per binding, and a second call
 * throws.
 */
package com.evtera.trb.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class TopicPostFragment_ViewBinding implements Unbinder {
  private TopicPostFragment target;

  /**
   * Views kept so unbind can detach their listeners after the fragment's fields are nulled.
   */
  private View tv1View;

  private View tv2View;

  @UiThread
  public TopicPostFragment_ViewBinding(final TopicPostFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvDailyOptimal = Utils.findRequiredViewAsType(source, R.id.rv_daily_optimal, "field 'rvDailyOptimal'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1View = view;
    // Both labels share one handler; a debouncing listener filters rapid repeated taps on each
    // label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'onViewClicked'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2View = view;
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
    TopicPostFragment target = this.target;
    // Fails on a second unbind because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvDailyOptimal = null;
    target.tv_1 = null;
    target.tv_2 = null;

    // Removing the listeners drops their references to the fragment held through the captured
    // target.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
