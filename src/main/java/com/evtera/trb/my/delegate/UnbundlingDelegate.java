/*
 * Handles the first step of changing the account phone number. It shows the stored number with its
 * middle digits masked, requests a verification code for that number, and moves on to
 * BundlingNewTelDelegate with the code the user typed. The code button's GetCodeInterface starts
 * the view's timer and sends a SendCodeReq through LoginImpl. The response comes back through
 * loginInter and is kept in sendCodeRsp, which onNextClicked checks before advancing.
 */
package com.evtera.trb.my.delegate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.interfaces.GetCodeInterface;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.base.view.ClearEditText;
import com.evtera.trb.base.view.GetCodeView;
import com.evtera.trb.base.view.TitleBar;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.rsp.BindPhoneRsp;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.login.bean.rsp.PhoneRegistRsp;
import com.evtera.trb.login.bean.rsp.SendCodeRsp;
import com.evtera.trb.login.bean.rsp.UpdatePhoneRsp;
import com.evtera.trb.login.net.ILoginInter;
import com.evtera.trb.login.net.LoginImpl;

public class UnbundlingDelegate extends XNServantDelegate {

    @BindView(R.id.tb_account_title)
    TitleBar tbAccountTitle;
    @BindView(R.id.tv_unbundling_telNo)
    TextView tvUnbundlingTelNo;
    @BindView(R.id.tv_unbundling_getCode)
    GetCodeView tvUnbundlingGetCode;
    @BindView(R.id.et_unbundling_inputCode)
    ClearEditText etInputCode;
    Unbinder unbinder;

    private LoginImpl mLoginImpl;
    /**
     * Null until a send-code response arrives. Once set it is never cleared, so the latest
     * response decides whether Next can proceed.
     */
    private SendCodeRsp sendCodeRsp;
    private GetCodeInterface getCodeInterface;

    @Override
    public Object setLayout() {
        return R.layout.delegate_unbundling;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tbAccountTitle.setImmersive(true);
        tbAccountTitle.setTitle("修改手机号码");
        tbAccountTitle.setTitleColor(Color.BLACK);

        initData();

        // loginInter is set by a field initializer, so it already exists when LoginImpl is built
        // here; LoginImpl reports its results through it.
        mLoginImpl = new LoginImpl(loginInter);

        getCodeInterface = new GetCodeInterface() {
            @Override
            public void clickGetCode() {
                tvUnbundlingGetCode.initTimer();
                mLoginImpl.sendCode(UnbundlingDelegate.this, new SendCodeReq(telNo));
            }
        };
        tvUnbundlingGetCode.setGetCodeInterface(getCodeInterface);
    }

    private void initData() {
        // Reads the stored phone number; a null value would make the replaceAll below throw.
        telNo = XNSp.getInstance().getUsrPhone();
        // Mask the middle four digits of the phone number
        String maskedTelNo = telNo.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");;
        // For 12345678901 the regex keeps the groups 123 and 8901, giving 123****8901. A string
        // without eleven consecutive digits is shown unchanged.
        tvUnbundlingTelNo.setText(maskedTelNo);
    }

    private String telNo;
    /**
     * Receives LoginImpl results; of these callbacks, this screen acts only on sendCodeRsp.
     */
    private ILoginInter loginInter = new ILoginInter() {
        @Override
        public void phoneLoginRsp(PhoneLoginRsp rsp) {

        }

        @Override
        public void phoneRegistRsp(PhoneRegistRsp rsp) {

        }

        @Override
        public void sendCodeRsp(SendCodeRsp rsp) {
            sendCodeRsp = rsp;
        }

        @Override
        public void updatePhoneRsp(UpdatePhoneRsp updatePhoneRsp) {

        }

        @Override
        public void bindPhoneRsp(BindPhoneRsp bindPhoneRsp) {

        }

        @Override
        public void changesPasswordRsp() {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Needs a received send-code response first, then a non-empty code; each failure sets an error
     * on the input and focuses it. With status "100" the typed code is passed as entered to
     * BundlingNewTelDelegate.newInstance. Any other status only refocuses the input.
     */
    @OnClick(R.id.btn__unbundling_next)
    public void onNextClicked() {
        String code = etInputCode.getText().toString();
        if (sendCodeRsp == null) {
            etInputCode.setError("请先获取验证码");
            etInputCode.requestFocus();
        } else {
            if (StringUtils.isNull(code)) {
                etInputCode.setError("请输入验证码");
                etInputCode.requestFocus();
                return;
            }
            if (sendCodeRsp.getStatus().equals("100")) {
                startDelegate(BundlingNewTelDelegate.newInstance(code));
            } else {
                etInputCode.requestFocus();
            }
        }
    }

    /**
     * Turns the code view's timer flag off before the superclass pause runs.
     */
    @Override
    public void onPause() {
        tvUnbundlingGetCode.setTimerBegin(false);
        super.onPause();
    }
}
