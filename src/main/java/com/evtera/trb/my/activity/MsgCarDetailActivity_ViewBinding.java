/*
 * Binds the refresh layout, the RecyclerView and the title TextView of MsgCarDetailActivity's
 * layout into the activity's fields, and clears them again in unbind. The one-argument constructor
 * looks the views up from the window's decor view. ButterKnife's findRequiredViewAsType throws if
 * an id is not found or the view has another type, so the layout must hold all three ids.
 */
package com.evtera.trb.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;

public class MsgCarDetailActivity_ViewBinding implements Unbinder {
  private MsgCarDetailActivity target;

  @UiThread
  public MsgCarDetailActivity_ViewBinding(MsgCarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCarDetailActivity_ViewBinding(MsgCarDetailActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCarDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
  }
}
