/*
 * Attaches the views of a HotFragment layout to the fragment's fields and routes clicks on the
 * more link to the fragment's onAddClick, then undoes all of it in unbind. The constructor looks
 * up each view by id in the source root and casts it to the field's type; a missing view or a
 * wrong type fails at bind time. The constructor must run first. unbind may be called only once.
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
import com.evtera.trb.home.activity.view.HomeImagetTextHeadView;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener even after target.tvMore has been set
   * to null.
   */
  private View tvMoreView;

  @UiThread
  public HotFragment_ViewBinding(final HotFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_hot_topic, "field 'mRecyclerView'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", HomeImagetTextHeadView.class);
    target.rvDailyOptimal = Utils.findRequiredViewAsType(source, R.id.rv_daily_optimal, "field 'rvDailyOptimal'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onAddClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap normally reaches
    // onAddClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.bannerView = null;
    target.rvDailyOptimal = null;
    target.tvMore = null;

    // Removing the listener drops the anonymous listener, which still holds the fragment through
    // the captured target.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
