/*
 * Connects the fragment's refresh layout and list fields to the views with ids refresh_layout and
 * rv_ztyl, and fails if either is missing or of another type. unbind nulls those fields and the
 * target reference. Calling unbind a second time throws IllegalStateException.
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

public class LikeVideoFragment_ViewBinding implements Unbinder {
  private LikeVideoFragment target;

  @UiThread
  public LikeVideoFragment_ViewBinding(LikeVideoFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
