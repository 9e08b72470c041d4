/*
 * Binds GroupAddActivity's views by id and routes clicks on the publish, image and address views
 * to onViewClicked. unbind reverses this by clearing the fields and listeners.
 */
package com.evtera.trb.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class GroupAddActivity_ViewBinding implements Unbinder {
  private GroupAddActivity target;

  private View llAddView;
  private View rlAddIamgeView;
  private View rlAddAddressView;

  @UiThread
  public GroupAddActivity_ViewBinding(GroupAddActivity target) {
    // Binding against the window's decor view lets the ids be found anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAddActivity_ViewBinding(final GroupAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // a view breaks at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap on publish does not start
    // two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_add_iamge, "field 'rlAddIamge' and method 'onViewClicked'");
    target.rlAddIamge = Utils.castView(view, R.id.rl_add_iamge, "field 'rlAddIamge'", RelativeLayout.class);
    rlAddIamgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_address, "field 'rlAddAddress' and method 'onViewClicked'");
    target.rlAddAddress = Utils.castView(view, R.id.rl_add_address, "field 'rlAddAddress'", RelativeLayout.class);
    rlAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvFeedBackPhoto = Utils.findRequiredViewAsType(source, R.id.rv_feedBack_photo, "field 'rvFeedBackPhoto'", RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAddActivity target = this.target;
    // A second unbind call throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdd = null;
    target.etContent = null;
    target.rlAddIamge = null;
    target.rlAddAddress = null;
    target.rvFeedBackPhoto = null;
    target.tvLocation = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // it.
    llAddView.setOnClickListener(null);
    llAddView = null;
    rlAddIamgeView.setOnClickListener(null);
    rlAddIamgeView = null;
    rlAddAddressView.setOnClickListener(null);
    rlAddAddressView = null;
  }
}
