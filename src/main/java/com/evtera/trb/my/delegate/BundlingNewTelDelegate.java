/*
 * Changes the account's phone number: the user enters a new number, requests a code for it and
 * submits it together with the old phone's code from newInstance and the old number read from
 * XNSp. The GetCodeView callback validates the number, starts the countdown and sends SendCodeReq;
 * the reply arrives in mILoginInter.sendCodeRsp and is stored in sendCodeRsp, which checkCode
 * needs before a submit may go out. On submit an UpdatePhoneReq is sent, and updatePhoneRsp either
 * saves the returned profile to XNSp and finishes the activity or shows the server message.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.evtera.trb.my.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.interfaces.GetCodeInterface;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.utils.ToastUtils;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.GetCodeView;
import com.evtera.trb.base.view.PhoneNumEidtText;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.req.UpdatePhoneReq;
import com.evtera.trb.login.bean.rsp.BindPhoneRsp;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.login.bean.rsp.PhoneRegistRsp;
import com.evtera.trb.login.bean.rsp.SendCodeRsp;
import com.evtera.trb.login.bean.rsp.UpdatePhoneRsp;
import com.evtera.trb.login.net.ILoginInter;
import com.evtera.trb.login.net.LoginImpl;

/**
 * 绑定新手机后更改手机号，需要两个验证码
 */

public class BundlingNewTelDelegate extends XNServantDelegate {
    private Unbinder unbinder;
    @BindView(R.id.tb_bundlingNew_title)
    TitleBar tbBundlingNewTitle;
    @BindView(R.id.tv_bundlingNew_getCode)
    GetCodeView tvBundlingNewGetCode;
    @BindView(R.id.edt_bundling_phone)
    PhoneNumEidtText edtBundlingPhone;
    @BindView(R.id.et_bundling_inputCode)
    ClearEditText etBundlingInputCode;
    @BindView(R.id.btn_bundling_newTel)
    Button btnBundlingNewTel;

    /**
     * Read from the "code" argument in initData and sent unchanged as the request's old code.
     */
    private String oldCode;//旧手机验证码 用于新手机接受
    /**
     * Taken from XNSp in initData, so it is the phone stored before this change.
     */
    private String oldTelNo;

    private LoginImpl mLoginImpl;
    private String telNo;//新手机号
    private GetCodeInterface getCodeInterface;
    /**
     * Null until the first code reply arrives; each later reply replaces it, so checkCode sees
     * only the latest one.
     */
    private SendCodeRsp sendCodeRsp;

    /**
     * @param code 旧手机验证码 第一个界面传递过来 之后直接调用绑定
     */
    public static BundlingNewTelDelegate newInstance(String code) {

        // The key "code" must match the one initData reads.
        Bundle args = new Bundle();
        args.putString("code", code);
        BundlingNewTelDelegate fragment = new BundlingNewTelDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_bundling_new_tel;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tbBundlingNewTitle.setImmersive(true);
        tbBundlingNewTitle.setTitle("修改手机号码");
        tbBundlingNewTitle.setTitleColor(Color.BLACK);

        initData();

        // mILoginInter is set by its field initializer, so it already exists when passed here.
        mLoginImpl = new LoginImpl(mILoginInter);

        //重新获取验证码
        getCodeInterface = new GetCodeInterface() {
            @Override
            public void clickGetCode() {
                // The entered text may contain spaces, e.g. "138 0000 0000" becomes "13800000000"
                // before checking and sending.
                telNo = edtBundlingPhone.getText().toString().replace(" ", "");
                if (checkMblNo(telNo)) {
                    // The countdown starts only after the number passes checkMblNo, so an invalid
                    // number neither starts the timer nor sends a request.
                    tvBundlingNewGetCode.initTimer();
                    mLoginImpl.sendCode(BundlingNewTelDelegate.this, new SendCodeReq(telNo));
                }
            }
        };
        tvBundlingNewGetCode.setGetCodeInterface(getCodeInterface);
    }

    private void initData() {
        XNSp xnSp = XNSp.getInstance();
        Bundle arguments = getArguments();
        oldCode = arguments.getString("code");
        oldTelNo = xnSp.getUsrPhone();
    }

