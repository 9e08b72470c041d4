/*
 * Finds the SmartRefreshLayout and RecyclerView by id in the fragment's view, assigns them to its
 * fields, and nulls them on unbind.
 */
package com.evtera.trb.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  @UiThread
  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has another view type, and names the
    // field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // unbind is single-use; target is nulled next, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the discarded view hierarchy.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
