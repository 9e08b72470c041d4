/*
 * Binds the change-phone layout's views into BundlingNewTelDelegate's fields and routes
 * submit-button taps to onBundlingClicked; unbind reverses this. Each lookup fails with a message
 * naming the field when the id is absent or the view has the wrong type. The button is both a
 * field and a click target, so it is found once as a plain View, cast for the field, and also kept
 * here so unbind can detach its listener.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.GetCodeView;
import com.evtera.trb.base.view.PhoneNumEidtText;
import com.evtera.trb.base.view.TitleBar;

public class BundlingNewTelDelegate_ViewBinding implements Unbinder {

    private BundlingNewTelDelegate target;
    @UiThread
    public BundlingNewTelDelegate_ViewBinding(BundlingNewTelDelegate target, View source) {

        this.target = target;
        target.tbBundlingNewTitle = Utils.findRequiredViewAsType(source, R.id.tb_bundlingNew_title, "field 'tbBundlingNewTitle'", TitleBar.class);
        target.tvBundlingNewGetCode = Utils.findRequiredViewAsType(source, R.id.tv_bundlingNew_getCode, "field 'tvBundlingNewGetCode'", GetCodeView.class);
        target.edtBundlingPhone = Utils.findRequiredViewAsType(source, R.id.edt_bundling_phone, "field 'edtBundlingPhone'", PhoneNumEidtText.class);
        target.etBundlingInputCode = Utils.findRequiredViewAsType(source, R.id.et_bundling_inputCode, "field 'etBundlingInputCode'", ClearEditText.class);

        // One lookup serves both the field and the click listener.
        View view2 = Utils.findRequiredView(source, R.id.btn_bundling_newTel, "field 'btnBundlingNewTel' and method 'onBundlingClicked'");
        target.btnBundlingNewTel = Utils.castView(view2, R.id.btn_bundling_newTel, "field 'btnBundlingNewTel'", Button.class);
        btnBundlingNewTelView = view2;
        // Debounced so rapid repeated taps don't each send an update request.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBundlingClicked();
            }
        });
    }

    private View btnBundlingNewTelView;

    @Override
    @CallSuper
    public void unbind() {
        BundlingNewTelDelegate target = this.target;
        // The binding is single-use; a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbBundlingNewTitle = null;
        target.tvBundlingNewGetCode = null;
        target.edtBundlingPhone = null;
        target.etBundlingInputCode = null;
        target.btnBundlingNewTel = null;
        // Removing the listener stops the button from holding a reference to the old target.
        btnBundlingNewTelView.setOnClickListener(null);
        btnBundlingNewTelView = null;
    }
}
