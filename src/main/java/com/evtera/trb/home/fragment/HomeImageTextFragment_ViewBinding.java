/*
 * Looks up the fragment's three bound views in the inflated layout and assigns them to its fields,
 * then sets those fields back to null when unbind is called.
 */
package com.evtera.trb.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class HomeImageTextFragment_ViewBinding implements Unbinder {
  private HomeImageTextFragment target;

  @UiThread
  public HomeImageTextFragment_ViewBinding(HomeImageTextFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or the view is not of the given
    // class, and the message names the field.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.llBg, "field 'llBg'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeImageTextFragment target = this.target;
    // unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBg = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
