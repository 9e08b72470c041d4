/*
 * Butter Knife binding that fills GuidePageFragment's ivPager from the inflated view and clears it
 * on unbind.
 */
package com.evtera.trb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuidePageFragment_ViewBinding implements Unbinder {
  private GuidePageFragment target;

  @UiThread
  public GuidePageFragment_ViewBinding(GuidePageFragment target, View source) {
    this.target = target;

    target.ivPager = Utils.findRequiredViewAsType(source, R.id.iv_pager, "field 'ivPager'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePageFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPager = null;
  }
}
