/*
 * Receives WeChat SDK callbacks, relays payment results to the rest of the app over EventBus, then
 * closes itself. Both onCreate and onNewIntent make sure the shared IWXAPI exists and pass the
 * current intent to it, which calls back into onReq or onResp. Only pay-type responses are
 * handled. The event is posted before any code-specific handling, so subscribers also see cancels
 * and failures.
 */
package com.evtera.trb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.events.MsgPayEvent;
import com.evtera.trb.base.utils.LogUtils;
import com.evtera.trb.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 微信支付界面，用于接收微信支付后的回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Constants.WX_API == null) {
            Constants.createWxApi(this);
        }

        Constants.WX_API.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because handleIntent below reads getIntent(); without it the earlier
        // intent would be handled again.
        setIntent(intent);

        if (Constants.WX_API == null) {
            Constants.createWxApi(this);
        }

        Constants.WX_API.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // 5: 支付类型的回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MsgPayEvent event = new MsgPayEvent();
            event.setPayType(MsgPayEvent.TYPE_WX);
            event.setResponse(resp.errCode);
            // The event carries the raw errCode and leaves its meaning to subscribers.
            EventBus.getDefault().post(event);

            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    LogUtils.d("您已取消付款");
                    break;
                }
                case BaseResp.ErrCode.ERR_OK: {
                    ToastUtils.show("支付成功", this);
                    // payActivity is a static reference that may be null; on success, the screen
                    // that started the payment is closed.
                    if (XNServantApp.payActivity != null) {
                        XNServantApp.payActivity.finish();
                    }
                    LogUtils.d("支付成功");
                    resp.checkArgs();
                    break;
                }
                default: {
                    LogUtils.e("错误原因：" + resp.errStr + ", 错误Code：" + resp.errCode);
                }
            }
        }

        // The activity finishes for every response type, whether or not a payment took place.
        finish();
    }
}
