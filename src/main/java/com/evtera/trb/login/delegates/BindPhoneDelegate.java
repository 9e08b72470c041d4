/*
 * Screen that binds a phone number to the account described by a WxLoginRsp.DataBean handed to
 * newInstance. newInstance stores that bean and its user token, and onBindView sets up the title
 * bar and creates LoginImpl with the mILoginInter callbacks. The get-SMS click validates the
 * phone, starts a 60-second countdown that keeps the button disabled, and requests a code. The
 * bind click validates phone, code and password, records the user id on the application, and calls
 * bindPhone. bindPhoneRsp then finishes the activity, and onDestroy cancels a running countdown.
 */
package com.evtera.trb.login.delegates;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.PhoneNumEidtText;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.login.bean.req.BindPhoneReq;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.rsp.BindPhoneRsp;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.login.bean.rsp.PhoneRegistRsp;
import com.evtera.trb.login.bean.rsp.SendCodeRsp;
import com.evtera.trb.login.bean.rsp.UpdatePhoneRsp;
import com.evtera.trb.login.net.ILoginInter;
import com.evtera.trb.login.net.LoginImpl;
import com.evtera.trb.wxapi.bean.WxLoginRsp;

public class BindPhoneDelegate extends XNServantDelegate {
    @BindView(R.id.tb_bp_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_bp_getsms)
    TextView tvGetsms;
    @BindView(R.id.edt_bp_phone)
    PhoneNumEidtText edtPhone;//手机号
    @BindView(R.id.edt_bp_smscode)
    ClearEditText edtSmsCode;//短信验证码
    @BindView(R.id.edt_bp_pwd)
    ClearEditText edtDpPwd;//密码

    private LoginImpl mLoginImpl;

    private String userToken;

    private WxLoginRsp.DataBean dataBean;

    /**
     * dataBean must not be null, because getUser_token is called on it immediately.
     */
    public static BindPhoneDelegate newInstance(WxLoginRsp.DataBean dataBean) {
        BindPhoneDelegate delegate = new BindPhoneDelegate();
        delegate.setUserToken(dataBean.getUser_token());
        delegate.setDataBean(dataBean);
        return delegate;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_bind_phone;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        mTitleBar.setTitle("绑定手机号");
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setImmersive(true);

        // mILoginInter is a field initializer, so it already exists here. Clicks rely on
        // mLoginImpl, so this must run before any button is used.
        mLoginImpl = new LoginImpl(mILoginInter);
    }

    @OnClick({R.id.tv_bp_getsms, R.id.btn_bind_phone})
    public void onBindPhoneClickListener(View v) {
        // Spaces are removed from the formatted input, so "123 4567" becomes "1234567".
        String strPhone = edtPhone.getText().toString().trim().replace(" ", "");

        switch (v.getId()) {
            case R.id.tv_bp_getsms:
                // Recomputes the same trimmed, space-free number as strPhone.
                if (checkMblNo(edtPhone.getText().toString().trim().replace(" ", ""))) {
                    // Each valid tap builds a fresh timer, and the button stays disabled until
                    // that timer's onFinish re-enables it.
                    initTimer();
                    tvGetsms.setEnabled(false);
                    timer.start();
                    mLoginImpl.sendCode(this, new SendCodeReq(strPhone));
                }
                // This runs on both paths, so focus ends in the code field even when checkMblNo
                // has just failed.
                edtSmsCode.requestFocus();
                break;
            case R.id.btn_bind_phone:
                String smsCode = edtSmsCode.getText().toString().trim();
                String pwd = edtDpPwd.getText().toString().trim();

                // Checks run in order: phone, then code, then password. The first failure shows
                // its error and stops, so nothing is sent.
                if (checkMblNo(strPhone)) {
                    if (StringUtils.isNull(smsCode)) {
                        edtSmsCode.setError("短信验证码不能为空");
                        edtSmsCode.requestFocus();
                        return;
                    }
                    if (passWordCheckout()) {
                        // The user id is put on the application before the bind request goes out,
                        // not after a response.
                        XNServantApp.getApplication().setUsrId(dataBean.getId());
                        mLoginImpl.bindPhone(this, new BindPhoneReq(strPhone, smsCode, pwd, userToken));
                    }
                }
                break;
        }
    }

