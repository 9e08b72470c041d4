/*
 * Looks up the fragment's refresh layout and RecyclerView by ID from the given root view, assigns
 * them to its fields, and clears those fields again in unbind.
 */
package com.evtera.trb.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class WelfareHomeFragment_ViewBinding implements Unbinder {
  private WelfareHomeFragment target;

  @UiThread
  public WelfareHomeFragment_ViewBinding(WelfareHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout; the quoted field name
    // appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareHomeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
