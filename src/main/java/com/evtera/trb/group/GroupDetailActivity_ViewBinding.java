/*
 * Binds a GroupDetailActivity's layout views to the activity's fields and sends clicks on five of
 * them to its onViewClicked method, then undoes both on unbind. The constructor looks up each id
 * under the source view. A lookup fails if the id is absent or the view has the wrong type. It
 * also keeps its own reference to each clickable view, so unbind can detach that view's listener
 * after the target's fields are nulled. unbind is meant to run once after construction, and a
 * second call throws.
 */
package com.evtera.trb.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * The five clickable views are also held here, not only in the target, because unbind nulls the
   * target's fields before it removes these views' listeners.
   */
  private View tvCommentView;

  private View civHeadPortraitView;

  private View ivProductView;

  private View tvLikeView;

  private View tvForwardNumView;

  @UiThread
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Where a view also gets a listener, the lookup and the cast are split so the same View can be
    // kept and wired. The description string names both the field and the method for a lookup
    // failure.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, so the activity tells them apart by the id
        // of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_head_portrait, "field 'civHeadPortrait' and method 'onViewClicked'");
    target.civHeadPortrait = Utils.castView(view, R.id.civ_head_portrait, "field 'civHeadPortrait'", CircleImageView.class);
    civHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product, "field 'ivProduct' and method 'onViewClicked'");
    target.ivProduct = Utils.castView(view, R.id.iv_product, "field 'ivProduct'", RoundImageView.class);
    ivProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvZtyl = Utils.findRequiredViewAsType(source, R.id.rv_ztyl, "field 'rvZtyl'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forward_num, "field 'tvForwardNum' and method 'onViewClicked'");
    target.tvForwardNum = Utils.castView(view, R.id.tv_forward_num, "field 'tvForwardNum'", TextView.class);
    tvForwardNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A null target marks a binding that is already released, so a second unbind fails at once
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind sees the binding as released.
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvComment = null;
    target.tvAddress = null;
    target.civHeadPortrait = null;
    target.ivProduct = null;
    target.rvZtyl = null;
    target.rvComment = null;
    target.tvLike = null;
    target.tvForwardNum = null;

    // Each listener captures target, so removing it keeps the views from holding the activity
    // after unbinding.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    civHeadPortraitView.setOnClickListener(null);
    civHeadPortraitView = null;
    ivProductView.setOnClickListener(null);
    ivProductView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvForwardNumView.setOnClickListener(null);
    tvForwardNumView = null;
  }
}
