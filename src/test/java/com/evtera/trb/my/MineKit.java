package com.evtera.trb.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtera.trb.TestWaits;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.base.net.api.ApiService;
import com.evtera.trb.login.bean.req.SendCodeReq;
import com.evtera.trb.login.bean.req.PhoneLoginReq;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Shared steps of the Mine-area tests: the stand-in backend, a session, taps and reads. */
final class MineKit {

    private MineKit() {
    }

    /** Starts the stand-in backend with its seeded data. */
    static StubServer server() {
        // the cache cleaner keeps the first application it saw; each test has its own
        com.blankj.utilcode.util.Utils.init(XNServantApp.getApplication());
        StubServer s = StubServer.start();
        s.reset();
        return s;
    }

    /** Logs in through the app's own login call and keeps the session as the login screen does. */
    static void login(StubServer server, String phone) {
        ApiService api = RetrofitClient.getInstance(XNServantApp.getApplication()).getApiService();
        api.sendCode(new SendCodeReq(phone)).blockingFirst();
        PhoneLoginReq req = new PhoneLoginReq();
        req.setPhone(phone);
        req.setCode(server.smsCode(phone));
        PhoneLoginRsp rsp = api.phoneLogin(req).blockingFirst();
        if (!rsp.isSuccess()) {
            throw new AssertionError("login refused: " + rsp.getMessage());
        }
        XNSp sp = XNSp.getInstance();
        sp.setUsrId(rsp.getData().getId());
        sp.setUsrName(rsp.getData().getNickname());
        sp.setUsrPhone(rsp.getData().getPhone());
        sp.setUsrImg(rsp.getData().getAvatar_url());
        sp.setTokenId(rsp.getData().getUser_token());
    }

    /** Taps a view the way a user does: past the app's 400 ms double-tap guard. */
    static void tap(View v) {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        if (!v.performClick()) {
            throw new AssertionError("nothing handles a tap on " + v);
        }
        idle();
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void until(java.util.function.BooleanSupplier c) {
        TestWaits.until(c);
    }

    /** The first view under root whose text is exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void tapText(View root, String text) {
        TextView t = findText(root, text);
        if (t == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        tap(t);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the button with this text in the dialog on top. */
    static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        tapText(d.getWindow().getDecorView(), text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        until(() -> text.equals(toast()));
    }

    /** The activity the given one started last, or null. */
    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Picks the named pictures in the gallery the host started, and hands its result back to the host. */
    static void pickInGallery(Activity host, Intent pick, String... names) {
        Activity gallery = org.robolectric.Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, pick).setup().get();
        View root = root(gallery);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (String n : names) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            root.findViewsWithText(found, n, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (found.isEmpty()) throw new AssertionError("no picture " + n + " in the gallery");
            found.get(0).performClick();
        }
        View done = null;
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, "完成", View.FIND_VIEWS_WITH_TEXT);
        done = found.get(0);
        done.performClick();
        until(gallery::isFinishing);
        shadowOf(host).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        idle();
    }

    /** A finger pulled up over the list's end: the gesture that loads the next page. */
    static void pullUp(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = Math.max(refreshLayout.getHeight(), 400) - 10;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 150, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 300, 0));
        idle();
    }

    /** The next page of a list screen (rv_ztyl in refresh_layout), as a user asks for it: scrolls the list to its end, or pulls up there. */
    static void loadMore(Activity a) {
        android.support.v7.widget.RecyclerView rv = a.findViewById(com.evtera.trb.R.id.rv_ztyl);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        if (rv.canScrollVertically(1)) rv.scrollBy(0, 100000); else pullUp(a.findViewById(com.evtera.trb.R.id.refresh_layout));
        idle();
    }
}
