/*
 * Bottom popup with a comment field and a finish button. Pressing finish with non-blank text marks
 * the popup as sent and dismisses it, and callers then read the result through isSend and
 * getComment.
 */
package com.evtera.trb.base.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;

import com.lxj.xpopup.core.BottomPopupView;
import com.evtera.trb.R;
import com.evtera.trb.base.utils.ToastUtils;

public class CustomEditTextBottomPopup extends BottomPopupView {

    private boolean isSend=false;

    public CustomEditTextBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onShow() {
        super.onShow();

        // Set on every show, replacing the previous listener.
        findViewById(R.id.btn_finish).setOnClickListener(v -> {
            // Only spaces are stripped for the check, so "  " is refused but a tab or a newline
            // passes.
            if (TextUtils.isEmpty(((EditText)findViewById(R.id.et_comment)).getText().toString().replaceAll(" ",""))){
                ToastUtils.show("请输入评论",getContext());
            }else {
                // isSend is never reset, so it stays true for the rest of this instance.
                isSend=true;
                dismiss();
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    /**
     * Returns the raw text, spaces included.
     */
    public String getComment(){
        return ((EditText)findViewById(R.id.et_comment)).getText().toString();
    }

    public boolean isSend() {
        return isSend;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }
}
