package com.evtera.trb.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Description: 用于接收微信的回调
 */
public class WXEntryActivity extends WXCallbackActivity {

}
