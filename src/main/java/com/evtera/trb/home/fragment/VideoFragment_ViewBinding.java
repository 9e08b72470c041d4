/*
 * Connects a VideoFragment's RecyclerView and SmartRefreshLayout fields to views in its layout,
 * and later clears them, through ButterKnife's Unbinder contract.
 */
package com.evtera.trb.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another type, and names the quoted field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call fails the null check
    // above instead of clearing the fields twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