    /**
     * Only checks that the number is non-empty and at least six characters: "12345" fails,
     * "123456" passes. On failure the error is shown on the phone field and focus moves there.
     */
    private boolean checkMblNo(String telNo) {
        if (TextUtils.isEmpty(telNo)) {
            edtBundlingPhone.setError("手机号码不能为空");
            edtBundlingPhone.requestFocus();
            return false;
        } else if (telNo.length() < 6) {
            edtBundlingPhone.setError("手机号码格式不正确");
            edtBundlingPhone.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: no code reply yet, empty input, then a reply whose status is not "100".
     * The last case moves focus without showing any error text.
     */
    private boolean checkCode(String code) {
        if (sendCodeRsp == null) {
            etBundlingInputCode.setError("请先获取验证码");
            etBundlingInputCode.requestFocus();
            return false;
        }
        if (StringUtils.isNull(code)) {
            etBundlingInputCode.setError("请输入验证码");
            etBundlingInputCode.requestFocus();
            return false;
        }
        if (!sendCodeRsp.getStatus().equals("100")) {
            //验证码请求不成功

            etBundlingInputCode.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; the Unbinder throws if called twice.
        this.unbinder.unbind();
    }

    /**
     * Receives LoginImpl's replies; in this screen only sendCodeRsp and updatePhoneRsp carry
     * logic, and some callbacks are empty.
     */
    private ILoginInter mILoginInter = new ILoginInter() {
        private UpdatePhoneRsp updatePhoneRsp;

        @Override
        public void phoneLoginRsp(PhoneLoginRsp loginRsp) {
            // A login reply closes the whole activity with its exit transition.
            ActivityCompat.finishAfterTransition(_mActivity);
        }

        @Override
        public void phoneRegistRsp(PhoneRegistRsp registRsp) {

        }

        @Override
        public void sendCodeRsp(SendCodeRsp sendCodeRsp) {
            // Storing the reply is what lets checkCode allow a submit.
            BundlingNewTelDelegate.this.sendCodeRsp = sendCodeRsp;
        }

        @Override
        public void bindPhoneRsp(BindPhoneRsp bindPhoneRsp) {

        }

        @Override
        public void updatePhoneRsp(UpdatePhoneRsp updatePhoneRsp) {
            this.updatePhoneRsp = updatePhoneRsp;
            // On success the nickname, phone and avatar from the reply overwrite the local values,
            // so later reads of XNSp see the new number.
            if (updatePhoneRsp.isSuccess()) {//换绑成功 退出界面 同时更新本地sp数据
                XNSp xnsp = XNSp.getInstance();
                xnsp.setUsrName(updatePhoneRsp.getData().getNickname());
                xnsp.setUsrPhone(updatePhoneRsp.getData().getPhone());
                xnsp.setUsrImg(updatePhoneRsp.getData().getAvatar_url());
                _mActivity.finish();
            } else {//验证码不正确之类的
                // On failure the screen stays open and the server message is shown.
                ToastUtils.show(updatePhoneRsp.getMessage(), _mActivity);
            }
        }

        @Override
        public void changesPasswordRsp() {

        }
    };

    @OnClick(R.id.btn_bundling_newTel)
    public void onBundlingClicked() {
        // Spaces are stripped here as in the get-code callback; the code text is used as typed.
        String strTel = this.edtBundlingPhone.getText().toString().replace(" ", "");
        String newCode = this.etBundlingInputCode.getText().toString();
        // The && short-circuit runs checkCode only when the number is valid, so at most one field
        // shows an error per tap.
        if (checkMblNo(strTel) && checkCode(newCode)) {
            UpdatePhoneReq req = new UpdatePhoneReq();
            req.setCode(newCode);
            req.setPhone(strTel);
            // The request carries two pairs: the new number with its new code, and the old number
            // with the code from the previous screen.
            req.setOldCode(oldCode);
            req.setOldPhone(oldTelNo);
            mLoginImpl.updatePhone(BundlingNewTelDelegate.this, req);
        }
    }

    @Override
    public void onPause() {
        // Stops the countdown before the fragment pauses.
        tvBundlingNewGetCode.setTimerBegin(false);
        super.onPause();
    }

}
