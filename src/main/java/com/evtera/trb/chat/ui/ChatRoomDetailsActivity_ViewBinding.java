/*
 * Binds the activity's annotated view fields to views looked up in a source view, and sends clicks
 * on the administrator row and the back button to onHomeClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the source. unbind undoes this work: it
 * nulls each view field and removes both listeners, and it throws if called a second time.
 */
package com.evtera.trb.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRoomDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private ChatRoomDetailsActivity target;

  /**
   * The administrator row, kept so unbind can remove its click listener.
   */
  private View view2131296695;

  /**
   * The back button, kept so unbind can remove its click listener.
   */
  private View view2131296604;

  @UiThread
  public ChatRoomDetailsActivity_ViewBinding(ChatRoomDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomDetailsActivity_ViewBinding(final ChatRoomDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and its
    // message names the field.
    target.rvRecommended = Utils.findRequiredViewAsType(source, R.id.rv_recommended, "field 'rvRecommended'", RecyclerView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_chat_room_name, "field 'tvRoomName'", TextView.class);
    target.tvRoomNameIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_chat_room_introduce, "field 'tvRoomNameIntroduce'", TextView.class);
    target.tvRoomCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_room_creation_time, "field 'tvRoomCreationTime'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvAdministratorName = Utils.findRequiredViewAsType(source, R.id.tv_administrator_name, "field 'tvAdministratorName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.civMineIcon = Utils.findRequiredViewAsType(source, R.id.civ_mine_icon, "field 'civMineIcon'", CircleImageView.class);
    // The administrator row is both a field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_administrator, "field 'llAdministrator' and method 'onHomeClick'");
    target.llAdministrator = Utils.castView(view, R.id.ll_administrator, "field 'llAdministrator'", LinearLayout.class);
    view2131296695 = view;
    // ButterKnife's debounce runs before onHomeClick's own isFastClick check.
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
    ChatRoomDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call reaches the exception above.
    this.target = null;

    target.rvRecommended = null;
    target.tvRoomName = null;
    target.tvRoomNameIntroduce = null;
    target.tvRoomCreationTime = null;
    target.tvPeopleNum = null;
    target.tvAdministratorName = null;
    target.ivImage = null;
    target.civMineIcon = null;
    target.llAdministrator = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // target.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
  }
}
