/*
 * Shows the account and security screen, with the masked phone number from XNSp, a verification
 * status label, and rows that start identity verification or change the bound phone. Every onStart
 * requests the user center data and updates auth_status and its label. The verification row opens
 * RealNameDelegate only when auth_status is "0" or "2".
 */
package com.evtera.trb.my.delegate;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.req.BaseReq;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.view.TitleBar;

/**
 * 账户与安全
 */

public class AccountDelegate extends XNServantDelegate {
    @BindView(R.id.tb_account_title)
    TitleBar tbAccountTitle;
    @BindView(R.id.tv_account_cache_size)
    TextView tvAccountCacheSize;
    @BindView(R.id.rl_account_cache)
    RelativeLayout rlAccountCache;
    @BindView(R.id.tv_account_telNo)
    TextView tvAccountTelNo;
    @BindView(R.id.rl_account_changeTelNo)
    RelativeLayout rlAccountChangeTelNo;
    private final int REQUEST_CODE_CAMERA = 10086;
    /**
     * Starts as "1", so the verification row does nothing until a response replaces this value.
     */
    private String auth_status = "1";

    @Override
    public Object setLayout() {
        return R.layout.delegate_account;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        tbAccountTitle.setImmersive(true);
        tbAccountTitle.setTitle("账户与安全");
        tbAccountTitle.setTitleColor(Color.BLACK);
        initData();

    }

    private void initData() {
        // The first 3-4-4 run of eleven digits keeps its outer groups, e.g. "13800001111" becomes
        // "138****1111". A string with no such run is shown unchanged.
        String phoneNum = XNSp.getInstance().getUsrPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvAccountTelNo.setText(phoneNum);
    }

    @SuppressLint("CheckResult")
    private void getUserCenter() {
        RetrofitClient.getInstance().getApiService()
                .getDtCenter(new BaseReq())
                .compose(resp_filter())
                .subscribe(data -> {
                    // Only a successful response updates auth_status. A status other than "0" to
                    // "3" is still stored but leaves the label as it was.
                    if(data.isSuccess()){
                        auth_status = data.getData().getAuth_status();
                        if(auth_status.equals("0")){//未认证
                            tvAccountCacheSize.setText("未认证");
                        }else if(auth_status.equals("1")){//认证中
                            tvAccountCacheSize.setText("认证中");
                        }else if(auth_status.equals("2")){//认证失败
                            tvAccountCacheSize.setText("认证失败");
                        }else if (auth_status.equals("3")){//认证成功
                            tvAccountCacheSize.setText("认证成功");
                        }

                    }
                }, e -> e.printStackTrace());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rl_account_cache, R.id.rl_account_changeTelNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_account_cache://实名认证
                // "0" and "2" are the not-verified and failed states in the label mapping above,
                // and any other status ignores the tap.
                if (auth_status.equals("0") || auth_status.equals("2")) {
                    startDelegate(new RealNameDelegate());
                }
                break;
            case R.id.rl_account_changeTelNo://更换绑定手机
                startDelegate(new UnbundlingDelegate());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The status request runs each time the delegate starts, not only once after binding.
        getUserCenter();
    }
}
