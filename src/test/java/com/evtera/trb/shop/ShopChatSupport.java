package com.evtera.trb.shop;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.google.gson.JsonObject;
import butterknife.internal.DebouncingOnClickListener;
import com.google.gson.JsonParser;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.base.app.XNSp;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the shop, welfare and chat tests share: the stand-in backend, a session, the screen's texts. */
public final class ShopChatSupport {

    private ShopChatSupport() {
    }

    public static StubServer server() {
        return StubServer.start();
    }

    /** Shows a tab's fragment in a screen of its own, as the main screens host it. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Logs in through the stand-in backend as the app would, and keeps the session as the app does. */
    public static void login(String phone) throws Exception {
        StubServer.start();
        Request request = new Request.Builder().url("http://api.backend.example/code/users/phone_login")
                .post(RequestBody.create(MediaType.parse("application/json"),
                        "{\"phone\":\"" + phone + "\",\"pwd\":\"123456\"}")).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        JsonObject data = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
        XNServantApp.getApplication().setTokenId(data.get("user_token").getAsString());
        XNSp.getInstance().setUsrId(data.get("id").getAsString());
        XNSp.getInstance().setUsrName(data.get("nickname").getAsString());
    }

    /** A user's tap: after the app's 400 ms repeat-tap guard and the bindings' debounce have passed. */
    public static void tap(View view) {
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // The bindings' debounce re-arms from the main loop; a test that ended before that turn
            // (its loop is dropped) would leave every later bound click ignored.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of a type under a view. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under a view, joined by "|". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static String texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
