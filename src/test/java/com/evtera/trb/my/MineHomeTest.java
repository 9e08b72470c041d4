package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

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

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The Mine page, its logged-out gates, clearing the cache, customer service and rating. */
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
        RxJavaPlugins.reset();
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

    /** Waits (real time, up to 2 s) until a task is due on the main looper, e.g. a reply has come. */
    private static boolean replyQueued() throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(android.os.Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        return !shadowOf(android.os.Looper.getMainLooper()).isIdle();
    }

    /** What a reply's observer threw: on a device, the app's crash. */
    private final java.util.List<Throwable> crashes = new java.util.ArrayList<>();

    /** Opens the page logged in, its user-center request held until the returned scheduler lets it go. */
    private AppCompatActivity openHeld(TestScheduler held) {
        login(server, "13800000001");
        XNSp.getInstance().setUsrImg("");       // no picture load queued ahead of the replies
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        try {
            return Robolectric.buildActivity(Host.class).setup().get();
        } finally {
            RxJavaPlugins.reset();
            RxJavaPlugins.setErrorHandler(crashes::add);
        }
    }

    @Test
    public void aUserInfoReplyWithoutDataLeavesThePageAsItIs() throws Exception {
        TestScheduler held = new TestScheduler();
        AppCompatActivity a = openHeld(held);
        held.triggerActions();
        // the user-center reply is in; the session ends before the user-info request goes out
        assertTrue(replyQueued());
        server.reset();
        until(() -> "580".equals(text(a, R.id.tv_cion)));
        replyQueued();
        idle();                                 // the user-info reply: "105", no data
        assertEquals("小犀", text(a, R.id.tv_mine_name));
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void aUserInfoReplyAfterThePageClosedReachesNothing() throws Exception {
        TestScheduler held = new TestScheduler();
        AppCompatActivity a = openHeld(held);
        held.triggerActions();
        // one task at a time until the user-center reply is shown: the user-info request is out
        while (!"580".equals(text(a, R.id.tv_cion))) {
            assertTrue(replyQueued());
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        android.support.v4.app.FragmentManager fm = a.getSupportFragmentManager();
        fm.beginTransaction().remove(fm.findFragmentById(android.R.id.content)).commitNow();
        replyQueued();
        idle();
        assertTrue(fm.getFragments().isEmpty());
        assertEquals("[]", crashes.toString());
    }
}
