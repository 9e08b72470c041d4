/*
 * Runs the settings screen: it shows the app version and a profile header, sends each settings row
 * to its next screen, and handles logout behind a confirmation dialog. ButterKnife binds the views
 * in onCreateView and releases them in onDestroyView, and every view access relies on that window.
 * The header is rebuilt from XNSp whenever the delegate becomes visible. Row handlers check the
 * login state at click time and send logged-out users to LoginActivity for rows that need an
 * account.
 */
package com.evtera.trb.my.delegate;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.ui.dialog.DialogUtils;
import com.evtera.trb.base.utils.GlideImageLoader;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.VersionUtils;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.FeedbackActivity;
import com.evtera.trb.my.bean.UserCenterRsp;
import com.evtera.trb.welfare.event.BackEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class SettingDelegate extends XNServantDelegate {


    @BindView(R.id.tb_setting_title)
    TitleBar tbSettingTitle;
    @BindView(R.id.itv_setting_user)
    CircleImageView itvSettingUser;
    @BindView(R.id.iv_setting_sex)
    ImageView ivSettingSex;
    @BindView(R.id.iv_setting_name)
    TextView ivSettingName;
    @BindView(R.id.rl_setting_address)
    RelativeLayout rlSettingAddress;
    @BindView(R.id.rl_setting_account)
    RelativeLayout rlSettingAccount;
    @BindView(R.id.rl_setting_currency)
    RelativeLayout rlSettingCurrency;
    @BindView(R.id.rl_setting_question)
    RelativeLayout rlSettingQuestion;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;
    @BindView(R.id.rl_setting_about)
    RelativeLayout rlSettingAbout;
    @BindView(R.id.ll_mine_iconList)
    LinearLayout llMineIconList;
    @BindView(R.id.ll_mine_iconList1)
    LinearLayout llMineIconList1;
    @BindView(R.id.btn_setting_logout)
    Button tbLogout;

    Unbinder unbinder;

    @Override
    public Object setLayout() {
        return R.layout.delegate_setting;
    }

    /**
     * Runs after the views are bound. It styles the immersive title bar and fills the version text
     * through initData; the profile header is filled in onSupportVisible instead.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tbSettingTitle.setImmersive(true);
        tbSettingTitle.setTitle("设置");
        tbSettingTitle.setTitleColor(Color.BLACK);

        initData();

    }

    /**
     * Shows the version name from VersionUtils, then reads the serialized user bean stored under
     * the "userInfo" argument key. getArguments() must be non-null here because it is dereferenced
     * without a check.
     */
    private void initData() {
        String appVersion = VersionUtils.getVersionName();
        tvSettingVersion.setText(appVersion);
        Bundle arguments = getArguments();
        UserCenterRsp.DataBean  mUserCenterInfoBean = (UserCenterRsp.DataBean) arguments.getSerializable("userInfo");
        if (mUserCenterInfoBean == null) {
            return;
        }

    }

    /**
     * One handler for every settings row and the logout button, chosen by the clicked view id. The
     * address, account, user-info and feedback rows need a login; without one they open
     * LoginActivity and return without opening the requested screen. The currency and about rows
     * open for anyone.
     */
    @OnClick({R.id.rl_setting_address, R.id.rl_setting_account, R.id.rl_setting_currency, R.id.cl_setting_userInfo,
            R.id.rl_setting_question, R.id.rl_setting_about, R.id.btn_setting_logout})
    public void onSettingClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_address:
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                    return;
                }
                startDelegate(new AddressListDelegate());
                break;
            case R.id.rl_setting_account:
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                    return;
                }
                startDelegate(new AccountDelegate());
                break;
            case R.id.cl_setting_userInfo:
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                    return;
                }
                startDelegate(new UserInfoDelegate());
                break;
            case R.id.rl_setting_currency:
                startDelegate(new CurrencyDelegate());
                break;
            case R.id.rl_setting_question:
                if (XNServantApp.getApplication().isUnLogin()) {
                    startActivity(new Intent(_mActivity, LoginActivity.class));
                    return;
                }
                // Feedback is a separate activity started on the host activity, not a delegate
                // pushed with startDelegate.
                _mActivity.startActivity(new Intent(_mActivity, FeedbackActivity.class));
                break;
            case R.id.rl_setting_about:
                startDelegate(new AboutDelegate());
                break;
            case R.id.btn_setting_logout:

                showLogoutDialog();

                break;
        }

    }

    /**
     * Builds a confirmation dialog whose confirm callback performs the logout, widens its window
     * relative to the display, and then shows it.
     */
    private void showLogoutDialog() {
        Dialog dialog = DialogUtils.createDialog(_mActivity, -1, "温馨提示", "是否确认退出登录?", "确认", (dialog12, which) -> {
                    // Revokes the WEIXIN authorization only when UMShareAPI reports one; the null
                    // listener means no result callback is received.
                    if (UMShareAPI.get(_mActivity).isAuthorize(_mActivity, SHARE_MEDIA.WEIXIN)) {
                        UMShareAPI.get(_mActivity).deleteOauth(_mActivity, SHARE_MEDIA.WEIXIN, null);
                    }
                    showToast("退出登录成功");
                    // Preferences are cleared before the activity finishes and the BackEvent is
                    // posted, so whatever handles that event runs after the stored values are
                    // gone.
                    XNServantApp.getApplication().clearSP();

                    getActivity().finish();
                    EventBus.getDefault().post(new BackEvent("福利"));
                });
        // Back presses and outside touches cannot dismiss the dialog, so the user has to answer
        // it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display display = getActivity().getWindowManager().getDefaultDisplay();

        // The width is the display width minus 200 pixels, so a 1080-pixel-wide display gives an
        // 880-pixel dialog. The attributes must be written back with setAttributes before show for
        // the width to apply.
        lp.width = display.getWidth() - 200;
        window.setAttributes(lp);
        dialog.show();
    }


    /**
     * ButterKnife fills the annotated fields only after super.onCreateView has produced the root
     * view, so those fields stay null until this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Releases the bindings after the superclass tears down the view. From then on the view fields
     * are null, and no callback may touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the header from XNSp each time the delegate becomes visible, so stored profile
     * changes show up on return. When logged out it shows the default avatar and hides the sex
     * icon and the logout button. When logged in it shows the stored name and the logout button,
     * and loads the avatar only when a URL is stored.
     */
    @Override
    public void onSupportVisible() {
        if (XNServantApp.getApplication().isUnLogin()) {
            itvSettingUser.setImageResource(R.mipmap.default_avatar);
            ivSettingSex.setVisibility(View.GONE);
            tbLogout.setVisibility(View.GONE);
        } else {

            XNSp xnSp = XNSp.getInstance();

            ivSettingName.setText(xnSp.getUsrName());

            String usrImg = xnSp.getUsrImg();
            if (!StringUtils.isNull(usrImg)) {
                GlideImageLoader.loadImage(itvSettingUser, usrImg);
            }
            tbLogout.setVisibility(View.VISIBLE);
            ivSettingSex.setVisibility(View.VISIBLE);
            // Sex code "1" selects icon_boy and "2" selects icon_girl. Any other value, including
            // an empty string, hides the icon again after it was made visible above. A null code
            // would throw in this switch.
            switch (xnSp.getSex()) {
                case "1":
                    ivSettingSex.setImageResource(R.mipmap.icon_boy);
                    break;
                case "2":
                    ivSettingSex.setImageResource(R.mipmap.icon_girl);
                    break;
                default:
                    ivSettingSex.setVisibility(View.GONE);
                    break;
            }
        }
        super.onSupportVisible();
    }

}
