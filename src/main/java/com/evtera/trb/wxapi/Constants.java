/*
 * Holds the app-wide identifiers for the WeChat and Alipay SDKs, plus one shared, mutable IWXAPI
 * instance. The instance stays null until createWxApi is called with a Context. Callers such as
 * the pay callback activity check for null and create it on demand before handling intents.
 */
package com.evtera.trb.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Description: 配置信息
 */
public class Constants {

    public static final String APP_ID = "YOUR_WX_APP_ID";//APPID,微信分配的移动应用的id
    public static final String APP_ID_BRUSH = "YOUR_MINI_PROGRAM_ID_BRUSH";//微信分配的小程序APPID
    public static final String APP_ID_SCORE = "YOUR_MINI_PROGRAM_ID_SCORE";//微信分配的小程序APPID
    public static final String APP_ID_TRIBE = "YOUR_MINI_PROGRAM_ID_TRIBE";//部落小程序id
    public static final String APP_ID_GK = "YOUR_MINI_PROGRAM_ID_GK";//高考填志愿APPID，微信分配的小程序id
    public static final String APP_ID_SLJFX = "YOUR_MINI_PROGRAM_ID_SLJFX";//四六级资讯分析微信小程序appid
    public static final String APP_ID_CLASS = "YOUR_MINI_PROGRAM_ID_CLASS";//1对1在线微信小程序appid

    /**
     * WXAPI实例
     */
    public static IWXAPI WX_API;

    /**
     * 初始化WXAPI
     */
    public static void createWxApi(Context context) {
        // Each call replaces the shared instance, and it is built for the mobile app id rather
        // than any of the mini-program ids.
        WX_API = WXAPIFactory.createWXAPI(context, APP_ID);
    }

    /**
     * 支付宝参数
     *
     */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";//支付宝为商户分配的应用id

    // 商户私钥，PKCS8格式
    public static final String RSA_PRIVATE = "";
    // 商户私钥，pkcs8格式
    public static final String RSA2_PRIVATE = "";

    public static final int SDK_PAY_FLAG = 1;
}
