/*
 * Binds FeedbackDelegate's views: the constructor finds each required view by id and stores it in
 * the matching target field, failing if a view is missing or of the wrong type, and hooks the
 * submit button to onSettingClick. unbind reverses this by nulling the fields, removing the click
 * listener and clearing the target, so it may run only once.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

public class FeedbackDelegate_ViewBinding implements Unbinder {
    private FeedbackDelegate target;

    /**
     * Holds the submit button so unbind can detach its listener after the target's fields are
     * cleared.
     */
    private View view2131296375;

    @UiThread
    public FeedbackDelegate_ViewBinding(final FeedbackDelegate target, View source) {
        this.target = target;

        View view;
        target.tbFeedBackTitle = Utils.findRequiredViewAsType(source, R.id.tb_feedBack_title, "field 'tbFeedBackTitle'", TitleBar.class);
        target.etFeedBackContent = Utils.findRequiredViewAsType(source, R.id.et_feedBack_content, "field 'etFeedBackContent'", EditText.class);
        target.rvFeedBackPhoto = Utils.findRequiredViewAsType(source, R.id.rv_feedBack_photo, "field 'rvFeedBackPhoto'", RecyclerView.class);
        target.etFeedBackPhone = Utils.findRequiredViewAsType(source, R.id.et_feedBack_phone, "field 'etFeedBackPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_setting_submit, "field 'btnSettingSubmit' and method 'onSettingClick'");
        target.btnSettingSubmit = Utils.castView(view, R.id.btn_setting_submit, "field 'btnSettingSubmit'", Button.class);
        view2131296375 = view;
        // The debouncing listener lets only the first of several rapid taps reach onSettingClick,
        // which keeps a double tap from sending the feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDelegate target = this.target;
        // A null target means unbind has already run; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tbFeedBackTitle = null;
        target.etFeedBackContent = null;
        target.rvFeedBackPhoto = null;
        target.etFeedBackPhone = null;
        target.btnSettingSubmit = null;

        view2131296375.setOnClickListener(null);
        view2131296375 = null;

        // Clearing target drops the link to the screen and marks this binding as used.
        this.target = null;
    }
}