    /**
     * Set on the first tick and read in onDestroy to decide whether to cancel.
     */
    boolean isTimerBegin;
    private CountDownTimer timer;

    /**
     * An empty number and a number that fails isMobileNO both put an error on the phone field,
     * give it focus and return false. Only a number that passes both checks returns true.
     */
    private boolean checkMblNo(String mblno) {
        if (TextUtils.isEmpty(mblno)) {
            edtPhone.setError("手机号码不能为空");
            edtPhone.requestFocus();
            return false;
        }
        if (!StringUtils.isMobileNO(mblno)) {
            edtPhone.setError("手机号码格式不正确");
            edtPhone.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * An empty password or one with fewer than 6 characters fails. For example, "abcde" (5
     * characters) is rejected and "abcdef" passes.
     */
    private boolean passWordCheckout() {
        if (TextUtils.isEmpty(edtDpPwd.getText().toString())) {
            edtDpPwd.setError(getString(R.string.warning_password));
            edtDpPwd.requestFocus();
            return false;
        }
        if (edtDpPwd.getText().toString().length() < 6) {
            edtDpPwd.setError(getString(R.string.warning_password_digit));
            edtDpPwd.requestFocus();
            return false;
        }
        return true;
    }

    private void initTimer() {
        // Runs 60000 ms in total with a tick every 1000 ms. The label shows whole seconds from
        // integer division, so 59500 ms displays as 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimerBegin = true;
                tvGetsms.setText(String.format(getString(R.string.text_getsms_ing), millisUntilFinished / 1000));
                tvGetsms.setTextColor(getResources().getColor(R.color.color_b1b4b6));
            }

            @Override
            public void onFinish() {
                // Re-enables the button that the get-SMS click disabled and switches it to the
                // retry text and colour.
                tvGetsms.setEnabled(true);
                tvGetsms.setText(R.string.text_get_again);
                tvGetsms.setTextColor(getResources().getColor(R.color.color_33ccd3));
            }
        };
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setDataBean(WxLoginRsp.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Receives LoginImpl's results. In this screen only bindPhoneRsp and updatePhoneRsp do
     * anything.
     */
    private ILoginInter mILoginInter = new ILoginInter() {
        @Override
        public void sendCodeRsp(SendCodeRsp rsp) {

        }

        @Override
        public void phoneLoginRsp(PhoneLoginRsp rsp) {

        }

        @Override
        public void phoneRegistRsp(PhoneRegistRsp rsp) {

        }

        @Override
        public void changesPasswordRsp() {

        }

        @Override
        public void bindPhoneRsp(BindPhoneRsp rsp) {
            // Closes the host activity, using its exit transition if it has one.
            ActivityCompat.finishAfterTransition(_mActivity);
        }

        @Override
        public void updatePhoneRsp(UpdatePhoneRsp rsp) {
            // Copies id, token, avatar, name, last-login date and phone from the stored WxLoginRsp
            // bean into the application and the XNSp singleton, not from the response.
            XNServantApp.getApplication().setUsrId(dataBean.getId());
            XNServantApp.getApplication().setTokenId(dataBean.getUser_token());

            XNSp xnSp = XNSp.getInstance();
            xnSp.setUsrImg(dataBean.getAvatar_url());
            xnSp.setUsrName(dataBean.getNickname());

            xnSp.setUsrImg(dataBean.getAvatar_url());//用户头像
            xnSp.setLastLoginDate(dataBean.getLastlogin_date());//最后一次登陆时间

            xnSp.setUsrId(dataBean.getId());//用户ID
            xnSp.setTokenId(dataBean.getUser_token());//用户token
            xnSp.setUsrPhone(dataBean.getPhone()); //用户手机号
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only if it has ticked at least once, and the null check covers
        // screens where no code was ever requested.
        if (isTimerBegin && timer != null) {
            timer.cancel();
        }
    }
}
