/*
 * Drives the login screen end to end under Robolectric against a StubServer started for each test.
 * Each test types into fields, clicks, and polls with TestWaits.until for the asynchronous
 * replies. It then checks the preferences, the chat client's current user and the entities the
 * server stored. open, type and tap work on the built activity directly, and open and tap drain
 * the main looper so posted UI work has run before the next step. user reads back from the server
 * what a registration or reset actually stored. setUp clears the preferences so every test begins
 * logged out, and tearDown calls TestWaits.forgetSession after every test.
 */
package com.evtera.trb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.TestWaits;
import com.evtera.trb.WebViewActivity;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.my.activity.AboutActivity;
import com.evtera.trb.my.activity.MsgCarDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Logging in, registering, resetting the password, a "105" reply, the text and web pages, and the checks the login screen makes before it sends anything. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A fresh server per test; smsCode and entities read back what the app sent to it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Started before any activity is built, so the first request a screen makes already
        // reaches this server.
        server = StubServer.start();
        // the preferences object outlives a test's application: start each test logged out
        XNServantApp.getApplication().clearSP();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Runs after every test, passed or failed; a reflective failure inside forgetSession fails
        // the test instead of being swallowed.
        TestWaits.forgetSession();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        Activity login = open();
        type(login, R.id.edt_login_phone, "13800000001");
        type(login, R.id.edt_login_password, "123456");
        tap(login, R.id.btn_login);

        // Both conditions are awaited together: finishing the screen and setting the chat user can
        // land at different moments, so checking only one could read the preferences too early.
        TestWaits.until(() -> login.isFinishing() && EMClient.getInstance().getCurrentUser() != null);
        XNSp sp = XNSp.getInstance();
        assertFalse(XNServantApp.getApplication().isUnLogin());
        assertEquals("13800000001", sp.getUsrPhone());
        // Compared with the server's record rather than a fixed name, so the check follows
        // whatever nickname is seeded for this phone.
        assertEquals(user("13800000001").get("nickname").getAsString(), sp.getUsrName());
        // The chat user id is the stored user id with "i" appended, e.g. user id 1 gives "1i".
        assertEquals(sp.getUsrId() + "i", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void registerWithSmsCode() {
        Activity login = open();
        tap(login, R.id.tv_register);
        // The register link opens a panel inside the same activity, which is why the later
        // register fields are found on login.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_register).getVisibility());
        type(login, R.id.edt_register_phone, "13900000021");
        tap(login, R.id.btn_code);
        // The code only exists once the server has handled the send request, so it is polled for
        // before it is typed.
        TestWaits.until(() -> server.smsCode("13900000021") != null);
        type(login, R.id.edt_register_code, server.smsCode("13900000021"));
        type(login, R.id.edt_register_password, "abc123");
        type(login, R.id.edt_again_password, "abc123");
        tap(login, R.id.btn_register);

        // user is called again on each poll, so it sees the record as soon as the server stores
        // it; the password is stored as typed.
        TestWaits.until(() -> user("13900000021") != null);
        assertEquals("abc123", user("13900000021").get("pwd").getAsString());
        // a successful registration closes the screen, without logging in
        TestWaits.until(login::isFinishing);
        // isUnLogin stays true: registering stores the user but leaves the app logged out.
        assertTrue(XNServantApp.getApplication().isUnLogin());
    }

    @Test
    public void resetPasswordWithSmsCode() {
        Activity login = open();
        tap(login, R.id.tv_forget_pw);
        type(login, R.id.edt_forgot_phone, "13800000003");
        tap(login, R.id.btn_code1);
        // Same pattern as registration: wait for the server to issue the code, then type it into
        // the reset form.
        TestWaits.until(() -> server.smsCode("13800000003") != null);
        type(login, R.id.edt_forgot_code, server.smsCode("13800000003"));
        type(login, R.id.edt_forgot_password, "newpass1");
        type(login, R.id.edt_again_password1, "newpass1");
        tap(login, R.id.btn_forgot);

        TestWaits.until(login::isFinishing);
        // Read after the screen closes, by which point the server has replaced the old password.
        assertEquals("newpass1", user("13800000003").get("pwd").getAsString());
    }

    @Test
    public void refusesWrongPhoneShortOrUnmatchedPasswordAndEmptyCode() {
        Activity login = open();
        type(login, R.id.edt_login_phone, "1380000");
        type(login, R.id.edt_login_password, "123456");
        tap(login, R.id.btn_login);
        // Asserted right after tap with no wait: the refusal is shown before any request is sent.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.tv_register);
        type(login, R.id.edt_register_phone, "13900000031");
        type(login, R.id.edt_register_code, "123456");
        type(login, R.id.edt_register_password, "abc");
        type(login, R.id.edt_again_password, "abc");
        tap(login, R.id.btn_register);
        // Phone and code are filled in here, so the three-character password is the only thing
        // left to refuse.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edt_register_password, "abc123");
        type(login, R.id.edt_again_password, "abc124");
        tap(login, R.id.btn_register);
        // Both passwords are now six characters long, so only their mismatch is refused.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // an empty code goes to the server, which refuses it
        type(login, R.id.edt_register_code, "");
        // The second password is matched again, leaving the empty code as the only fault in the
        // form.
        type(login, R.id.edt_again_password, "abc123");
        tap(login, R.id.btn_register);
        TestWaits.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused registration stored nothing, and the screen stays open for another try.
        assertNull(user("13900000031"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void replyWith105OpensLogin() {
        // With this token in the preferences, the request that MsgCarDetailActivity makes on start
        // is expected to send the user to the login screen.
        XNSp.getInstance().setTokenId("expired");
        Activity messages = Robolectric.buildActivity(MsgCarDetailActivity.class,
                new Intent().putExtra("type", "1")).setup().get();

        TestWaits.until(() -> {
            // peek leaves the recorded intent in place, so polling never uses it up; the check is
            // made by class name on the next started activity.
            Intent next = shadowOf(messages).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textAndWebPages() {
        // the terms (a text page) from About
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The service row and the filled WeChat text show that About has finished loading before
        // the row is tapped.
        TestWaits.until(() -> about.findViewById(R.id.rl_about_service) != null);
        TestWaits.until(() -> ((TextView) about.findViewById(R.id.tv_about_wechat)).length() > 0);
        tap(about, R.id.rl_about_service);
        // The terms text appears inside About's own view tree, so it is looked up on about.
        TestWaits.until(() -> about.findViewById(R.id.tv_text_content) != null);
        assertTrue(((TextView) about.findViewById(R.id.tv_text_content)).getText().toString().startsWith("服务条款"));

        // the login agreement (a web page) from the login screen
        Activity login = open();
        tap(login, R.id.tv_login_agreement);
        // Robolectric only records started activities; the recorded intent is used to build
        // WebViewActivity by hand, so the title and URL it carried can be checked.
        Intent web = shadowOf(login).getNextStartedActivity();
        assertNotNull(web);
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("登录协议", ((TextView) page.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals("http://app.example/legal", shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
    }

    private static Activity open() {
        // The main looper is drained after setup so work posted during creation has run before
        // anything is typed.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Sets the text directly, with no key events; listeners on the field still see the change.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // Draining before the click lets pending UI work settle; draining after it runs whatever
        // the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first "users" entity whose phone matches, or null if there is none; entities
     * without a phone are skipped.
     */
    private JsonObject user(String phone) {
        for (JsonElement e : server.entities("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("phone") && phone.equals(u.get("phone").getAsString())) {
                return u;
            }
        }
        return null;
    }
}
