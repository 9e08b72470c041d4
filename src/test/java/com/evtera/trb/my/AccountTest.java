/*
 * Exercises the account screens reached from SettingActivity: the masked phone, real-name
 * verification and rebinding the phone. Every test uses MineKit's shared server, logged in as
 * 13800000001, and tearDown resets that server afterwards. setUp clears the preferences, logs in
 * and opens the account panel inside the same activity a, so the helpers read text, type and read
 * field errors there. The real-name test leaves one field missing per tap and fills it before the
 * next. The two ID photos are supplied through shoot, which runs the OCR camera activity and
 * returns its result to a.
 */
package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.my.activity.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Account and security, real-name verification and changing the bound phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Shared through MineKit rather than started per test, which is why tearDown must reset it.
     */
    private StubServer server;
    private SettingActivity a;

    /** Leaves the stand-in backend as seeded for whatever runs next. */
    @org.junit.After
    public void tearDown() {
        server.reset();
    }

    @Before
    public void setUp() {
        server = server();
        // Cleared before logging in, so preferences left by an earlier test cannot mix with this
        // login.
        XNSp.getInstance().clear();
        login(server, "13800000001");
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The account panel opens within SettingActivity; every later lookup on a reaches its
        // views.
        tap(a.findViewById(R.id.rl_setting_account));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void type(int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private CharSequence error(int id) {
        // Null when the field currently shows no error.
        return ((EditText) a.findViewById(id)).getError();
    }

    /** Takes one side's photo with the OCR camera and hands it back to the screen. */
    private void shoot(int side) {
        tap(a.findViewById(side));
        // Robolectric records startActivityForResult without running it; the same intent builds
        // the camera and later routes its result back through receiveResult.
        Intent cam = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), cam.getComponent().getClassName());
        Activity c = Robolectric.buildActivity(CameraActivity.class, cam).setup().get();
        tapText(root(c), "拍照");
        until(c::isFinishing);
        // The camera's result code and data are passed back as if the camera had returned, then
        // the looper is drained so the screen has handled them before shoot returns.
        shadowOf(a).receiveResult(cam, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        idle();
    }

    @Test
    public void accountShowsMaskedPhoneAndStatus() {
        // The middle four digits are masked: 13800000001 shows as 138****0001.
        assertEquals("138****0001", text(R.id.tv_account_telNo));
        until(() -> "未认证".equals(text(R.id.tv_account_cache_size)));
    }

    @Test
    public void realNameRefusesEachEmptyFieldThenSubmits() {
        until(() -> "未认证".equals(text(R.id.tv_account_cache_size)));
        tap(a.findViewById(R.id.rl_account_cache));
        tap(a.findViewById(R.id.btn_commit));
        // Before any code has been requested, the code field asks for one to be fetched; after a
        // request it only complains that the field is empty.
        assertEquals("请先获取短信验证码", error(R.id.et_code).toString());

        tap(a.findViewById(R.id.et_get_code));
        waitToast("短信发送成功，请查收");
        tap(a.findViewById(R.id.btn_commit));
        assertEquals("短信验证码不能为空", error(R.id.et_code).toString());

        type(R.id.et_code, server.smsCode("13800000001"));
        tap(a.findViewById(R.id.btn_commit));
        assertEquals("姓名不能为空", error(R.id.et_name).toString());

        type(R.id.et_name, "王小犀");
        tap(a.findViewById(R.id.btn_commit));
        assertEquals("身份证号码不正确", error(R.id.et_idc_num).toString());
        type(R.id.et_idc_num, "110105194912310021");          // wrong check digit
        ((EditText) a.findViewById(R.id.et_idc_num)).setError(null);
        tap(a.findViewById(R.id.btn_commit));
        assertEquals("身份证号码不正确", error(R.id.et_idc_num).toString());
        // Ends in the check character X and is accepted, so the next refusal moves on to the
        // photos.
        type(R.id.et_idc_num, "11010519491231002X");
        ((EditText) a.findViewById(R.id.et_idc_num)).setError(null);
        tap(a.findViewById(R.id.btn_commit));
        assertNull(error(R.id.et_idc_num));
        // From here on, the refusals are toasts rather than field errors.
        assertEquals("请上传身份证正面照", toast());

        shoot(R.id.iv_idc_front);
        tap(a.findViewById(R.id.btn_commit));
        assertEquals("请上传身份证背面照", toast());
        shoot(R.id.iv_idc_back);
        tap(a.findViewById(R.id.btn_commit));
        assertEquals("微信账号不能为空", error(R.id.et_vchat).toString());

        type(R.id.et_vchat, "wx_xiaoxi");
        tap(a.findViewById(R.id.btn_commit));
        waitToast("资料上传成功");
        JsonObject u = server.user("13800000001");
        assertEquals("1", u.get("auth_status").getAsString());
        assertEquals("王小犀", u.get("real_name").getAsString());
        // two photos, two uploaded files
        assertNotEquals(u.get("frontal_img").getAsString(), u.get("reverse_img").getAsString());
        // opened again, the account screen shows the request under review
        a.onBackPressed();
        idle();
        tap(a.findViewById(R.id.rl_setting_account));
        until(() -> "认证中".equals(text(R.id.tv_account_cache_size)));
    }

    @Test
    public void changeTheBoundPhoneWithTwoCodes() {
        tap(a.findViewById(R.id.rl_account_changeTelNo));
        assertEquals("138****0001", text(R.id.tv_unbundling_telNo));
        // The get-code button is a shared child view, so it is found inside the container for the
        // old phone.
        tap(a.findViewById(R.id.tv_unbundling_getCode).findViewById(R.id.tv_getCode));
        until(() -> server.smsCode("13800000001") != null);
        String oldCode = server.smsCode("13800000001");
        type(R.id.et_unbundling_inputCode, oldCode);
        // Next is clicked on every poll until the new-phone field exists, so one click made before
        // the app can move on does not stall the test.
        until(() -> { a.findViewById(R.id.btn__unbundling_next).performClick(); idle(); return a.findViewById(R.id.edt_bundling_phone) != null; });

        // Typed with spaces; the stored phone below has none, so the spaces are removed before the
        // phone is sent.
        type(R.id.edt_bundling_phone, "139 0000 9999");
        tap(a.findViewById(R.id.tv_bundlingNew_getCode).findViewById(R.id.tv_getCode));
        until(() -> server.smsCode("13900009999") != null);
        type(R.id.et_bundling_inputCode, server.smsCode("13900009999"));
        tap(a.findViewById(R.id.btn_bundling_newTel));
        until(a::isFinishing);
        assertEquals("13900009999", XNSp.getInstance().getUsrPhone());
        // The server now keeps the user under the new phone only.
        assertNotNull(server.user("13900009999"));
        assertNull(server.user("13800000001"));
    }
}
