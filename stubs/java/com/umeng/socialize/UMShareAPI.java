// Stand-in for the UMeng share SDK's com.umeng.socialize.UMShareAPI (the share/sign-in service can't
// be had here). WeChat sign-in goes through the served WeChat SDK: where WeChat is not installed the
// listener gets an error; else WeChat is asked for an auth code and answers through the app's
// wxapi.WXEntryActivity (a WXCallbackActivity), which hands the answer here. There is no token
// exchange with WeChat's server here, so the code WeChat returned stands for the access token.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {

    /** The action ints handed to UMAuthListener: dropping a sign-in, and signing in. */
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private UMAuthListener pendingAuth;
    private SHARE_MEDIA pendingShareMedia;
    private UMShareListener pendingShare;

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    static IWXAPI wxApi(Context context) {
        return WXAPIFactory.createWXAPI(context, null, false);
    }

    /** Nothing returns through here for WeChat: its answers come through WXCallbackActivity. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorized.remove(platform);
        if (listener != null) {
            listener.onComplete(platform, ACTION_DELETE, null);
        }
    }

    /** Signs in with the platform and hands the user's data to the listener. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        IWXAPI api = wxApi(activity);
        if (!api.isWXAppInstalled()) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用"));
            return;
        }
        listener.onStart(platform);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "umeng_auth";
        pendingAuth = listener;
        if (!api.sendReq(req)) {
            pendingAuth = null;
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("sendReq failed"));
        }
    }

    void startShare(SHARE_MEDIA platform, UMShareListener listener) {
        pendingShareMedia = platform;
        pendingShare = listener;
    }

    /** WeChat's answer to a sign-in or a share, handed on by WXCallbackActivity. */
    public void onWXResponse(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            UMAuthListener listener = pendingAuth;
            pendingAuth = null;
            if (listener == null) {
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                authorized.add(SHARE_MEDIA.WEIXIN);
                Map<String, String> data = new HashMap<>();
                data.put("openid", resp.openId);
                data.put("uid", resp.openId);
                data.put("accessToken", ((SendAuth.Resp) resp).code);
                listener.onComplete(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE, data);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE);
            } else {
                listener.onError(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE, new Throwable(resp.errStr));
            }
        } else {
            UMShareListener listener = pendingShare;
            SHARE_MEDIA platform = pendingShareMedia;
            pendingShare = null;
            if (listener == null) {
                return;
            }
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onResult(platform);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel(platform);
            } else {
                listener.onError(platform, new Throwable(resp.errStr));
            }
        }
    }
}
