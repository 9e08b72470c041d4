/*
 * Binds BindPhoneDelegate's annotated view fields to views found under source and routes clicks on
 * the SMS text and the bind button to onBindPhoneClickListener through debouncing listeners.
 * unbind reverses this by clearing the fields, detaching both listeners and dropping the target so
 * a second call fails.
 */
package com.evtera.trb.login.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.PhoneNumEidtText;
import com.evtera.trb.base.view.TitleBar;

public class BindPhoneDelegate_ViewBinding implements Unbinder {
  private BindPhoneDelegate target;

  /**
   * Holds the clickable views so that unbind can remove their listeners later.
   */
  private View view2131297117;

  private View view2131296361;

  @UiThread
  public BindPhoneDelegate_ViewBinding(final BindPhoneDelegate target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the quoted description names
    // the field in the error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_bp_titlebar, "field 'mTitleBar'", TitleBar.class);
    // One lookup serves both the tvGetsms field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_bp_getsms, "field 'tvGetsms' and method 'onBindPhoneClickListener'");
    target.tvGetsms = Utils.castView(view, R.id.tv_bp_getsms, "field 'tvGetsms'", TextView.class);
    view2131297117 = view;
    // A second click delivered before the first has been handled is dropped, which keeps the
    // handler from running twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhoneClickListener(p0);
      }
    });
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_bp_phone, "field 'edtPhone'", PhoneNumEidtText.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_bp_smscode, "field 'edtSmsCode'", ClearEditText.class);
    target.edtDpPwd = Utils.findRequiredViewAsType(source, R.id.edt_bp_pwd, "field 'edtDpPwd'", ClearEditText.class);
    // The bind button only gets a click handler and is not assigned to any field.
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "method 'onBindPhoneClickListener'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindPhoneClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneDelegate target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tvGetsms = null;
    target.edtPhone = null;
    target.edtSmsCode = null;
    target.edtDpPwd = null;

    // Removing the listeners means the views no longer keep the delegate reachable.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
