package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.base.app.XNSp;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.my.activity.AddressListActivity;
import com.evtera.trb.my.activity.FeedbackActivity;
import com.evtera.trb.my.activity.MyFansActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The Mine page (M1), its logged-out gates, clearing the cache (M5), customer service (M11) and rating (M12). */
@RunWith(RobolectricTestRunner.class)
public class MineHomeTest {

    /** The Mine tab as the main screen holds it: one fragment in an activity. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MyHomeFragment()).commitNow();
        }
    }

    private StubServer server;

    /** Leaves the stand-in backend as seeded for whatever runs next. */
    @org.junit.After
    public void tearDown() {
        server.reset();
    }

    @Before
    public void setUp() {
        server = server();
        XNSp.getInstance().clear();
    }

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInSummaryComesFromTheServer() {
        login(server, "13800000001");
        AppCompatActivity a = Robolectric.buildActivity(Host.class).setup().get();
        until(() -> "580".equals(text(a, R.id.tv_cion)));
        assertEquals("小犀", text(a, R.id.tv_mine_name));
        assertEquals("爱分享的小犀", text(a, R.id.tv_mine_rand));
        // user 1 follows and is followed as the seeded follows say; the counters come from user_info
        int following = 0, fans = 0;
        for (com.google.gson.JsonElement e : server.entities("follows")) {
            if ("1".equals(e.getAsJsonObject().get("user_id").getAsString())) following++;
            if ("1".equals(e.getAsJsonObject().get("follow_user_id").getAsString())) fans++;
        }
        final String f = String.valueOf(following);
        until(() -> f.equals(text(a, R.id.tv_follow_u)));
        assertEquals(String.valueOf(fans), text(a, R.id.tv_follow_n));
        assertEquals("4", text(a, R.id.tv_order_form));       // orders not cancelled
        // the following counter opens the list of whom I follow
        tap(a.findViewById(R.id.ll_myFollow));
        Intent next = started(a);
        assertEquals(MyFansActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
    }

    @Test
    public void loggedOutShowsPlaceholdersAndGatesSendToLogin() {
        AppCompatActivity a = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals(a.getString(R.string.click_login), text(a, R.id.tv_mine_name));
        assertEquals("——", text(a, R.id.tv_follow_u));
        assertEquals("——", text(a, R.id.tv_order_form));
        for (int id : new int[]{R.id.rl_myAddress, R.id.ll_Order, R.id.rl_setting, R.id.ll_msg, R.id.rl_pingfen}) {
            tap(a.findViewById(id));
            assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheAfterConfirming() throws Exception {
        login(server, "13800000001");
        File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[64 * 1024]);
        }
        AppCompatActivity a = Robolectric.buildActivity(Host.class).setup().get();
        tap(a.findViewById(R.id.rl_clear));
        tapInDialog("确认");
        assertFalse(junk.exists());
        // a second tap finds nothing left to clear
        tap(a.findViewById(R.id.rl_clear));
        assertEquals("缓存已被清除干净了哦！", toast());
    }

    @Test
    public void customerServiceDialsAndRatingLeadsToFeedback() {
        login(server, "13800000001");
        AppCompatActivity a = Robolectric.buildActivity(Host.class).setup().get();
        tap(a.findViewById(R.id.rl_callPhone));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_callphone));
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getData().toString());

        tap(a.findViewById(R.id.rl_pingfen));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_two));
        assertEquals(FeedbackActivity.class.getName(), started(a).getComponent().getClassName());
        tap(a.findViewById(R.id.rl_myAddress));
        assertEquals(AddressListActivity.class.getName(), started(a).getComponent().getClassName());
    }
}
