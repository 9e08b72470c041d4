/*
 * Fills MyGiftActivity's two view fields by id when built and clears them in unbind(). Build it
 * only after the layout exists, and unbind it exactly once.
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
 * Binds MyGiftActivity's tab strip and pager from its layout; unbind() releases them once.
 */
public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    this.target = target;

    // Fails fast with an exception when the id is absent or the view's class does not match.
    target.tlSliding = Utils.findRequiredViewAsType(source, R.id.tl_sliding, "field 'tlSliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftActivity target = this.target;
    // Reached on any repeated unbind(), since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSliding = null;
    target.viewPager = null;
  }
}
