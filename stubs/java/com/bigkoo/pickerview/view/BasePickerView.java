/*
 * Stand-in for Android-PickerView's BasePickerView (not served here): shows the picker's content
 * in a window at the bottom of the screen (or centred when isDialog), with either the app's
 * custom layout or a bar of 取消 / 确定 above the wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    private Dialog dialog;
    private View content;
    private boolean keyBackCancelable = true;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
    }

    /** Makes the content; wheels go into the ViewGroup this returns through the holder. */
    protected ViewGroup createContent(String wheelHolderName) {
        android.content.Context context = mPickerOptions.context;
        if (mPickerOptions.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, null);
            int id = context.getResources().getIdentifier(wheelHolderName, "id", context.getPackageName());
            ViewGroup holder = content.findViewById(id);
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(content);
            }
            return holder;
        }
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(mPickerOptions.titleBgColor);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(mPickerOptions.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setTextColor(mPickerOptions.textColorSubmit);
        submit.setGravity(Gravity.END);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        int pad = (int) (14 * dp);
        cancel.setPadding(pad, pad, pad, pad);
        submit.setPadding(pad, pad, pad, pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        box.addView(bar);
        LinearLayout holder = new LinearLayout(context);
        holder.setGravity(Gravity.CENTER);
        box.addView(holder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content = box;
        return holder;
    }

    /** Hands the chosen values to the app's listener. */
    public abstract void returnData();

    public void setKeyBackCancelable(boolean isCancelable) {
        keyBackCancelable = isCancelable;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        // A Dialog is made for both modes here, while Android-PickerView attaches a non-dialog
        // picker to the activity's decor view and plays enter and exit animations, which this stub
        // never does.
        dialog = new Dialog(mPickerOptions.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !keyBackCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(mPickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
