/*
 * Exercises the shop tab against the test server, which is reset before each test. The main screen
 * is opened and the tab tapped, then the test waits for the labels, each label's goods and the
 * banner to arrive. XNServantApp.versionName is static state shared across tests: the update check
 * sets it, and one test sets it to "1.0.0" for review mode. tearDown clears it so it does not leak
 * into the next test. The tests also check a label page after the system recreates it, and that
 * tapping a product starts the detail screen with its goods id.
 */
package com.evtera.trb.shop;

import static com.evtera.trb.shop.ShopChatSupport.server;
import static com.evtera.trb.shop.ShopChatSupport.tap;
import static com.evtera.trb.shop.ShopChatSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evtera.trb.MainNewActivity;
import com.evtera.trb.R;
import com.evtera.trb.TestWaits;
import com.evtera.trb.XNServantApp;
import com.evtera.trb.shop.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Goods by label tab, with the banner; review mode when the server's version is "1.0.0". */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    @Before
    public void setUp() {
        server().reset();
    }

    @After
    public void tearDown() {
        XNServantApp.versionName = null;
    }

    @Test
    public void goodsByLabelTab() {
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // The update check on start brings the server's version (not the review one).
        TestWaits.until(() -> "1.0.4".equals(XNServantApp.versionName));
        // After the tab tap, ll_real's parent is taken as the shop's root, so the later lookups
        // stay inside it.
        tap(main.findViewById(R.id.i_favor));
        View shop = (View) main.findViewById(R.id.ll_real).getParent();
        ViewPager pager = shop.findViewById(R.id.viewPager);
        // The labels come first, then each label's goods.
        TestWaits.until(() -> pager.getAdapter() != null);
        TestWaits.until(() -> texts(pager).contains("保温杯"));
        // Three label pages, one for each label shown in the tab strip.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView tabs = shop.findViewById(R.id.rv_tab_layout);
        assertTrue(texts(tabs), texts(tabs).contains("好物|兑换|文具|"));
        // The banner widget's inner ViewPager is found by type, and two banner pictures are
        // expected.
        ViewPager banner = ShopChatSupport.find(shop.findViewById(R.id.banner), ViewPager.class);
        TestWaits.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);

        // Tapping the second label switches the pager at once, and that label's goods load
        // afterwards.
        tap(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        TestWaits.until(() -> texts(pager).contains("犀鸟笔记本"));
        RecyclerView grid = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_ztyl);
        // Each grid cell shows the name, the price and the buyer count, in that order.
        assertTrue(texts(grid), texts(grid).contains("犀鸟笔记本|200|300人购买|"));
        tap(grid.getChildAt(0));
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("403", product.getStringExtra("goodsId"));
    }

    @Test
    public void aLabelPageRecreatedByTheSystemKeepsItsLabel() {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // AllFragment.newInstance(2) is label 2. After recreate the restored fragment must still
        // load label 2's goods, not those of every label.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, AllFragment.newInstance(2)).commitNow();
        c.recreate();
        RecyclerView grid = c.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_ztyl);
        TestWaits.until(() -> texts(grid).contains("犀鸟笔记本"));
        // label 2 "兑换" holds two goods; all labels together hold six
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());
    }

    @Test
    public void reviewModeShowsOnlyTheStaticPicture() {
        // Version "1.0.0" is set before ShopFragment is created, which switches it into review
        // mode: the static picture shows, the real shop is hidden, and no pager adapter is set, so
        // no goods load.
        XNServantApp.versionName = "1.0.0";
        AppCompatActivity host = ShopChatSupport.host(new ShopFragment());
        assertEquals(View.VISIBLE, host.findViewById(R.id.iv_fake).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ll_real).getVisibility());
        assertNull(((ViewPager) host.findViewById(R.id.viewPager)).getAdapter());
    }
}
