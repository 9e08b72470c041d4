/*
 * Robolectric tests of WeChat sign-in, binding a phone afterwards, and the payment return handled
 * by WXPayEntryActivity. Each test starts its own StubServer and clears the preferences, and
 * tearDown calls TestWaits.forgetSession. signInWithWeChat taps the WeChat button and checks that
 * an intent went to the com.tencent.mm package. It then builds WXEntryActivity from
 * WeChatDevice.answer with a SendAuth.Resp, which plays WeChat's reply. The tests check the login
 * screen, the server's users entities, the phone saved in XNSp and the app's login flag. The
 * binding test needs this order: sign in, wait for the binding form, request the SMS code, then
 * submit.
 */
package com.evtera.trb.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.TestWaits;
import com.evtera.trb.WeChatDevice;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.login.LoginActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** WeChat sign-in, then binding a phone, and WeChat's returns. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /**
     * Set per test in setUp. userWith and the SMS lookup read this server's data.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        XNServantApp.getApplication().clearSP();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        TestWaits.forgetSession();
    }

    @Test
    public void weChatLoginWithoutPhoneGoesOnToBinding() throws Exception {
        Activity login = open();
        tap(login, R.id.lv_login_weixin);
        // Before WeChatDevice.install, the WeChat button only toasts that WeChat is missing or too
        // old.
        assertEquals("您未安装微信客户端或者客户端版本过低", ShadowToast.getTextOfLatestToast());

        WeChatDevice.install();
        signInWithWeChat(login, "openid-unbound");

        // After a WeChat sign-in for an account with no phone, the same login screen shows the
        // phone-binding form.
        TestWaits.until(() -> login.findViewById(R.id.edt_bp_phone) != null && login.findViewById(R.id.edt_bp_phone).isShown());
        JsonObject account = userWith("wx_openid", "openid-unbound");
        assertNotNull(account);
        // The account is created with an empty phone, and the app still counts as logged out until
        // a phone is bound.
        assertEquals("", account.get("phone").getAsString());
        assertTrue(XNServantApp.getApplication().isUnLogin());
    }

    @Test
    public void bindPhoneAfterWeChatLogin() throws Exception {
        WeChatDevice.install();
        Activity login = open();
        signInWithWeChat(login, "openid-to-bind");
        TestWaits.until(() -> login.findViewById(R.id.edt_bp_phone) != null && login.findViewById(R.id.edt_bp_phone).isShown());

        type(login, R.id.edt_bp_phone, "13900000051");
        type(login, R.id.edt_bp_pwd, "bind123");
        tap(login, R.id.btn_bind_phone);
        // Submitting with the SMS code empty fails locally: the error is set on the code field.
        assertEquals("短信验证码不能为空", ((EditText) login.findViewById(R.id.edt_bp_smscode)).getError().toString());

        tap(login, R.id.tv_bp_getsms);
        // The code is read back from the server once the request has reached it, so the test can
        // type the code that was actually sent.
        TestWaits.until(() -> server.smsCode("13900000051") != null);
        type(login, R.id.edt_bp_smscode, server.smsCode("13900000051"));
        tap(login, R.id.btn_bind_phone);

        TestWaits.until(login::isFinishing);
        assertEquals("13900000051", userWith("wx_openid", "openid-to-bind").get("phone").getAsString());
        assertEquals("13900000051", XNSp.getInstance().getUsrPhone());
        assertFalse(XNServantApp.getApplication().isUnLogin());

        // with a phone bound, the next WeChat login goes straight in
        XNServantApp.getApplication().clearSP();
        Activity again = open();
        signInWithWeChat(again, "openid-to-bind");
        TestWaits.until(() -> again.isFinishing() && "微信登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000051", XNSp.getInstance().getUsrPhone());
    }

    @Test
    public void weChatPayResult() {
        Activity waiting = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity is set as payActivity so the test can see whether each payment result
        // finishes it.
        XNServantApp.payActivity = waiting;

        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's user-cancel code. The entry closes with no toast and leaves the
        // waiting activity open.
        cancelled.errCode = -2;
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatDevice.answer(WXPayEntryActivity.class, cancelled)).setup().get();
        assertTrue(entry.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(waiting.isFinishing());

        PayResp paid = new PayResp();
        // 0 is the SDK's success code. It toasts 支付成功 and finishes the waiting activity.
        paid.errCode = 0;
        entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatDevice.answer(WXPayEntryActivity.class, paid)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(waiting.isFinishing());
        // payActivity is static, so it is cleared here to keep it from reaching later tests.
        XNServantApp.payActivity = null;
    }

    /** Taps WeChat login; WeChat, asked for an auth code, answers through WXEntryActivity. */
    private static void signInWithWeChat(Activity login, String openId) {
        tap(login, R.id.lv_login_weixin);
        // The WeChat request may be started from the application context or from the login
        // activity, so both are checked.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (toWeChat == null) {
            toWeChat = shadowOf(login).getNextStartedActivity();
        }
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The auth code is derived from the openid, for example "code-openid-unbound".
        resp.code = "code-" + openId;
        resp.openId = openId;
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class,
                WeChatDevice.answer(WXEntryActivity.class, resp)).setup().get();
        // WXEntryActivity finishes as soon as it has handed on the reply.
        assertTrue(entry.isFinishing());
    }

    private static Activity open() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Running the main looper lets work posted during onCreate finish before the test taps
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The looper runs before the click so pending setup is done, and after it so posted results
     * land before the assertions.
     */
    private static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first user whose field, read as a string, equals value, or null when there is
     * none. The has check skips users without the field.
     */
    private JsonObject userWith(String field, String value) {
        for (JsonElement e : server.entities("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(field) && value.equals(u.get(field).getAsString())) {
                return u;
            }
        }
        return null;
    }
}
