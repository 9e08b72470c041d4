package com.evtera.trb.group;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A sheet that rises from the bottom of the screen, its content inflated from the given layout.
 */
public class BottomView {

    private final Dialog dialog;
    private final View view;

    public BottomView(Context context, int theme, int layoutRes) {
        dialog = new Dialog(context, theme);
        view = View.inflate(context, layoutRes, null);
        dialog.setContentView(view);
    }

    /** Shows the sheet across the screen's width; outside taps close it when canceledOnTouchOutside. */
    public void showBottomView(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    public View getView() {
        return view;
    }

    public void dismissBottomView() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
