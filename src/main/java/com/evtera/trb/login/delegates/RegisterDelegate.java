/*
 * Shows a registration form with a phone field, two password fields, a code button, a submit
 * button and a link back to login. Clicks reach onViewClicked through the generated binding, and
 * the tv_toLogin click closes this delegate. onBindView creates a LoginImpl with the mILoginInter
 * callback. On phone login, that callback fetches the user profile, saves the avatar and nickname
 * in XNSp, finishes the activity, and clears the WeChat authorization.
 */
package com.evtera.trb.login.delegates;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.PhoneNumEidtText;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.BindPhoneRsp;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.login.bean.rsp.PhoneRegistRsp;
import com.evtera.trb.login.bean.rsp.SendCodeRsp;
import com.evtera.trb.login.bean.rsp.UpdatePhoneRsp;
import com.evtera.trb.login.net.ILoginInter;
import com.evtera.trb.login.net.LoginImpl;

public class RegisterDelegate extends XNServantDelegate {

    @BindView(R.id.edt_login_phone)
    PhoneNumEidtText edtLoginPhone;
    @BindView(R.id.edt_login_password)
    ClearEditText edtLoginPassword;
    @BindView(R.id.edt_again_password)
    ClearEditText edtAgainPassword;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_toLogin)
    TextView tvToLogin;
    Unbinder unbinder;
    private LoginImpl mLoginImpl;


    /**
     * Supplies the layout resource for this screen to the base delegate.
     */
    @Override
    public Object setLayout() {
        return R.layout.delegate_register;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // mILoginInter is set by a field initializer during construction, so it is already
        // non-null when it is handed to LoginImpl here.
        mLoginImpl = new LoginImpl(mILoginInter);
    }

    /**
     * 按钮点击
     */
    @OnClick({R.id.btn_code, R.id.btn_login, R.id.tv_toLogin})
    public void onViewClicked(View view) {
        // The ids in @OnClick match the three listeners set up in RegisterDelegate_ViewBinding,
        // and each click is dispatched by the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_code:

                break;
            case R.id.btn_login:

                break;
            case R.id.tv_toLogin:
                finishDelegate();
                break;
            default:
                break;
        }
    }

    /**
     * Callback that receives LoginImpl's responses for login, registration, code sending and phone
     * changes.
     */
    private ILoginInter mILoginInter = new ILoginInter() {
        @SuppressLint("CheckResult")
        @Override
        public void phoneLoginRsp(PhoneLoginRsp phoneLoginRsp) {
            // The token comes from XNSp, not from phoneLoginRsp, so the profile request uses
            // whatever token is stored when this callback runs.
            String token = XNSp.getInstance().getTokenId();
            UserInfoReq userInfoReq = new UserInfoReq();
            userInfoReq.setUser_token(token);
            // The response passes through the base class's resp_filter before subscribe. On error
            // the stack trace is printed, nothing is saved, and the activity stays open.
            RetrofitClient.getInstance().getApiService().getUserInfo(userInfoReq)
                    .compose(resp_filter())
                    .subscribe(userInfoRsp -> {
                        XNSp instance = XNSp.getInstance();
                        instance.setUsrImg(userInfoRsp.getData().getAvatar_url());
                        instance.setUsrName(userInfoRsp.getData().getNickname());
                        // The activity finishes only after the avatar and nickname are stored, so
                        // the next screen can read them from XNSp.
                        ActivityCompat.finishAfterTransition(_mActivity);
                    }, Throwable::printStackTrace);

            // This runs right after the request is started and does not depend on its outcome, so
            // the WeChat authorization is removed whether or not the profile fetch succeeds.
            UMShareAPI.get(_mActivity).deleteOauth(_mActivity, SHARE_MEDIA.WEIXIN, null);
        }

        @Override
        public void bindPhoneRsp(BindPhoneRsp bindPhoneRsp) {

        }

        @Override
        public void changesPasswordRsp() {

        }

        @Override
        public void phoneRegistRsp(PhoneRegistRsp phoneRegistRsp) {

        }

        @Override
        public void sendCodeRsp(SendCodeRsp sendCodeRsp) {

        }

        @Override
        public void updatePhoneRsp(UpdatePhoneRsp updatePhoneRsp) {

        }
    };
}
