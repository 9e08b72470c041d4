/*
 * ButterKnife binding that finds rv_page2 in the given view, by default the window's decor view,
 * and assigns it to the activity's rvPage2. unbind clears that field and throws
 * IllegalStateException if called a second time.
 */
package com.evtera.trb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class VideoDetailsActivity2_ViewBinding implements Unbinder {
  private VideoDetailsActivity2 target;

  @UiThread
  public VideoDetailsActivity2_ViewBinding(VideoDetailsActivity2 target) {
    // The decor view is the window's root, so the RecyclerView can be found anywhere in the
    // layout.
    this(target, target.getWindow().getDecorView()) ;
  }

  @UiThread
  public VideoDetailsActivity2_ViewBinding(VideoDetailsActivity2 target, View source) {
    this.target = target;

    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity2 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvPage2 = null;
  }
}
