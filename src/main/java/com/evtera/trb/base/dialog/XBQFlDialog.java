/*
 * A confirmation dialog: the themed constructor puts a fixed layout into the window and keeps five
 * text views, and each setter changes one view and returns the same dialog so calls can be chained
 * before show(). The title and the blue content line appear only once their setters run, and
 * hideCancel removes the cancel button. The setters use fields that only the (Context, int)
 * constructor assigns; the protected three-argument constructor leaves them null.
 */
package com.evtera.trb.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtera.trb.R;

/**
 * 通用确认提示框
 */
public class XBQFlDialog extends Dialog {

    TextView mContent;
    TextView mConfirm;
    TextView mCancel;
    TextView mContentBlue;
    TextView mTitle;

    /**
     * Applies R.style.add_dialog and hands off to the themed constructor, which builds the views.
     */
    public XBQFlDialog(Context context) {
        this(context, R.style.add_dialog);
    }

    public XBQFlDialog(Context context, int theme) {
        super(context, theme);

        // The layout is inflated with no parent. The cast needs the layout's root to be a
        // LinearLayout, otherwise it throws ClassCastException.
        LinearLayout view=(LinearLayout) LayoutInflater.from(context).inflate(R.layout.xnbfl_confirm_dialog, null);
        getWindow().setContentView(view);

        mCancel = view.findViewById(R.id.cancel);
        mConfirm = view.findViewById(R.id.confirm);
        mContent = view.findViewById(R.id.content);
        mContentBlue = view.findViewById(R.id.content_blue);
        mTitle=view.findViewById(R.id.title);
    }

    protected XBQFlDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns the same instance, so a chain can begin with builder().
     */
    public XBQFlDialog builder(){
        return this;
    }

    public XBQFlDialog setContent(String content){
        mContent.setText(content);
        return this;
    }

    /**
     * This is an overload taking String, not an override of Dialog.setTitle(CharSequence). A
     * String argument selects it, and the call also makes the title view visible.
     */
    public XBQFlDialog setTitle(String title){
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(title);
        return this;
    }


    /**
     * The blue line stays hidden until this is called.
     */
    public XBQFlDialog setBlueContent(String blueContent){
        mContentBlue.setText(blueContent);
        mContentBlue.setVisibility(View.VISIBLE);
        return this;
    }

    public XBQFlDialog setCancelString(String cancelString){
        mCancel.setText(cancelString);
        return this;
    }

    public XBQFlDialog setCancelColor(int cancelColor){
        mCancel.setTextColor(cancelColor);
        return this;
    }

    public XBQFlDialog setConfirmString(String confirmString){
        mConfirm.setText(confirmString);
        return this;
    }

    public XBQFlDialog setConfirmColor(int confirmColor){
        mConfirm.setTextColor(confirmColor);
        return this;
    }

    /**
     * These listeners only replace the button's click handler. Closing the dialog is up to the
     * listener.
     */
    public XBQFlDialog setOnCancelClickListener(View.OnClickListener onCancelClickListener){
        mCancel.setOnClickListener(onCancelClickListener);
        return this;
    }

    public XBQFlDialog setOnConfirmClickListener(View.OnClickListener onConfirmClickListener){
        mConfirm.setOnClickListener(onConfirmClickListener);
        return this;
    }

    /**
     * GONE, so the hidden button also gives up its layout space.
     */
    public XBQFlDialog hideCancel(){
        mCancel.setVisibility(View.GONE);
        return this;
    }
}
