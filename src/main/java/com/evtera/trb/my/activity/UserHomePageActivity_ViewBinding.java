/*
 * Attaches UserHomePageActivity's fields to views under a root view and routes clicks on five
 * views to onHomeClick, then undoes both in unbind. The constructor finds each view by id, failing
 * if it is absent or of the wrong class. Each clickable view is kept in its own field so unbind
 * can detach its listener. unbind clears the target, so a second call throws.
 */
package com.evtera.trb.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.evtera.trb.R;
import com.evtera.trb.base.view.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserHomePageActivity target;

  /**
   * The clickable views, held only so unbind can remove their listeners.
   */
  private View view2131296617;

  private View view2131296715;

  private View view2131296690;

  private View view2131296713;

  private View view2131296604;

  @UiThread
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomePageActivity_ViewBinding(final UserHomePageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or wrong view class fails here, with the quoted description
    // in the error.
    target.tlSliding = Utils.findRequiredViewAsType(source, R.id.tl_sliding, "field 'tlSliding'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.civMineIcon = Utils.findRequiredViewAsType(source, R.id.civ_mine_icon, "field 'civMineIcon'", CircleImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineRand = Utils.findRequiredViewAsType(source, R.id.tv_mine_rand, "field 'tvMineRand'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    // iv_follow is both a field and a click target, so it is found once, cast to ImageView and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onHomeClick'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    view2131296617 = view;
    // Each debounced listener forwards the clicked view to onHomeClick, which branches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_otherLike, "method 'onHomeClick'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MyComment, "method 'onHomeClick'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gift, "method 'onHomeClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onHomeClick'");
    view2131296604 = view;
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
    UserHomePageActivity target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the field references so the activity stops holding its views.
    target.tlSliding = null;
    target.viewPager = null;
    target.civMineIcon = null;
    target.tvMineName = null;
    target.tvMineRand = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvLikeNum = null;
    target.ivFollow = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // back into the activity.
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
  }
}
