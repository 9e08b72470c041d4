package com.evtera.trb.my.activity;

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
import com.evtera.trb.base.widgets.MyJzvdStd;

/**
 * ButterKnife binding: sets the three bound fields and cbLike, and routes clicks on cbLike, llPl
 * and llZf to onHomeClick.
 */
public class IDOLActivity_ViewBinding implements Unbinder {
  private IDOLActivity target;

  private View cbLikeView;
  private View llPlView;
  private View llZfView;

  @UiThread
  public IDOLActivity_ViewBinding(IDOLActivity target) {
    // The decor view is the root every view is looked up from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDOLActivity_ViewBinding(final IDOLActivity target, View source) {
    this.target = target;

    View view;
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cbLike, "field 'cbLike' and method 'onHomeClick'");
    target.cbLike = Utils.castView(view, R.id.cbLike, "field 'cbLike'", CheckBox.class);
    cbLikeView = view;
    // The debouncing listener drops further clicks until the main thread runs its re-enable post;
    // onHomeClick adds its own isFastClick check.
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
    IDOLActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.cbLike = null;

    // Listeners are cleared so the views no longer hold the activity.
    cbLikeView.setOnClickListener(null);
    cbLikeView = null;
    llPlView.setOnClickListener(null);
    llPlView = null;
    llZfView.setOnClickListener(null);
    llZfView = null;
  }
}
