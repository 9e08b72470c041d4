/*
 * Binds the refresh layout and the list view from the inflated view into MyGiftGoodFragment, and
 * unbind clears them. Both lookups are required, so a layout missing refresh_layout or rv_ztyl
 * fails at bind time.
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

public class MyGiftGoodFragment_ViewBinding implements Unbinder {
  private MyGiftGoodFragment target;

  @UiThread
  public MyGiftGoodFragment_ViewBinding(MyGiftGoodFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftGoodFragment target = this.target;
    // A second unbind call throws rather than passing quietly, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
