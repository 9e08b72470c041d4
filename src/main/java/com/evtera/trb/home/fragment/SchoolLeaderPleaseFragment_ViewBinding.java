/*
 * Binds the refresh layout and the grid RecyclerView from the layout root onto a
 * SchoolLeaderPleaseFragment's fields, and clears them in unbind. Each lookup is required, so a
 * missing id or wrong view type fails at bind time rather than when the fragment later uses the
 * field.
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

public class SchoolLeaderPleaseFragment_ViewBinding implements Unbinder {
  private SchoolLeaderPleaseFragment target;

  @UiThread
  public SchoolLeaderPleaseFragment_ViewBinding(SchoolLeaderPleaseFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolLeaderPleaseFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
