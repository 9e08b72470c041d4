/*
 * Hosts three panels on one login screen: password login, registration and password reset. It
 * switches between them by changing visibility and tracks the visible panel in type. Every tap
 * goes through one click handler, which checks phone numbers and passwords locally and then passes
 * requests to LoginImpl. LoginImpl reports results back through mILoginInter. A phone login or a
 * WeChat login both fetch the user profile with the token held by XNSp, copy it into XNSp, close
 * the activity and log into the EMClient chat service. A looping video plays behind the form, and
 * two countdown timers lock the verification-code buttons for a minute after each request.
 */
package com.evtera.trb.login.delegates;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.evtera.trb.R;
import com.evtera.trb.WebViewActivity;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.LogUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.CustomVideoView;
import com.evtera.trb.base.view.PhoneNumEidtText;
import com.evtera.trb.chat.DemoHelper;
import com.evtera.trb.chat.db.DemoDBManager;
import com.evtera.trb.login.bean.req.ChangesPasswordReq;
import com.evtera.trb.login.bean.req.PhoneLogin1Req;
import com.evtera.trb.login.bean.req.PhoneRegistReq;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.req.UserInfoReq;
import com.evtera.trb.login.bean.rsp.AboutRsp;
import com.evtera.trb.login.bean.rsp.BindPhoneRsp;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.login.bean.rsp.PhoneRegistRsp;
import com.evtera.trb.login.bean.rsp.SendCodeRsp;
import com.evtera.trb.login.bean.rsp.UpdatePhoneRsp;
import com.evtera.trb.login.net.ILoginInter;
import com.evtera.trb.login.net.LoginImpl;
import com.evtera.trb.wxapi.Constants;
import com.evtera.trb.wxapi.WXBiz;

import java.util.Map;

public class LoginDelegate_New extends XNServantDelegate {


