/*
 * Binds the registration form's views to the fields of RegisterDelegate and sends clicks on
 * btn_code, btn_login and tv_toLogin to onViewClicked. The constructor finds each view by id and
 * stores the three clickable ones. unbind nulls the six fields, detaches those three listeners,
 * and throws if called again.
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

public class RegisterDelegate_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as released.
   */
  private RegisterDelegate target;

  private View view2131296364;

  private View view2131296370;

  private View view2131297240;

  @UiThread
  public RegisterDelegate_ViewBinding(final RegisterDelegate target, View source) {
    this.target = target;

    View view;
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", PhoneNumEidtText.class);
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", ClearEditText.class);
    target.edtAgainPassword = Utils.findRequiredViewAsType(source, R.id.edt_again_password, "field 'edtAgainPassword'", ClearEditText.class);
    // The same View instance fills the field and receives the debounced listener, which lets
    // onViewClicked switch on its id.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", TextView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tvToLogin' and method 'onViewClicked'");
    target.tvToLogin = Utils.castView(view, R.id.tv_toLogin, "field 'tvToLogin'", TextView.class);
    view2131297240 = view;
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
    RegisterDelegate target = this.target;
    // unbind must run only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.edtAgainPassword = null;
    target.btnCode = null;
    target.btnLogin = null;
    target.tvToLogin = null;

    // Listeners are detached because each one captures target and would otherwise keep the
    // delegate reachable from the views.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
  }
}
