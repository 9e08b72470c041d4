/*
 * Connects the comment fragment's refresh layout and list fields to views found by id in the given
 * root view, and fails if either is missing or has the wrong type. unbind sets both fields and the
 * stored target to null. A repeated call finds the target already null and throws
 * IllegalStateException.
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

public class MyGetCommentFragment_ViewBinding implements Unbinder {
  private MyGetCommentFragment target;

  @UiThread
  public MyGetCommentFragment_ViewBinding(MyGetCommentFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGetCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
