package com.evtera.trb.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtera.trb.TestWaits;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.base.net.RetrofitClient;
import com.evtera.trb.login.bean.req.PhoneLogin1Req;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** What the Home and Community tests share: the stand-in backend, a session, and a few view walks. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** From the seeded backend, logs the user with this phone in through the app's own login call and keeps the session as the login does. */
    public static void logIn(String phone) {
        StubServer.start().reset();
        PhoneLogin1Req req = new PhoneLogin1Req();
        req.setPhone(phone);
        req.setPwd("123456");
        PhoneLoginRsp rsp = RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).getApiService()
                .phoneLogin1(req).blockingFirst();
        XNSp sp = XNSp.getInstance();
        sp.setUsrId(rsp.getData().getId());
        sp.setUsrName(rsp.getData().getNickname());
        sp.setTokenId(rsp.getData().getUser_token());
    }

    /** From the seeded backend, logged out. */
    public static void logOut() {
        StubServer.start().reset();
        XNSp.getInstance().setTokenId("");
    }

    /**
     * A tap the screens' guards let through: their double-tap check reads the wall clock (so the
     * tap waits 0.42 s), and ButterKnife's click debounce is re-armed by a main-loop task that an
     * earlier test may have ended before running.
     */
    public static void tap(View v) {
        try {
            Thread.sleep(420);
            Field armed = DebouncingOnClickListener.class.getDeclaredField("enabled");
            armed.setAccessible(true);
            armed.setBoolean(null, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NetworkInfo network;

    /** The device loses its network: the app's requests then fail as they do without a connection. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The network that offline() took is back. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
    }

    /** Whether a refresh layout still shows its "refreshing" or "loading" line. */
    public static boolean busy(View refresh) {
        for (int i = 0; i < ((ViewGroup) refresh).getChildCount(); i++) {
            View v = ((ViewGroup) refresh).getChildAt(i);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().startsWith("正在")) {
                return true;
            }
        }
        return false;
    }

    /** Lets the main loop's clock run on, for what the screens post with a delay. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The next activity the screen started, or null. */
    public static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The view of the first fragment of this type the screen holds, pages of pages included. */
    public static View fragmentView(FragmentActivity a, Class<?> type) {
        Fragment f = find(a.getSupportFragmentManager(), type);
        return f == null ? null : f.getView();
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Every view with this id under root, in layout order. */
    public static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Items bound by a list's adapter (headers, footers and empty views count). */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list shows at least n rows, then lays it out. */
    public static void rows(RecyclerView list, int n) {
        TestWaits.until(() -> count(list) >= n && list.getChildCount() > 0);
    }

    /** A finger drag over a view: down, moves, up; dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    public static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = dy > 0 ? 10 : Math.max(v.getHeight() - 10, -dy + 10);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        TestWaits.until(() -> true);
    }
}
