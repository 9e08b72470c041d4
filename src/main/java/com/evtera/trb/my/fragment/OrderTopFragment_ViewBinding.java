/*
 * Finds the RecyclerView and ViewPager by id in the fragment's inflated view, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.evtera.trb.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class OrderTopFragment_ViewBinding implements Unbinder {
  private OrderTopFragment target;

  @UiThread
  public OrderTopFragment_ViewBinding(OrderTopFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and puts the
    // field name in the message.
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.vPCourse = Utils.findRequiredViewAsType(source, R.id.vp_course_detail_info, "field 'vPCourse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTopFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWeek = null;
    target.vPCourse = null;
  }
}
