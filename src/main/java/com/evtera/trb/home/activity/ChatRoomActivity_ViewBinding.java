/*
 * Binds the two views of ChatRoomActivity by id into its package-private fields rvWeek and
 * vPCourse, and clears them again on unbind. The single-argument constructor searches the window's
 * decor view. unbind may run only once, because a second call finds target null and throws.
 */
package com.evtera.trb.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtera.trb.R;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  private ChatRoomActivity target;

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    // Uses the whole decor view as the search root, so the ids are looked up across the full
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target, View source) {
    this.target = target;

    // The lookup fails when the id is absent or the view is not of the given class. The quoted
    // field name only labels that failure.
    target.rvWeek = Utils.findRequiredViewAsType(source, R.id.rv_week, "field 'rvWeek'", RecyclerView.class);
    target.vPCourse = Utils.findRequiredViewAsType(source, R.id.vp_chat_room, "field 'vPCourse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomActivity target = this.target;
    // A second unbind hits this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWeek = null;
    target.vPCourse = null;
  }
}
