/*
 * Assigns the video player view from the layout to SPVideoFragment.txvVideo at construction and
 * sets it back to null in unbind. A missing or wrongly typed view fails when the binding is
 * created.
 */
package com.evtera.trb.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.widgets.MyVideoPlayer;

public class SPVideoFragment_ViewBinding implements Unbinder {
  private SPVideoFragment target;

  @UiThread
  public SPVideoFragment_ViewBinding(SPVideoFragment target, View source) {
    this.target = target;

    target.txvVideo = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'txvVideo'", MyVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SPVideoFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvVideo = null;
  }
}
