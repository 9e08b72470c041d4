/*
 * Binds VideoDetailsActivity's vertical pager field to the view with id vvp_back_play. Binding can
 * start from the activity alone or from an explicit root view, and unbind later clears the field.
 * The binding holds its activity until unbind.
 */
package com.evtera.trb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.base.widgets.VerticalViewPager;
import com.evtera.trb.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    target.vvpBackPlay = Utils.findRequiredViewAsType(source, R.id.vvp_back_play, "field 'vvpBackPlay'", VerticalViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // Throws when unbind runs twice, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvpBackPlay = null;
  }
}
