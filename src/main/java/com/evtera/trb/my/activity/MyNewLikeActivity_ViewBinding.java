/*
 * Assigns MyNewLikeActivity's tab strip and pager fields by id at construction and clears them in
 * unbind(). It must be created after the layout is inflated and unbound only once.
 */
package com.evtera.trb.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds MyNewLikeActivity's tab strip and pager from its layout; unbind() releases them once.
 */
public class MyNewLikeActivity_ViewBinding implements Unbinder {
  private MyNewLikeActivity target;

  @UiThread
  public MyNewLikeActivity_ViewBinding(MyNewLikeActivity target) {
    // The decor view is the root searched, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewLikeActivity_ViewBinding(MyNewLikeActivity target, View source) {
    this.target = target;

    // Throws when the id is not found or the view is not of the requested class; the label string
    // only appears in that message.
    target.tlSliding = Utils.findRequiredViewAsType(source, R.id.tl_sliding, "field 'tlSliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNewLikeActivity target = this.target;
    // Guards against a second unbind(): the field was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSliding = null;
    target.viewPager = null;
  }
}
