/*
 * Binds the refresh layout and the RecyclerView of MyGetLikeActivity's layout into its fields, and
 * clears them in unbind. The one-argument constructor looks them up from the window's decor view.
 * A lookup throws if the id is missing or the view has another type.
 */
package com.evtera.trb.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class MyGetLikeActivity_ViewBinding implements Unbinder {
  private MyGetLikeActivity target;

  @UiThread
  public MyGetLikeActivity_ViewBinding(MyGetLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGetLikeActivity_ViewBinding(MyGetLikeActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGetLikeActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
