/*
 * Connects SettingDelegate to its layout. The constructor looks up each view by id, writes it into
 * the delegate's fields, and attaches click listeners that forward to onSettingClick; unbind
 * reverses all of this. The constructor runs on the UI thread against an existing root view.
 * unbind may be called only once, and afterwards the delegate holds no views.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingDelegate_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private SettingDelegate target;

  /**
   * These hold the clickable views only so unbind can remove their listeners; the delegate's own
   * fields are nulled separately.
   */
  private View rlSettingAddressView;

  private View rlSettingAccountView;

  private View rlSettingCurrencyView;

  private View rlSettingQuestionView;

  private View rlSettingAboutView;

  private View tbLogoutView;

  private View clSettingUserInfoView;

  @UiThread
  public SettingDelegate_ViewBinding(final SettingDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type. The
    // quoted text names the field in that error message.
    target.tbSettingTitle = Utils.findRequiredViewAsType(source, R.id.tb_setting_title, "field 'tbSettingTitle'", TitleBar.class);
    target.itvSettingUser = Utils.findRequiredViewAsType(source, R.id.itv_setting_user, "field 'itvSettingUser'", CircleImageView.class);
    target.ivSettingSex = Utils.findRequiredViewAsType(source, R.id.iv_setting_sex, "field 'ivSettingSex'", ImageView.class);
    target.ivSettingName = Utils.findRequiredViewAsType(source, R.id.iv_setting_name, "field 'ivSettingName'", TextView.class);
    // Views that are both fields and click targets are found first, cast separately, and
    // remembered for unbind before their listener is attached.
    view = Utils.findRequiredView(source, R.id.rl_setting_address, "field 'rlSettingAddress' and method 'onSettingClick'");
    target.rlSettingAddress = Utils.castView(view, R.id.rl_setting_address, "field 'rlSettingAddress'", RelativeLayout.class);
    rlSettingAddressView = view;
    // DebouncingOnClickListener drops clicks that arrive before the reset it posts to the main
    // thread has run, so a quick double tap calls onSettingClick once. The clicked view is passed
    // on so the id switch can dispatch it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_account, "field 'rlSettingAccount' and method 'onSettingClick'");
    target.rlSettingAccount = Utils.castView(view, R.id.rl_setting_account, "field 'rlSettingAccount'", RelativeLayout.class);
    rlSettingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_currency, "field 'rlSettingCurrency' and method 'onSettingClick'");
    target.rlSettingCurrency = Utils.castView(view, R.id.rl_setting_currency, "field 'rlSettingCurrency'", RelativeLayout.class);
    rlSettingCurrencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_question, "field 'rlSettingQuestion' and method 'onSettingClick'");
    target.rlSettingQuestion = Utils.castView(view, R.id.rl_setting_question, "field 'rlSettingQuestion'", RelativeLayout.class);
    rlSettingQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_about, "field 'rlSettingAbout' and method 'onSettingClick'");
    target.rlSettingAbout = Utils.castView(view, R.id.rl_setting_about, "field 'rlSettingAbout'", RelativeLayout.class);
    rlSettingAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    target.llMineIconList = Utils.findRequiredViewAsType(source, R.id.ll_mine_iconList, "field 'llMineIconList'", LinearLayout.class);
    target.llMineIconList1 = Utils.findRequiredViewAsType(source, R.id.ll_mine_iconList1, "field 'llMineIconList1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_logout, "field 'tbLogout' and method 'onSettingClick'");
    target.tbLogout = Utils.castView(view, R.id.btn_setting_logout, "field 'tbLogout'", Button.class);
    tbLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    // cl_setting_userInfo is only a click target. No delegate field receives it, so
    // clSettingUserInfoView is its only reference.
    view = Utils.findRequiredView(source, R.id.cl_setting_userInfo, "method 'onSettingClick'");
    clSettingUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared first. It then nulls
   * every bound delegate field and detaches each listener, because the anonymous listeners capture
   * the delegate and would keep it reachable through the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSettingTitle = null;
    target.itvSettingUser = null;
    target.ivSettingSex = null;
    target.ivSettingName = null;
    target.rlSettingAddress = null;
    target.rlSettingAccount = null;
    target.rlSettingCurrency = null;
    target.rlSettingQuestion = null;
    target.tvSettingVersion = null;
    target.rlSettingAbout = null;
    target.llMineIconList = null;
    target.llMineIconList1 = null;
    target.tbLogout = null;

    rlSettingAddressView.setOnClickListener(null);
    rlSettingAddressView = null;
    rlSettingAccountView.setOnClickListener(null);
    rlSettingAccountView = null;
    rlSettingCurrencyView.setOnClickListener(null);
    rlSettingCurrencyView = null;
    rlSettingQuestionView.setOnClickListener(null);
    rlSettingQuestionView = null;
    rlSettingAboutView.setOnClickListener(null);
    rlSettingAboutView = null;
    tbLogoutView.setOnClickListener(null);
    tbLogoutView = null;
    clSettingUserInfoView.setOnClickListener(null);
    clSettingUserInfoView = null;
  }
}
