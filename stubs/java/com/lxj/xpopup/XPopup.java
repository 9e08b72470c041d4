/*
 * Stand-in for XPopup (com.lxj.xpopup, not served here): the builder the app chains to show a custom
 * popup or a confirm dialog.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean autoOpenSoftInput;
        private SimpleCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        /** Opens the keyboard on the popup's first text field when it shows. */
        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            popupView.callback = callback;
            return popupView;
        }

        public ConfirmPopupView asConfirm(String title, String content, OnConfirmListener confirmListener) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, confirmListener));
        }
    }
}
