/*
 * Connects the fragment's refresh layout and list fields to views in the given root view, and
 * clears them again later. The constructor fails if either id is missing or has the wrong view
 * type. unbind nulls both fields and the target. Because the target is already null afterwards, a
 * second unbind throws IllegalStateException.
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

public class ImageTextFragment_ViewBinding implements Unbinder {
  private ImageTextFragment target;

  @UiThread
  public ImageTextFragment_ViewBinding(ImageTextFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
