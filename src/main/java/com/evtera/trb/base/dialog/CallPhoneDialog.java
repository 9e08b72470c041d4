/*
 * Bottom-anchored, full-width dialog with a confirm view and a cancel view whose clicks call the
 * ok and no hooks.
 */
package com.evtera.trb.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evtera.trb.R;

public class CallPhoneDialog extends Dialog {
    public CallPhoneDialog(Context context) {
        super(context, R.style.MyDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_callphone, null);
        setContentView(view);
        Window window = getWindow();

        //设置弹窗位于屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // Slides in with the bottom animation style; the width fills the screen and the height
        // wraps the content.
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // In dialog_callphone the confirm view has id tv_callphone and the cancel view tv_item3.
        View tv_upload = view.findViewById(R.id.tv_callphone);
        View tv_cancel = view.findViewById(R.id.tv_item3);

        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks only call the hooks and do not dismiss the dialog. ok and no are empty
                // here, so a click has an effect, including closing the dialog, only where a
                // subclass overrides them.
                ok();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no();
            }
        });
    }

    /**
     * 选择1
     */
    public void ok() {
    }

    /**
     * 选择2
     */
    public void no() {
    }
}
