/*
 * Wires ChatActivity's views: the constructor looks up each required view by id and stores it in
 * the activity's fields, then points three clickable views at onHomeClick through debouncing
 * listeners. unbind reverses both steps and can run only once, since a second call finds the
 * target already cleared.
 */
package com.evtera.trb.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private ChatActivity target;

  private View tvAttentionView;
  private View ivImageView;
  private View ivBackView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Binds against the decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.vPCourse = Utils.findRequiredViewAsType(source, R.id.vp_chat_room, "field 'vPCourse'", ViewPager.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_chat_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomNameIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_chat_room_introduce, "field 'tvRoomNameIntroduce'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    // Looked up as a plain View and then cast, since the same view also gets a click listener that
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onHomeClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onHomeClick'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick(p0);
      }
    });
    // The back button gets a listener only; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onHomeClick'");
    ivBackView = view;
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
    ChatActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWeek = null;
    target.vPCourse = null;
    target.tvRoomName = null;
    target.tvRoomNameIntroduce = null;
    target.tvPeopleNum = null;
    target.tvAttention = null;
    target.ivImage = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // captured target.
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
