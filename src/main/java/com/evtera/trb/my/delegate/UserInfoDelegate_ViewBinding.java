/*
 * Connects UserInfoDelegate to its layout. The constructor finds each view by id in the source
 * view, casts it to the field's type and stores it on the target. Six of these views get a
 * debouncing click listener that forwards to onSettingClick. The binding keeps its own reference
 * to each clickable view, so that unbind can detach the listeners after nulling the target's
 * fields. unbind may run only once, because a second call finds target null and throws.
 */
package com.evtera.trb.my.delegate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtera.trb.R;
import com.evtera.trb.base.view.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoDelegate_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which treats null here as the sign that the bindings are already gone.
     */
    private UserInfoDelegate target;

    /**
     * Each of these view fields holds one clickable view only so that unbind can remove its
     * listener. tv_changge is held only in view2131297125, since it has no field on the target.
     */
    private View view2131296585;

    private View view2131296910;

    private View view2131296912;

    private View view2131296909;

    private View view2131296911;

    private View view2131297125;

    @UiThread
    public UserInfoDelegate_ViewBinding(UserInfoDelegate target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once, with the quoted field text, if the id is missing from
        // the layout or the view has another type.
        target.tbUserInfoTitle = Utils.findRequiredViewAsType(source, R.id.tb_userInfo_title, "field 'tbUserInfoTitle'", TitleBar.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.itv_userInfo_user, "field 'itvUserInfoUser' and method 'onSettingClick'");
        target.itvUserInfoUser = Utils.castView(view, R.id.itv_userInfo_user, "field 'itvUserInfoUser'", CircleImageView.class);
        view2131296585 = view;
        // DebouncingOnClickListener ignores further clicks that come in quick succession, so a
        // double tap reaches onSettingClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClick(p0);
            }
        });
        // The nickname text box itself gets no listener here; only its row does.
        target.etUserInfoNickName = Utils.findRequiredViewAsType(source, R.id.et_userInfo_nickName, "field 'etUserInfoNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_userInfo_nickName, "field 'rlUserInfoNickName' and method 'onSettingClick'");
        target.rlUserInfoNickName = Utils.castView(view, R.id.rl_userInfo_nickName, "field 'rlUserInfoNickName'", RelativeLayout.class);
        view2131296910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClick(p0);
            }
        });
        target.tvUserInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_userInfo_sex, "field 'tvUserInfoSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userInfo_sex, "field 'rlUserInfoSex' and method 'onSettingClick'");
        target.rlUserInfoSex = Utils.castView(view, R.id.rl_userInfo_sex, "field 'rlUserInfoSex'", RelativeLayout.class);
        view2131296912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_userInfo_birthday, "field 'rlUserInfoBirthday' and method 'onSettingClick'");
        target.rlUserInfoBirthday = Utils.castView(view, R.id.rl_userInfo_birthday, "field 'rlUserInfoBirthday'", RelativeLayout.class);
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClick(p0);
            }
        });
        // The birthday and school text views are plain fields with no click handling; taps reach
        // onSettingClick through their rows.
        target.tvUserInfoBirthday = Utils.findRequiredViewAsType(source, R.id.tv_userInfo_birthday, "field 'tvUserInfoBirthday'", TextView.class);
        target.etUserInfoSchool = Utils.findRequiredViewAsType(source, R.id.et_userInfo_school, "field 'etUserInfoSchool'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_userInfo_school, "field 'rlUserInfoSchool' and method 'onSettingClick'");
        target.rlUserInfoSchool = Utils.castView(view, R.id.rl_userInfo_school, "field 'rlUserInfoSchool'", RelativeLayout.class);
        view2131296911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClick(p0);
            }
        });
        // tv_changge is looked up only for its click, with no target field.
        view = Utils.findRequiredView(source, R.id.tv_changge, "method 'onSettingClick'");
        view2131297125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoDelegate target = this.target;
        // A second call throws instead of touching the already-cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the delegate let go of its views after onDestroyView.
        target.tbUserInfoTitle = null;
        target.itvUserInfoUser = null;
        target.etUserInfoNickName = null;
        target.rlUserInfoNickName = null;
        target.tvUserInfoSex = null;
        target.rlUserInfoSex = null;
        target.rlUserInfoBirthday = null;
        target.tvUserInfoBirthday = null;
        target.etUserInfoSchool = null;
        target.rlUserInfoSchool = null;

        // Each listener is removed before its reference is dropped, so none of these views keeps
        // forwarding clicks to the target.
        view2131296585.setOnClickListener(null);
        view2131296585 = null;
        view2131296910.setOnClickListener(null);
        view2131296910 = null;
        view2131296912.setOnClickListener(null);
        view2131296912 = null;
        view2131296909.setOnClickListener(null);
        view2131296909 = null;
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        view2131297125.setOnClickListener(null);
        view2131297125 = null;
    }
}
