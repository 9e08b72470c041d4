/*
 * Checks the Settings screen while logged in as the first seeded user. Its sub-pages open inside
 * the same activity, so each test looks up views on that one activity after each tap. Saves are
 * checked on the backend's user record through server.user(), and the local session is checked
 * through XNSp. The tests cover the profile editor with a gallery avatar, logout, clearing the
 * cache, About and its offline case, a long server-side nickname, and a save attempted without a
 * session.
 */
package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.WebViewActivity;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.my.activity.FeedbackActivity;
import com.evtera.trb.my.activity.SettingActivity;
import com.evtera.trb.my.delegate.UserInfoDelegate;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;


/** Settings, profile edit, log out, clear cache from Settings and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoggedInTest {

    private SettingActivity settings() {
        // After setup, idle runs whatever the main looper has queued, such as the first replies,
        // before the test reads any view.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return a;
    }

    /** The screen asks for the profile twice; the second reply (getUserInfo) sets the avatar URL it keeps. */
    private static boolean profileInfoLoaded(SettingActivity a) {
        // Finds the UserInfoDelegate and reads its private avatarUrl field by reflection; any
        // value except the empty string, null included, counts as loaded.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserInfoDelegate) {
                try {
                    java.lang.reflect.Field url = UserInfoDelegate.class.getDeclaredField("avatarUrl");
                    url.setAccessible(true);
                    return !"".equals(url.get(f));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // While the profile page is not open yet, this returns false, so callers keep waiting.
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsProfileAndOpensItsRows() {
        SettingActivity a = settings();
        assertEquals("小犀", text(a, R.id.iv_setting_name));
        assertFalse(text(a, R.id.tv_setting_version).isEmpty());
        tap(a.findViewById(R.id.rl_setting_question));
        assertEquals(FeedbackActivity.class.getName(), started(a).getComponent().getClassName());
        tap(a.findViewById(R.id.rl_setting_account));
        // The account page opens within the same activity, so its title is found through the
        // activity itself.
        assertNotNull(a.findViewById(R.id.tb_account_title));
    }

    @Test
    public void logoutClearsTheSession() {
        SettingActivity a = settings();
        tap(a.findViewById(R.id.btn_setting_logout));
        tapInDialog("确认");
        assertEquals("退出登录成功", toast());
        assertTrue(XNServantApp.getApplication().isUnLogin());
        // A null name counts the same as an empty one, so both clearing the name and removing it
        // pass.
        assertEquals("", XNSp.getInstance().getUsrName() == null ? "" : XNSp.getInstance().getUsrName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void editProfileUploadsAvatarAndSavesFields() throws Exception {
        // one picture in the device's gallery
        File pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Writes a 40×40 PNG into the public pictures folder, so the gallery can list it under the
        // name me.png.
        pics.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(pics, "me.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SettingActivity a = settings();
        // opened once and left, then opened again: only the open screen takes the picked avatar
        tap(a.findViewById(R.id.cl_setting_userInfo));
        a.onBackPressed();
        idle();
        tap(a.findViewById(R.id.cl_setting_userInfo));
        // All three conditions are awaited together, because the nickname, the sex and the avatar
        // URL come from separate replies.
        until(() -> "小犀".equals(text(a, R.id.et_userInfo_nickName)) && "女".equals(text(a, R.id.tv_userInfo_sex))
                && profileInfoLoaded(a));
        assertEquals("1998-05-01", text(a, R.id.tv_userInfo_birthday));

        ((EditText) a.findViewById(R.id.et_userInfo_nickName)).setText("新犀");
        ((EditText) a.findViewById(R.id.et_userInfo_school)).setText("新的签名");
        tap(a.findViewById(R.id.rl_userInfo_sex));
        // Confirming the picker without scrolling keeps its first choice, which is 男.
        tapInDialog("完成");                       // first choice: 男
        assertEquals("男", text(a, R.id.tv_userInfo_sex));

        // avatar: the gallery opens for result 1001, the picked file comes back through the host
        tap(a.findViewById(R.id.tv_changge));
        Intent pick = started(a);
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // Lays out the gallery, taps the picture by its content description, confirms, and hands
        // the gallery's result back to the settings activity.
        pickInGallery(a, pick, "me.png");

        // The save button is the text view reading 完成 inside the title bar.
        tapText(a.findViewById(R.id.tb_userInfo_title), "完成");
        until(a::isFinishing);
        JsonObject u = server.user("13800000001");
        assertEquals("新犀", u.get("nickname").getAsString());
        // The backend stores the chosen 男 as "1".
        assertEquals("1", u.get("sex").getAsString());
        assertEquals("新的签名", u.get("personal_sign").getAsString());
        String avatar = u.get("avatar_url").getAsString();
        // The upload replaced the seeded avatar URL, and the session below keeps the same new URL.
        assertNotEquals("http://api.backend.example/img/user1.png", avatar);
        assertEquals(avatar, XNSp.getInstance().getUsrImg());
        assertEquals("新犀", XNSp.getInstance().getUsrName());
    }

    @Test
    public void clearCacheFromGeneralSettings() throws Exception {
        File junk = new File(XNServantApp.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[32 * 1024]);
        }
        SettingActivity a = settings();
        // General settings shows a cache size before clearing, and clearing is confirmed in a
        // dialog.
        tap(a.findViewById(R.id.rl_setting_currency));
        assertFalse(text(a, R.id.tv_setting_cache_size).isEmpty());
        tap(a.findViewById(R.id.rl_setting_cache));
        tapInDialog("确定");
        assertFalse(junk.exists());
        // the app goes on: the next screen still opens
        Robolectric.buildActivity(SettingActivity.class).setup();
    }

    @Test
    public void aboutShowsTextPagesPrivacyPageAndCopiesWechat() {
        SettingActivity a = settings();
        tap(a.findViewById(R.id.rl_setting_about));
        assertFalse(text(a, R.id.tv_about_version).isEmpty());
        // The WeChat row fills only once the About data has arrived.
        until(() -> !text(a, R.id.tv_about_wechat).isEmpty());
        tap(a.findViewById(R.id.rl_about_wechat));
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(cm.getPrimaryClip().getItemAt(0).getText().toString().isEmpty());
        assertEquals("复制成功", toast());
        tap(a.findViewById(R.id.rl_privacy_policy));
        Intent web = started(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        tap(a.findViewById(R.id.rl_about_rate));
        // Rating opens the market page of this app's own package.
        assertEquals("market://details?id=" + a.getPackageName(), started(a).getData().toString());
        tap(a.findViewById(R.id.rl_about_service));
        assertTrue(((TextView) a.findViewById(R.id.tv_text_content)).getText().toString().startsWith("服务条款"));
        // Going back from the terms page returns to About, where the next row is tapped.
        a.onBackPressed();
        idle();
        tap(a.findViewById(R.id.rl_about_we));
        until(() -> findText(a.getWindow().getDecorView(), "犀鸟是一个分享生活、交流话题的社区，在这里你可以加入话题群聊、发布笔记、兑换好物。") != null);
    }

    @Test
    public void aNicknameLongerThanTwelveFromTheServerShowsWhole() {
        com.evtera.trb.my.bean.UserInfoEditReq edit = new com.evtera.trb.my.bean.UserInfoEditReq();
        // Fourteen characters are set straight on the backend before the screen loads, so the page
        // must show a server value longer than twelve characters in full.
        edit.setNickname("一二三四五六七八九十十一十二");
        com.evtera.trb.base.net.RetrofitClient.getInstance().getApiService().editUserInfo(edit).blockingFirst();
        SettingActivity a = settings();
        tap(a.findViewById(R.id.cl_setting_userInfo));
        until(() -> "女".equals(text(a, R.id.tv_userInfo_sex)) && profileInfoLoaded(a));
        assertEquals("一二三四五六七八九十十一十二", text(a, R.id.et_userInfo_nickName));
    }

    @Test
    public void aLoggedOutSaveIsRefusedByTheServer() {
        // With the session cleared, the save goes out without a token; the backend refuses it with
        // 请先登录 and the page stays open.
        XNSp.getInstance().clear();
        Activity a = Robolectric.buildActivity(com.evtera.trb.my.activity.UserInfoActivity.class).setup().get();
        tapText(a.findViewById(R.id.tb_userInfo_title), "完成");
        waitToast("请先登录");
        assertFalse(a.isFinishing());
    }

    @Test
    public void aboutWithoutItsDataAndAfterClosing() {
        // offline, the about data never comes: its rows do nothing
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) XNServantApp.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so About shows its network-error
        // toast and never gets its data.
        shadowOf(cm).setActiveNetworkInfo(null);
        org.robolectric.android.controller.ActivityController<com.evtera.trb.my.activity.AboutActivity> about =
                Robolectric.buildActivity(com.evtera.trb.my.activity.AboutActivity.class).setup();
        Activity a = about.get();
        waitToast(a.getString(R.string.text_net_error));
        tap(a.findViewById(R.id.rl_about_we));
        tap(a.findViewById(R.id.rl_about_service));
        tap(a.findViewById(R.id.rl_about_wechat));
        // None of the three taps opened the text page, because its content view is absent.
        assertNull(a.findViewById(R.id.tv_text_content));
        // closed, it no longer answers a copy made elsewhere
        about.pause().stop().destroy();
        ClipboardManager clip = (ClipboardManager) XNServantApp.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(android.content.ClipData.newPlainText(null, "别处复制的"));
        idle();
        assertNotEquals("复制成功", toast());
    }
}
