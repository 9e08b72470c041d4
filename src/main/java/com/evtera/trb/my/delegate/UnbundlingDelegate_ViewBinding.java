/*
 * Connects UnbundlingDelegate to its layout. The constructor fills the four view fields and wires
 * the Next button to onNextClicked, and unbind clears them again. Lookups throw if an id is
 * missing or a view has the wrong type.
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
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.GetCodeView;
import com.evtera.trb.base.view.TitleBar;

public class UnbundlingDelegate_ViewBinding implements Unbinder {
  private UnbundlingDelegate target;

  private View btnUnbundlingNextView;

  @UiThread
  public UnbundlingDelegate_ViewBinding(final UnbundlingDelegate target, View source) {
    this.target = target;

    View view;
    target.tbAccountTitle = Utils.findRequiredViewAsType(source, R.id.tb_account_title, "field 'tbAccountTitle'", TitleBar.class);
    target.tvUnbundlingTelNo = Utils.findRequiredViewAsType(source, R.id.tv_unbundling_telNo, "field 'tvUnbundlingTelNo'", TextView.class);
    target.tvUnbundlingGetCode = Utils.findRequiredViewAsType(source, R.id.tv_unbundling_getCode, "field 'tvUnbundlingGetCode'", GetCodeView.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_unbundling_inputCode, "field 'etInputCode'", ClearEditText.class);
    // The Next button has no delegate field and is held here only so unbind can remove its
    // listener. The debounced click calls onNextClicked without passing the view.
    view = Utils.findRequiredView(source, R.id.btn__unbundling_next, "method 'onNextClicked'");
    btnUnbundlingNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbundlingDelegate target = this.target;
    // A second unbind throws because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbAccountTitle = null;
    target.tvUnbundlingTelNo = null;
    target.tvUnbundlingGetCode = null;
    target.etInputCode = null;

    btnUnbundlingNextView.setOnClickListener(null);
    btnUnbundlingNextView = null;
  }
}
