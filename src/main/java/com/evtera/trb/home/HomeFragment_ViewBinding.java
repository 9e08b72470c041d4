/*
 * Binds HomeFragment's fields to views found in a given root view. The constructor fills rvWeek
 * and vPCourse, and unbind later sets both back to null. The binding holds its fragment until
 * unbind.
 */
package com.evtera.trb.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, naming the field
    // in its message.
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.vPCourse = Utils.findRequiredViewAsType(source, R.id.vp_course_detail_info, "field 'vPCourse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partly finished unbind leaves the binding
    // marked as cleared.
    this.target = null;

    target.rvWeek = null;
    target.vPCourse = null;
  }
}
