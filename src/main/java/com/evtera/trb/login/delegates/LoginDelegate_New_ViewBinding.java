/*
 * Binds the login screen's views to the fields of LoginDelegate_New and sends clicks on twelve
 * views to its onLoginClickListener. The constructor runs once the layout exists. For each view it
 * looks it up by id, casts it when the delegate has a field for it, keeps a reference when it
 * takes a click, and attaches a DebouncingOnClickListener. unbind reverses all of this: it nulls
 * the delegate's fields, detaches every stored listener, and rejects a second call. So call the
 * constructor once, then unbind at most once.
 */
package com.evtera.trb.login.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.CustomVideoView;
import com.evtera.trb.base.view.PhoneNumEidtText;

public class LoginDelegate_New_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value means the bindings
   * are already released.
   */
  private LoginDelegate_New target;

  /**
   * Each stored View field holds a view that got a click listener, so unbind can detach it later;
   * views that only fill a delegate field are not kept here.
   */
  private View view2131296370;

  private View view2131296372;

  private View view2131296368;

  private View view2131296364;

  private View view2131296365;

  private View view2131297218;

  private View view2131297166;

  private View view2131297240;

  private View view2131297241;

  private View view2131296739;

  private View view2131296604;

  /**
   * Holds the agreement text view for the same reason as the other stored views: so unbind can
   * remove its listener.
   */
  private View viewTvLoginAgreement;

  @UiThread
  public LoginDelegate_New_ViewBinding(final LoginDelegate_New target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a handler is found once and then cast, so the field and
    // the listener refer to the same View instance.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClickListener'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131296370 = view;
    // ButterKnife's debouncing listener ignores a further click on any bound view until its
    // re-enable runnable runs on the main thread, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this class forwards the clicked view to the same method, so
        // onLoginClickListener has to tell the twelve views apart by their ids.
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onLoginClickListener'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot, "field 'btnForgot' and method 'onLoginClickListener'");
    target.btnForgot = Utils.castView(view, R.id.btn_forgot, "field 'btnForgot'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onLoginClickListener'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code1, "field 'btnCode1' and method 'onLoginClickListener'");
    target.btnCode1 = Utils.castView(view, R.id.btn_code1, "field 'btnCode1'", TextView.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    // Views used only as fields are looked up and type-checked in one call; if the layout has a
    // different class under that id, binding fails here instead of at first use.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtPhone'", PhoneNumEidtText.class);
    target.edtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'edtRegisterPhone'", PhoneNumEidtText.class);
    target.edtForgotPhone = Utils.findRequiredViewAsType(source, R.id.edt_forgot_phone, "field 'edtForgotPhone'", PhoneNumEidtText.class);
    target.edtPassWord = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtPassWord'", ClearEditText.class);
    target.edtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.edt_register_password, "field 'edtRegisterPassword'", ClearEditText.class);
    target.edtForgotPassword = Utils.findRequiredViewAsType(source, R.id.edt_forgot_password, "field 'edtForgotPassword'", ClearEditText.class);
    target.edtAgainPassword = Utils.findRequiredViewAsType(source, R.id.edt_again_password, "field 'edtAgainPassword'", ClearEditText.class);
    target.edtAgainPassword1 = Utils.findRequiredViewAsType(source, R.id.edt_again_password1, "field 'edtAgainPassword1'", ClearEditText.class);
    target.edtRegisterCode = Utils.findRequiredViewAsType(source, R.id.edt_register_code, "field 'edtRegisterCode'", ClearEditText.class);
    target.edtTorgotCode = Utils.findRequiredViewAsType(source, R.id.edt_forgot_code, "field 'edtTorgotCode'", ClearEditText.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", CustomVideoView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.llRegister = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    target.llForgot = Utils.findRequiredViewAsType(source, R.id.ll_forgot, "field 'llForgot'", LinearLayout.class);
    // These views have a click handler but no field in the delegate, so only the listener
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.lv_login_weixin, "method 'onLoginClickListener'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onLoginClickListener'");
    view2131297218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "method 'onLoginClickListener'");
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "method 'onLoginClickListener'");
    view2131297240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toLogin1, "method 'onLoginClickListener'");
    view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onLoginClickListener'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
    // The agreement text goes to the same shared handler as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "method 'onLoginClickListener'");
    viewTvLoginAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDelegate_New target = this.target;
    // A second unbind throws instead of silently doing nothing, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the delegate's references to views from a layout that is being torn
    // down.
    target.btnLogin = null;
    target.btnRegister = null;
    target.btnForgot = null;
    target.btnCode = null;
    target.btnCode1 = null;
    target.edtPhone = null;
    target.edtRegisterPhone = null;
    target.edtForgotPhone = null;
    target.edtPassWord = null;
    target.edtRegisterPassword = null;
    target.edtForgotPassword = null;
    target.edtAgainPassword = null;
    target.edtAgainPassword1 = null;
    target.edtRegisterCode = null;
    target.edtTorgotCode = null;
    target.videoview = null;
    target.llLogin = null;
    target.llRegister = null;
    target.llForgot = null;

    // Each anonymous listener captures target, so it is removed from its view before the reference
    // is dropped; otherwise the view would keep the delegate reachable.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131297218.setOnClickListener(null);
    view2131297218 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    viewTvLoginAgreement.setOnClickListener(null);
    viewTvLoginAgreement = null;
  }
}
