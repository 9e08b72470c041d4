/*
 * Dialog built from the dhcg_dialog layout, whose two views tvWzdl and tv_submit1 each only
 * dismiss it.
 */
package com.evtera.trb.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.evtera.trb.R;

public class ExchangeSuccessDialog extends Dialog {

    public ExchangeSuccessDialog(@NonNull Context context) {
        super(context, R.style.uni_style_alertdialog);
        setContentView(R.layout.dhcg_dialog);

        findViewById(R.id.tvWzdl).setOnClickListener(v-> dismiss());
        findViewById(R.id.tv_submit1).setOnClickListener(v-> dismiss());
    }

}
