/*
 * Robolectric tests that drive the welfare tab of MainActivity and WelfareDetailsActivity against
 * the shared server from ShopChatSupport. They read the screen through texts, and they check
 * toasts, started intents and the server's welfare_collects records. welfareTab opens the main
 * screen on its second tab, and list waits until the RecyclerView shows a known title. collects
 * counts collect records, and details opens a details screen and waits for its button label. setUp
 * resets the server and clears the preferences, so every test starts logged out unless it calls
 * login. The expectations rely on the served data: four items, 701 in row 0, 702 in row 1 and a
 * sold-out item in row 2.
 */
package com.evtera.trb.welfare;

import static com.evtera.trb.shop.ShopChatSupport.login;
import static com.evtera.trb.shop.ShopChatSupport.server;
import static com.evtera.trb.shop.ShopChatSupport.tap;
import static com.evtera.trb.shop.ShopChatSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtera.trb.MainActivity;
import com.evtera.trb.R;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.TestWaits;
import com.evtera.trb.login.LoginActivity;
import com.evtera.trb.shop.ShopChatSupport;
import com.evtera.trb.welfare.activity.WelfareDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The welfare list, collecting from it (with its login gate), details and the redeem button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class WelfareTest {

    @Before
    public void setUp() {
        // The server is reset before each test, so the collect counts asserted later begin from
        // the served data and not from what an earlier test posted.
        server().reset();
        // Logged out, whatever session an earlier test left in the preferences.
        XNServantApp.getApplication().clearSP();
    }

    /** The older main screen's "福利" tab. */
    private static View welfareTab() {
        // setup() takes the activity through create, start and resume, so the tab layout is
        // inflated before it is searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.tl_1);
        // Child 1 of tl_1 is the second tab. The tap goes to the parent of the TextView found
        // inside it, the view that holds the tab's label.
        tap((View) ShopChatSupport.find(((android.view.ViewGroup) tabs).getChildAt(1), TextView.class).getParent());
        // The fragment is found by type among all those the manager holds. Asserting that it is
        // visible proves that the tap really switched tabs. Its view becomes the host that later
        // lookups search.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareHomeFragment) {
                assertTrue(f.isVisible());
                return f.getView();
            }
        }
        throw new AssertionError("no welfare tab");
    }

    private static RecyclerView list(View host) {
        RecyclerView rows = host.findViewById(R.id.rv_ztyl);
        // The list fills asynchronously. Waiting for a known title makes sure the rows are bound
        // before callers use getChildAt on them.
        TestWaits.until(() -> texts(rows).contains("申论范文合集"));
        return rows;
    }

    /**
     * Counts the records whose user_id and welfare_id both match, compared as strings through
     * getAsString. No match gives 0, and duplicates each add 1, so an assertion of 1 also catches
     * a collect posted twice.
     */
    private static int collects(String userId, String welfareId) {
        int n = 0;
        for (JsonElement e : server().entities("welfare_collects")) {
            if (userId.equals(e.getAsJsonObject().get("user_id").getAsString())
                    && welfareId.equals(e.getAsJsonObject().get("welfare_id").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void listShowsItemsAndOpensDetails() {
        View host = welfareTab();
        RecyclerView rows = list(host);
        String shown = texts(rows);
        // The expected strings show that texts joins the view texts with "|": here a title is
        // followed by its claim count.
        assertTrue(shown, shown.contains("公考课程七天体验卡|已有128人领取|"));
        assertTrue(shown, shown.contains("行测题库会员月卡|已领完|"));

        // Pull to refresh reloads the list in place.
        assertTrue(((SmartRefreshLayout) host.findViewById(R.id.refresh_layout)).autoRefresh());
        // While refreshing, the refresh layout shows a header text such as "正在刷新...". Waiting
        // until its text starts with the first title again means that the reload has finished.
        TestWaits.until(() -> texts(host.findViewById(R.id.refresh_layout)).startsWith("公考课程七天体验卡|"));
        // Four rows after the reload means the list was replaced in place, not appended to.
        assertEquals(4, rows.getAdapter().getItemCount());

        // Row 2 is sold out, so a tap only toasts 已领完 and opens nothing. Row 0 opens the details
        // screen with the extra id "701".
        tap(rows.getChildAt(2));
        assertEquals("已领完", ShadowToast.getTextOfLatestToast());
        tap(rows.getChildAt(0));
        Intent details = shadowOf((android.app.Activity) host.getContext()).getNextStartedActivity();
        assertEquals(WelfareDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("701", details.getStringExtra("id"));
    }

    @Test
    public void withoutNetworkTheListAndTheDetailsSaySoAndStopWaiting() {
        View host = welfareTab();
        RecyclerView rows = list(host);
        String netError = host.getContext().getString(R.string.text_net_error);
        // Offline is switched on only after the list has loaded once, so the refresh that follows
        // is the request that fails.
        com.evtera.trb.home.HomeTestSupport.offline();
        SmartRefreshLayout pull = host.findViewById(R.id.refresh_layout);
        assertTrue(pull.autoRefresh());
        TestWaits.until(() -> netError.equals(ShadowToast.getTextOfLatestToast()));
        // The refresh header must be gone after the failure, so the pull does not spin forever.
        // The old four rows stay.
        assertFalse(texts(pull), texts(pull).contains("正在刷新..."));
        assertEquals(4, rows.getAdapter().getItemCount());

        // Clearing the toasts keeps the next wait from passing on the list's earlier net-error
        // toast.
        ShadowToast.reset();
        WelfareDetailsActivity activity = Robolectric.buildActivity(WelfareDetailsActivity.class,
                new Intent().putExtra("id", "702")).setup().get();
        TestWaits.until(() -> netError.equals(ShadowToast.getTextOfLatestToast()));
        // The content area stays visible even when the details request fails.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llContent).getVisibility());
    }

    @Test
    public void collectNeedsLoginFirst() {
        View host = welfareTab();
        CheckBox box = list(host).getChildAt(0).findViewById(R.id.cbCollection);
        tap(box);
        // With no session (cleared in setUp), the box stays unchecked and the only result is
        // LoginActivity being started.
        assertFalse(box.isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf((android.app.Activity) host.getContext()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectFromTheList() throws Exception {
        // The later collects("1", ...) shows that this phone signs in as user id "1" on the
        // server.
        login("13800000001");
        View host = welfareTab();
        CheckBox box = list(host).getChildAt(1).findViewById(R.id.cbCollection);
        assertFalse(box.isChecked());
        tap(box);
        // Collecting is a network call, so the test waits for the toast before it reads the box
        // and the record count.
        TestWaits.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(box.isChecked());
        assertEquals(1, collects("1", "702"));
    }

    private static WelfareDetailsActivity details(String id) {
        WelfareDetailsActivity activity = Robolectric.buildActivity(WelfareDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // An empty tv_btn means the details have not arrived yet. Waiting for any label makes the
        // screen's state final before the assertions.
        TestWaits.until(() -> ((TextView) activity.findViewById(R.id.tv_btn)).getText().length() > 0);
        return activity;
    }

    @Test
    public void detailsRedeemOnceTheTasksAreDone() throws Exception {
        login("13800000001");
        // The list is opened first so that it is running behind the details screen and can react
        // to the collect.
        RecyclerView rows = list(welfareTab());
        WelfareDetailsActivity activity = details("702");
        assertTrue(texts(activity), texts(activity).contains("申论范文合集|免费领取|"));
        assertEquals("完成任务即可兑换福利", ((TextView) activity.findViewById(R.id.tv_btn)).getText().toString());
        tap(activity.findViewById(R.id.llDownloaddApp));
        assertEquals("您还没有完成所有任务？", ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.cbLike));
        TestWaits.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collects("1", "702"));
        // The list behind hears of it and reloads.
        TestWaits.until(() -> ((CheckBox) rows.getChildAt(1).findViewById(R.id.cbCollection)).isChecked());
        assertEquals(4, rows.getAdapter().getItemCount());

        // A fresh details screen for 702 now shows the download label and a checked like box. Both
        // come from the reloaded data, not from the first screen's state.
        WelfareDetailsActivity again = details("702");
        assertEquals("下载犀鸟公考APP，兑换福利", ((TextView) again.findViewById(R.id.tv_btn)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cbLike)).isChecked());
        tap(again.findViewById(R.id.llDownloaddApp));
        // Once redeeming is allowed, tapping opens an ACTION_VIEW intent on a market details URI.
        Intent market = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.xiniaogongkao.xnservant", market.getDataString());
    }
}
