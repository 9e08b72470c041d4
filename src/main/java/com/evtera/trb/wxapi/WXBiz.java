/*
 * Exchanges a WeChat openid and access token for an app session through the backend, then routes
 * the user by the result. If the returned user has no phone, the phone-binding screen opens and
 * the callback is not invoked. Otherwise the user id and token are stored on the application
 * object and in XNSp, and the callback receives the response. On any stream error the callback
 * receives null.
 */
package com.evtera.trb.wxapi;

import android.annotation.SuppressLint;

import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.bean.rsp.BaseRsp;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.utils.LogUtils;
import com.evtera.trb.base.utils.StringUtils;
import com.evtera.trb.login.delegates.BindPhoneDelegate;
import com.evtera.trb.wxapi.bean.WxLoginReq;
import com.evtera.trb.wxapi.bean.WxLoginRsp;

import java.util.Map;

/**
 * Description: 微信的接口的总逻辑
 */
public class WXBiz {

    /**
     * Receives the login result; a null argument means the request failed.
     */
    public interface BaseResponse {
        void callResult(BaseRsp rsp);
    }

    /**
     * 微信登录
     *
     */
    @SuppressLint("CheckResult")
    public static void wxLogin(XNServantDelegate delegate, Map<String, String> map, final BaseResponse callBack) {

        WxLoginReq req = new WxLoginReq();
        // The map must hold the keys "openid" and "accessToken"; a missing key leaves the matching
        // field null.
        req.setOpenid(map.get("openid"));
        req.setAccess_token(map.get("accessToken"));

        delegate.getContext();
        // The delegate's resp_filter is composed onto the stream before subscribing.
        RetrofitClient.getInstance().getApiService().wxLogin(req)
                .compose(delegate.resp_filter())
                .subscribe(rsp -> {

                    WxLoginRsp.DataBean data = rsp.getData();

                    if (StringUtils.isNull(data.getPhone())) {
                        // The caller's callback is not invoked on this path.
                        delegate.startDelegate(BindPhoneDelegate.newInstance(data));
                    } else {
                        // The session id and token are written both to the application object and
                        // to XNSp.
                        XNServantApp.getApplication().setUsrId(data.getId());
                        XNServantApp.getApplication().setTokenId(data.getUser_token());

                        XNSp xnSp = XNSp.getInstance();
                        xnSp.setUsrImg(data.getAvatar_url());
                        xnSp.setUsrName(data.getNickname());
                        xnSp.setUsrImg(data.getAvatar_url());
                        xnSp.setLastLoginDate(data.getLastlogin_date());
                        xnSp.setUsrId(data.getId());
                        xnSp.setTokenId(data.getUser_token());
                        xnSp.setUsrPhone(data.getPhone());
                        // The callback runs only after every field is stored, so it can read the
                        // new session.
                        callBack.callResult(rsp);
                    }
                }, e -> {
                    callBack.callResult(null);
                    LogUtils.e(e.getMessage());
                });
    }
}