    @BindView(R.id.edt_login_phone)
    PhoneNumEidtText edtPhone;
    @BindView(R.id.edt_login_password)
    ClearEditText edtPassWord;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    @BindView(R.id.edt_register_phone)
    PhoneNumEidtText edtRegisterPhone;
    @BindView(R.id.edt_register_code)
    ClearEditText edtRegisterCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_register_password)
    ClearEditText edtRegisterPassword;
    @BindView(R.id.edt_again_password)
    ClearEditText edtAgainPassword;
    @BindView(R.id.btn_register)
    TextView btnRegister;

    @BindView(R.id.edt_again_password1)
    ClearEditText edtAgainPassword1;

    @BindView(R.id.edt_forgot_phone)
    PhoneNumEidtText edtForgotPhone;
    @BindView(R.id.edt_forgot_password)
    ClearEditText edtForgotPassword;
    @BindView(R.id.btn_forgot)
    TextView btnForgot;
    @BindView(R.id.btn_code1)
    TextView btnCode1;


    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.ll_forgot)
    LinearLayout llForgot;
    @BindView(R.id.edt_forgot_code)
    ClearEditText edtTorgotCode;

    /**
     * Filled asynchronously by getAboutData; it stays null until the first successful response and
     * keeps its old value if a later request fails.
     */
    AboutRsp.DataBean mAboutData;
    @BindView(R.id.videoview)
    CustomVideoView videoview;
    /**
     * Each panel-switch case compares against this before changing visibility, so tapping the link
     * for the panel already shown does nothing.
     */
    private int type = 1;//1，登录；2，注册；3，忘记密码
    /**
     * Created in onBindView with mILoginInter as its result sink; every request-sending branch of
     * the click handler depends on it being set first.
     */
    private LoginImpl mLoginImpl;


    /**
     * The returned subscription is discarded, which is what the lint suppression covers, so this
     * request can't be cancelled from here; errors print a stack trace and show the network-error
     * toast.
     */
    @SuppressLint("CheckResult")
    public void getAboutData() {
        RetrofitClient.getInstance(getContext()).getApiService()
                .getAboutData(new BaseReq())
                .compose(resp_filter())
                .subscribe(rsp -> {
                    mAboutData = rsp.getData();
                }, e -> {
                    e.printStackTrace();
                    showToast(getString(R.string.text_net_error));
                });
    }

    /**
     * Packs the two strings into the argument bundle under the keys "title" and "content", which
     * TextContentDelegate must read with the same keys.
     */
    private void startTextContent(String title, String content) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("content", content);
        TextContentDelegate delegate = new TextContentDelegate();
        delegate.setArguments(b);
        startDelegate(delegate);
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_login_new;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

        // Must run before any click reaches the handler, because the login, code, register and
        // reset branches all call mLoginImpl; the about data is requested again on every bind.
        mLoginImpl = new LoginImpl(mILoginInter);
        getAboutData();

        initVideoView();
    }

    private void initVideoView() {
        videoview.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/2131689473"));
        videoview.start();
        // Restarting on completion makes the background video loop; the info listener returns
        // false, so it leaves info events unhandled.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoview.start();
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        return false;
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the URI and starts playback again each time the screen resumes, so the video plays
        // again when the user comes back; on the first resume after onBindView the same URI is set
        // a second time.
        initVideoView();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tv_register, R.id.tv_toLogin, R.id.tv_toLogin1, R.id.btn_code, R.id.btn_register, R.id.tv_forget_pw, R.id.btn_forgot, R.id.btn_login, R.id.btn_code1, R.id.iv_back, R.id.lv_login_weixin, R.id.tv_login_agreement})
    public void onLoginClickListener(View view) {
        int i = view.getId();

        // All three phone fields are read on every click, whichever button was tapped; spaces are
        // removed, so "138 0013 8000" becomes "13800138000" before validation.
        String phone = edtPhone.getText().toString().trim().replace(" ", "");
        String phone1 = edtRegisterPhone.getText().toString().trim().replace(" ", "");
        String phone2 = edtForgotPhone.getText().toString().trim().replace(" ", "");


        switch (i) {
            case R.id.tv_login_agreement:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.KEY_URL, "http://app.example/legal");
                intent.putExtra(WebViewActivity.KEY_TITLE, "登录协议");
                _mActivity.startActivity(intent);
                break;
            case R.id.tv_toLogin://登录
                if (type != 1) {
                    llLogin.setVisibility(View.VISIBLE);
                    llRegister.setVisibility(View.GONE);
                    llForgot.setVisibility(View.GONE);
                    type = 1;
                }
                break;
            case R.id.tv_toLogin1:
                if (type != 1) {
                    llLogin.setVisibility(View.VISIBLE);
                    llRegister.setVisibility(View.GONE);
                    llForgot.setVisibility(View.GONE);
                    type = 1;
                }
                break;
            case R.id.btn_login:
                String password = edtPassWord.getText().toString().trim();
                // checkMblNo shows its own toast on failure; an empty password is flagged on the
                // field itself and stops the branch before any request is built.
                if (checkMblNo(phone)) {
                    if (StringUtils.isNull(password)) {
                        edtPassWord.setError("密码不能为空");
                        edtPassWord.requestFocus();
                        return;
                    }
                    PhoneLogin1Req login1Req = new PhoneLogin1Req();
                    login1Req.setPhone(phone);
                    login1Req.setPwd(password);
                    mLoginImpl.phoneLogin1(this, login1Req);
                }
                break;
            case R.id.tv_register:
                if (type != 2) {
                    llLogin.setVisibility(View.GONE);
                    llRegister.setVisibility(View.VISIBLE);
                    type = 2;
                }
                break;
            case R.id.btn_code://注册获取验证码

                // The countdown and the request start only for a valid number. The button is
                // disabled until the timer's onFinish, so a second tap can't send another code
                // during the 60 seconds. Focus moves to the code field either way.
                if (checkMblNo(phone1)) {
                    initTimer();
                    btnCode.setEnabled(false);
                    timer.start();
                    mLoginImpl.sendCode(this, new SendCodeReq(phone1));
                }
                edtRegisterCode.requestFocus();
                break;
            case R.id.btn_register://注册
                // Checks run in order: phone number first, then the password fields, and each
                // failing check has already shown its toast. The request carries the untrimmed
                // password, the confirmation and the code exactly as typed.
                if (!checkMblNo(phone1)) {
                    return;
                }
                if (!passWordCheckout()) {
                    return;
                }
                PhoneRegistReq phoneRegistReq = new PhoneRegistReq(phone1, edtRegisterPassword.getText().toString(), edtAgainPassword.getText().toString(), edtRegisterCode.getText().toString());
                mLoginImpl.phoneRegist(this, phoneRegistReq);
                break;
            case R.id.tv_forget_pw://忘记密码
                if (type != 3) {
                    llLogin.setVisibility(View.GONE);
                    llForgot.setVisibility(View.VISIBLE);
                    type = 3;
                }
                break;
            case R.id.btn_code1:

                // Same flow as the registration code button, but it uses the reset panel's phone
                // field, button and timer1.
                if (checkMblNo(phone2)) {
                    initTimer1();
                    btnCode1.setEnabled(false);
                    timer1.start();
                    mLoginImpl.sendCode(this, new SendCodeReq(phone2));
                }
                edtTorgotCode.requestFocus();
                break;
            case R.id.btn_forgot:

                if (!checkMblNo(phone2)) {
                    return;
                }

                if (!passWordCheckout1()) {
                    return;
                }
                // Sends the confirmation field as the new password; passWordCheckout1 has already
                // confirmed that it equals edtForgotPassword.
                ChangesPasswordReq passwordReq = new ChangesPasswordReq(phone2, edtAgainPassword1.getText().toString(), edtTorgotCode.getText().toString());
                mLoginImpl.changesPassword(this, passwordReq);
                break;
            case R.id.iv_back:
                // Closes the host activity with its exit transition, leaving the login screen.
                ActivityCompat.finishAfterTransition(_mActivity);
                break;
            case R.id.lv_login_weixin:
                wxToLogin();//微信登录
                break;

        }
    }

    /**
     * Returns false and shows warning_phone for an empty number, or warning_phone1 when
     * StringUtils.isMobileNO rejects it, so callers only need to return on false.
     */
    private boolean checkMblNo(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.warning_phone));
            return false;
        } else if (!StringUtils.isMobileNO(phone)) {
            showToast(getString(R.string.warning_phone1));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Four checks in a fixed order, stopping at the first failure: password empty, fewer than 6
     * characters, confirmation empty, the two differ. For example, "abc123" with confirmation
     * "abc124" passes the first three checks and fails on the mismatch. Length counts untrimmed
     * characters.
     */
    private boolean passWordCheckout() {
        if (TextUtils.isEmpty(edtRegisterPassword.getText().toString())) {
            showToast(getString(R.string.warning_password));
            return false;
        } else if (edtRegisterPassword.getText().toString().length() < 6) {
            showToast(getString(R.string.warning_password_digit));
            return false;
        } else if (TextUtils.isEmpty(edtAgainPassword.getText().toString())) {
            showToast(getString(R.string.warning_password_again));
            return false;
        } else if (!edtRegisterPassword.getText().toString().equals(edtAgainPassword.getText().toString())) {
            showToast(getString(R.string.warning_password1));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies the same four rules to the reset panel's password and confirmation fields; each
     * failure shows its warning toast and returns false.
     */
    private boolean passWordCheckout1() {
        if (edtForgotPassword.getText().toString().length() < 6) {
            showToast(getString(R.string.warning_password_digit));
            return false;
        } else if (TextUtils.isEmpty(edtForgotPassword.getText().toString())) {
            showToast(getString(R.string.warning_password));
            return false;
        } else if (TextUtils.isEmpty(edtAgainPassword1.getText().toString())) {
            showToast(getString(R.string.warning_password_again));
            return false;
        } else if (!edtForgotPassword.getText().toString().equals(edtAgainPassword1.getText().toString())) {
            showToast(getString(R.string.warning_password1));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shared by both timers and set on their first tick; onDestroy cancels a timer only after this
     * has become true.
     */
    boolean isTimerBegin;
    private CountDownTimer timer;

    private void initTimer() {
        // Runs for 60000 ms and ticks every 1000 ms; integer division turns the remaining
        // milliseconds into whole seconds, so 59400 is shown as 59 in the text_getsms_ing format.
        // A new timer is created on each successful tap.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimerBegin = true;
                btnCode.setText(String.format(getString(R.string.text_getsms_ing), millisUntilFinished / 1000));
                btnCode.setTextColor(getResources().getColor(R.color.color_b1b4b6));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and switches it to the "get again" label and colour so the
                // user can request another code.
                btnCode.setEnabled(true);
                btnCode.setText(R.string.text_get_again);
                btnCode.setTextColor(getResources().getColor(R.color.color_33ccd3));
            }
        };
    }

    private CountDownTimer timer1;

    private void initTimer1() {
        // Identical countdown, driving btnCode1 on the reset panel.
        timer1 = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                isTimerBegin = true;
                btnCode1.setText(String.format(getString(R.string.text_getsms_ing), millisUntilFinished / 1000));
                btnCode1.setTextColor(getResources().getColor(R.color.color_b1b4b6));
            }

            @Override
            public void onFinish() {
                btnCode1.setEnabled(true);
                btnCode1.setText(R.string.text_get_again);
                btnCode1.setTextColor(getResources().getColor(R.color.color_33ccd3));
            }
        };
    }

    /**
     * Receives LoginImpl results; only phoneLoginRsp and changesPasswordRsp act here, while the
     * code, bind-phone, update-phone and register callbacks do nothing.
     */
    private ILoginInter mILoginInter = new ILoginInter() {

        @Override
        public void sendCodeRsp(SendCodeRsp rsp) {

        }

        @SuppressLint("CheckResult")
        @Override
        public void phoneLoginRsp(PhoneLoginRsp rsp) {
            // Reads the token XNSp holds when this callback runs; the profile request is built
            // from it instead of from fields of rsp.
            String userToken = XNSp.getInstance().getTokenId();
            UserInfoReq req = new UserInfoReq();
            req.setUser_token(userToken);

            RetrofitClient.getInstance()
                    .getApiService()
                    .getUserInfo(req)
                    .compose(resp_filter())
                    .subscribe(rps -> {
                        // Copies avatar, nickname, follow counts, like, order and push counts and
                        // the push-seen flag into XNSp, so later screens can read them from there.
                        XNSp xnSp = XNSp.getInstance();
                        xnSp.setUsrImg(rps.getData().getAvatar_url());
                        xnSp.setUsrName(rps.getData().getNickname());
                        xnSp.setFollowU(rps.getData().getFollow_u());
                        xnSp.setFollowN(rps.getData().getFollow_n());
                        xnSp.setLikeNum(rps.getData().getLike_num());
                        xnSp.setOrderNum(rps.getData().getOrder_num());
                        xnSp.setPushNum(rps.getData().getPush_num());
                        xnSp.setPUSH_IS_SEE(rps.getData().getPush_is_see());

                        ActivityCompat.finishAfterTransition(_mActivity);
                        // Chat login uses the profile id and nickname, so it starts only after the
                        // profile request succeeds; if that request fails, only the stack trace is
                        // printed.
                        loginIm(rps.getData().getId(), rps.getData().getNickname());
                    }, e -> e.printStackTrace());

            // Clears any stored WeChat authorization through UMShareAPI. This runs straight after
            // the profile request is subscribed and does not wait for its result.
            UMShareAPI.get(_mActivity).deleteOauth(_mActivity, SHARE_MEDIA.WEIXIN, null);
        }

        @Override
        public void bindPhoneRsp(BindPhoneRsp rsp) {

        }

        @Override
        public void updatePhoneRsp(UpdatePhoneRsp rsp) {

        }

        @Override
        public void phoneRegistRsp(PhoneRegistRsp rsp) {

        }

        @Override
        public void changesPasswordRsp() {
            // A successful password change just closes the activity; no automatic login follows.
            ActivityCompat.finishAfterTransition(_mActivity);
        }
    };

    /**
     * Stores the API instance in the shared Constants.WX_API. Login goes ahead only if WeChat is
     * installed and its supported API level is at least OPENID_SUPPORTED_SDK_INT; the platform
     * info then arrives in umAuthListener.
     */
    private void wxToLogin() {
        Constants.WX_API = WXAPIFactory.createWXAPI(_mActivity, "YOUR_WECHAT_APP_ID");
        if (Constants.WX_API.isWXAppInstalled() && Constants.WX_API.getWXAppSupportAPI() >= Build.OPENID_SUPPORTED_SDK_INT) {
            UMShareAPI.get(_mActivity).getPlatformInfo(_mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
        } else {
            showToast("您未安装微信客户端或者客户端版本过低");
        }

    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            // Hands the platform data map to WXBiz.wxLogin; only a non-null, successful response
            // leads to the profile fetch, and any other response is dropped without a message.
            WXBiz.wxLogin(LoginDelegate_New.this, data, new WXBiz.BaseResponse() {
                @SuppressLint("CheckResult")
                @Override
                public void callResult(BaseRsp rsp) {
                    if (rsp != null && rsp.isSuccess()) {
                        String userToken = XNSp.getInstance().getTokenId();
                        UserInfoReq req = new UserInfoReq();
                        req.setUser_token(userToken);
                        RetrofitClient.getInstance()
                                .getApiService()
                                .getUserInfo(req)
                                .compose(resp_filter())
                                .subscribe(rps -> {
                                    // Same profile caching as the phone-login path, followed by a
                                    // success toast and the chat login.
                                    XNSp xnSp = XNSp.getInstance();
                                    xnSp.setUsrImg(rps.getData().getAvatar_url());
                                    xnSp.setUsrName(rps.getData().getNickname());
                                    xnSp.setFollowU(rps.getData().getFollow_u());
                                    xnSp.setFollowN(rps.getData().getFollow_n());
                                    xnSp.setLikeNum(rps.getData().getLike_num());
                                    xnSp.setOrderNum(rps.getData().getOrder_num());
                                    xnSp.setPushNum(rps.getData().getPush_num());
                                    xnSp.setPUSH_IS_SEE(rps.getData().getPush_is_see());

                                    ActivityCompat.finishAfterTransition(_mActivity);
                                    ToastUtils.showShort("微信登录成功", _mActivity);
                                    loginIm(rps.getData().getId(), rps.getData().getNickname());
                                }, e -> e.printStackTrace());
                    }
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            // Authorization errors and cancellations are only logged; the user sees no toast.
            LogUtils.e("微信登录：Authorize fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtils.e("微信登录：Authorize cancel");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown before the delegate is destroyed, so no onTick or onFinish
        // touches the buttons or resources afterwards.
        if (isTimerBegin && timer != null) {
            timer.cancel();
        }
        if (isTimerBegin && timer1 != null) {
            timer1.cancel();
        }
    }


    /**
     * Without a network connection it shows a toast and returns before any chat state changes.
     * Otherwise it closes the chat database, sets the current user name to the nickname, then logs
     * into EMClient with the id plus "i" as the account, for example "1024" becomes "1024i".
     */
    public void loginIm(String id, String nickname) {


        if (!EaseCommonUtils.isNetWorkConnected(_mActivity)) {
            Toast.makeText(_mActivity, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }


        // Closes the database held by DemoDBManager before the current user name is changed.
        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(nickname);

        System.currentTimeMillis();
        android.util.Log.d("EMClient", "EMClient.getInstance().login");
        // call login method
        EMClient.getInstance().login(id + "i", "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {


            @Override
            public void onSuccess() {
                android.util.Log.d("EMClient", "login: onSuccess");
                // On success it loads the locally stored groups and conversations into the chat
                // client, then closes the activity.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                ActivityCompat.finishAfterTransition(_mActivity);

            }

            @Override
            public void onProgress(int progress, String status) {
                android.util.Log.d("LoginActivity", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                // Login failures are only logged with their code and message; the Runnable posted
                // to the UI thread has an empty body.
                android.util.Log.d("LoginActivity", "login: onError: " + code);
                android.util.Log.d("LoginActivity", "login: onError: " + message);
                _mActivity.runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }
        });
    }

}
