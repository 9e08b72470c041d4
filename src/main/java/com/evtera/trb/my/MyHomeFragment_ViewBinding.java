/*
 * Binds views of a fragment layout into fields of MyHomeFragment and sends clicks on twenty layout
 * views to its single onMineClick handler, then undoes that binding in unbind. The constructor
 * looks up eleven views by id and stores them in the fragment's fields. It then finds each
 * clickable view, keeps it in a numbered viewSource field, and gives it a debouncing listener that
 * forwards the tapped view. unbind works only once per construction: it drops the target, nulls
 * the eleven fragment fields, and detaches and forgets every stored click view.
 */
package com.evtera.trb.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private MyHomeFragment target;

  /**
   * viewSource through viewSource19 keep the twenty click views in constructor order, so unbind
   * can remove exactly the listeners installed here.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  private View viewSource10;

  private View viewSource11;

  private View viewSource12;

  private View viewSource13;

  private View viewSource14;

  private View viewSource15;

  private View viewSource16;

  private View viewSource17;

  private View viewSource18;

  private View viewSource19;

  /**
   * Must run on the main thread; source is the root view that must contain every id referenced
   * below.
   */
  @UiThread
  public MyHomeFragment_ViewBinding(final MyHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so the layout must supply all eleven ids with these types; the quoted text only names
    // the field in that error message.
    target.tvMimeRand = Utils.findRequiredViewAsType(source, R.id.tv_mine_rand, "field 'tvMimeRand'", TextView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_mine_icon, "field 'civIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvName'", TextView.class);
    target.tvCion = Utils.findRequiredViewAsType(source, R.id.tv_cion, "field 'tvCion'", TextView.class);
    target.tvFollowU = Utils.findRequiredViewAsType(source, R.id.tv_follow_u, "field 'tvFollowU'", TextView.class);
    target.tvFollowN = Utils.findRequiredViewAsType(source, R.id.tv_follow_n, "field 'tvFollowN'", TextView.class);
    target.tvMylike = Utils.findRequiredViewAsType(source, R.id.tv_mylike, "field 'tvMylike'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msgCount, "field 'tvMsgCount'", TextView.class);
    target.tvOrderForm = Utils.findRequiredViewAsType(source, R.id.tv_order_form, "field 'tvOrderForm'", TextView.class);
    target.tvMsgRemind = Utils.findRequiredViewAsType(source, R.id.tv_msg_remind, "field 'tvMsgRemind'", TextView.class);
    target.llMy = Utils.findRequiredViewAsType(source, R.id.cv_my, "field 'llMy'", CardView.class);
    // The local view variable is reused for every click target, so each result is copied into its
    // own viewSource field before the next lookup overwrites it; without that copy, unbind could
    // not reach the earlier views.
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onMineClick'");
    viewSource = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // dispatched and clicks are re-enabled on a later main-loop pass, so a fast double tap reaches
    // onMineClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so onMineClick has to tell the twenty sources apart by
        // the view it receives, for example by its id.
        target.onMineClick(p0);
      }
    });
    // The same find, store and listen steps repeat for every remaining id, and every listener
    // calls the same handler.
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onMineClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fa1, "method 'onMineClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fa2, "method 'onMineClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fa3, "method 'onMineClick'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_cion, "method 'onMineClick'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myAddress, "method 'onMineClick'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_callPhone, "method 'onMineClick'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "method 'onMineClick'");
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onMineClick'");
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pingfen, "method 'onMineClick'");
    viewSource10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onMineClick'");
    viewSource11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onMineClick'");
    viewSource12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Order, "method 'onMineClick'");
    viewSource13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_otherLike, "method 'onMineClick'");
    viewSource14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_MyComment, "method 'onMineClick'");
    viewSource15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myFollow, "method 'onMineClick'");
    viewSource16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myFans, "method 'onMineClick'");
    viewSource17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_like, "method 'onMineClick'");
    viewSource18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
    // Last of the twenty click targets; any new clickable id needs its own viewSource field and a
    // matching cleanup line in unbind.
    view = Utils.findRequiredView(source, R.id.ll_my_gift, "method 'onMineClick'");
    viewSource19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMineClick(p0);
      }
    });
  }

  /**
   * Overrides must call this implementation, otherwise these bindings stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyHomeFragment target = this.target;
    // A second call finds target already null and throws, instead of silently clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields are reset, and the local copy keeps the
    // fragment reachable for the resets that follow.
    this.target = null;

    // Nulling the bound fields stops the fragment from holding views of a layout that is being
    // torn down.
    target.tvMimeRand = null;
    target.civIcon = null;
    target.tvName = null;
    target.tvCion = null;
    target.tvFollowU = null;
    target.tvFollowN = null;
    target.tvMylike = null;
    target.tvMsgCount = null;
    target.tvOrderForm = null;
    target.tvMsgRemind = null;
    target.llMy = null;

    // Each anonymous listener captures target, so clearing listeners breaks the link from the
    // views back to the fragment before the stored views are dropped.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
    viewSource11.setOnClickListener(null);
    viewSource11 = null;
    viewSource12.setOnClickListener(null);
    viewSource12 = null;
    viewSource13.setOnClickListener(null);
    viewSource13 = null;
    viewSource14.setOnClickListener(null);
    viewSource14 = null;
    viewSource15.setOnClickListener(null);
    viewSource15 = null;
    viewSource16.setOnClickListener(null);
    viewSource16 = null;
    viewSource17.setOnClickListener(null);
    viewSource17 = null;
    viewSource18.setOnClickListener(null);
    viewSource18 = null;
    viewSource19.setOnClickListener(null);
    viewSource19 = null;
  }
}
