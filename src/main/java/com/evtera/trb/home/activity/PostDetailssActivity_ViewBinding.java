/*
 * Connects a PostDetailssActivity's title bar, refresh layout, comment list and like checkbox to
 * its fields, and sends clicks on cbLike, llPl and llZf to its onHomeClick. Binding with only the
 * activity searches its window's decor view, so setContentView must come first. Binding with a
 * root view throws if any required id is missing or is not the expected type. unbind nulls the
 * fields, removes the three listeners and throws if called again.
 */
package com.evtera.trb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.view.XBQTitleBar;

public class PostDetailssActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which turns any further unbind into an IllegalStateException.
   */
  private PostDetailssActivity target;

  /**
   * References held so unbind can clear their listeners; only cbLike is also given to the
   * activity.
   */
  private View cbLikeView;
  private View llPlView;
  private View llZfView;

  @UiThread
  public PostDetailssActivity_ViewBinding(PostDetailssActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailssActivity_ViewBinding(final PostDetailssActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_collection_titlebar, "field 'mTitleBar'", XBQTitleBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cbLike, "field 'cbLike' and method 'onHomeClick'");
    // The same view is both stored on the activity and given a click listener.
    target.cbLike = Utils.castView(view, R.id.cbLike, "field 'cbLike'", CheckBox.class);
    cbLikeView = view;
    // Every bound click, whatever the view, goes to the same onHomeClick, which tells them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPl, "method 'onHomeClick'");
    llPlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llZf, "method 'onHomeClick'");
    llZfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailssActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.cbLike = null;

    // Clearing listeners drops the anonymous classes that capture the activity.
    cbLikeView.setOnClickListener(null);
    cbLikeView = null;
    llPlView.setOnClickListener(null);
    llPlView = null;
    llZfView.setOnClickListener(null);
    llZfView = null;
  }
}
