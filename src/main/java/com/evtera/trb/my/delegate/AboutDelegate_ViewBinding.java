/*
 * Binds AboutDelegate to its layout. The constructor looks up four labelled views and stores them
 * in the delegate's fields. It then puts a debouncing click listener on each of six rows, and each
 * listener forwards to onAboutClick. Each row is kept in its own field so that unbind can detach
 * its listener. unbind may run only once and clears both the fields and the listeners.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

public class AboutDelegate_ViewBinding implements Unbinder {
  private AboutDelegate target;

  /**
   * These row views are held only so unbind can clear their click listeners. Each one pairs with
   * one R.id row looked up in the constructor.
   */
  private View view2131296875;

  private View view2131296877;

  private View view2131296879;

  private View view2131296878;

  private View view2131296876;

  private View view2131296897;

  @UiThread
  public AboutDelegate_ViewBinding(final AboutDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in the error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_about_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.tvWeiBo = Utils.findRequiredViewAsType(source, R.id.tv_about_weibo, "field 'tvWeiBo'", TextView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_about_wechat, "field 'tvWeChat'", TextView.class);
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_rate, "method 'onAboutClick'");
    view2131296875 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so fast
    // repeated taps reach onAboutClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_we, "method 'onAboutClick'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_weibo, "method 'onAboutClick'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_wechat, "method 'onAboutClick'");
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_service, "method 'onAboutClick'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onAboutClick'");
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDelegate target = this.target;
    // A second unbind call throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the delegate's references to views whose layout is gone.
    target.mTitleBar = null;
    target.tvWeiBo = null;
    target.tvWeChat = null;
    target.tvAboutVersion = null;

    // Clearing each listener stops clicks from reaching a delegate that has been unbound.
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
  }
}
