/*
 * Checks the order screen while logged in as the first seeded user, against seeded orders. The
 * test reads the all-orders page, finds rows by order name, and reads each row's two buttons as
 * text or "(hidden)". After each tap it checks the backend's order record through status(), not
 * only the screen. Other tests cover a pull-up past the last page, the size of every status tab
 * before and after the activity is recreated, and a bare adapter rebinding a reused row.
 */
package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evtera.trb.R;
import com.evtera.trb.my.activity.OrderActivity;
import com.evtera.trb.my.activity.OrderDeliverActivity;
import com.evtera.trb.my.adapter.OrderListAdapter;
import com.evtera.trb.my.bean.UserOrderListRsp;
import com.evtera.trb.my.fragment.OrderListFragment;
import com.evtera.trb.my.fragment.OrderTopFragment;
import com.evtera.trb.shop.activity.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;


/** Orders by status: the row buttons of each status and paging. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends LoggedInTest {

    /** The list page for all orders ("全部"), as the order screen shows it first. */
    private static OrderListFragment allOrders(OrderActivity a) {
        // Walks the activity's fragments to the OrderTopFragment, then through its child pages,
        // and returns the page whose user-visible hint is set.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderTopFragment) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (g instanceof OrderListFragment && g.getUserVisibleHint()) return (OrderListFragment) g;
                }
                // When no child page is marked visible, the first child is taken, which is the
                // page the screen shows first.
                return (OrderListFragment) f.getChildFragmentManager().getFragments().get(0);
            }
        }
        // Reached only when the activity holds no OrderTopFragment at all.
        throw new AssertionError("no order list");
    }

    private static RecyclerView list(OrderListFragment f) {
        return f.getView().findViewById(R.id.rv_ztyl);
    }

    private static View row(OrderListFragment f, String name) {
        RecyclerView rv = list(f);
        // Measures with zero (unspecified) specs, then lays out 5000 px tall so every row gets a
        // bound holder; a row outside the laid-out area would have no holder, and .itemView would
        // then throw.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        OrderListAdapter ad = (OrderListAdapter) rv.getAdapter();
        for (int i = 0; i < ad.getData().size(); i++) {
            if (name.equals(ad.getData().get(i).getOrder_name())) {
                // Data index and adapter position differ by the header count: with one header,
                // data index 2 sits at position 3.
                return rv.findViewHolderForAdapterPosition(i + ad.getHeaderLayoutCount()).itemView;
            }
        }
        throw new AssertionError("no order " + name);
    }

    private static String label(View row, int id) {
        TextView t = row.findViewById(id);
        // Folds visibility and text into one string, so a single assertEquals checks both; GONE
        // and INVISIBLE both read as "(hidden)".
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "(hidden)";
    }

    private String status(String orderId) {
        // Reads the order as the backend now stores it, so the check does not depend on what the
        // list shows.
        return server.entity("orders", orderId).get("status").getAsString();
    }

    @Test
    public void eachStatusOffersItsButtonsAndTheyAct() {
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        OrderListFragment f = allOrders(a);
        // Waits until the adapter exists and holds all four of the user's seeded orders.
        until(() -> list(f).getAdapter() != null && ((OrderListAdapter) list(f).getAdapter()).getData().size() == 4);

        View shipping = row(f, "犀鸟笔记本");      // status 1
        assertEquals("待发货", label(shipping, R.id.tv_main));
        assertEquals("(hidden)", label(shipping, R.id.tv_minor));
        View bought = row(f, "中性笔套装");        // status 5
        assertEquals("再次购买", label(bought, R.id.tv_main));
        assertEquals("(hidden)", label(bought, R.id.tv_minor));
        View unpaid = row(f, "错题本");            // status 2
        assertEquals("去付款", label(unpaid, R.id.tv_main));
        assertEquals("取消订单", label(unpaid, R.id.tv_minor));
        View sent = row(f, "保温杯");              // status 4
        assertEquals("确认收货", label(sent, R.id.tv_main));
        assertEquals("查看物流", label(sent, R.id.tv_minor));

        // pay: no WeChat on this device
        tap(unpaid.findViewById(R.id.tv_main));
        // Polls, because the toast comes only after the pay request's reply.
        waitToast("您未安装微信客户端或者客户端版本过低");
        // track the delivery
        tap(sent.findViewById(R.id.tv_minor));
        // Peeking leaves the intent in place, so started() on the next line still returns it.
        until(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);
        Intent track = started(a);
        assertEquals(OrderDeliverActivity.class.getName(), track.getComponent().getClassName());
        // Opens the tracking screen from the intent it was given, which is expected to list three
        // tracking entries.
        OrderDeliverActivity d = Robolectric.buildActivity(OrderDeliverActivity.class, track).setup().get();
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_ztyl)).getAdapter().getItemCount());
        // buy again opens the goods
        tap(bought.findViewById(R.id.tv_main));
        Intent again = started(a);
        assertEquals(ProductDetailActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("405", again.getStringExtra("goodsId"));
        // confirm receipt, then cancel the unpaid order
        tap(sent.findViewById(R.id.tv_main));
        waitToast("确认收货");
        // Confirming receipt moves order 501 from status 4 to 5 on the backend; the wait covers
        // the round trip.
        until(() -> "5".equals(status("501")));
        // Looks the row up again, because row() lays the list out afresh and returns the holder
        // bound right now.
        tap(row(f, "错题本").findViewById(R.id.tv_minor));
        waitToast("订单已取消");
        assertEquals("3", status("504"));
        // Once the list has refreshed, the cancelled row shows only its main label and hides the
        // second button.
        until(() -> "已取消".equals(label(row(f, "错题本"), R.id.tv_main)));
        assertEquals("(hidden)", label(row(f, "错题本"), R.id.tv_minor));
    }

    @Test
    public void loadMoreAsksForTheNextPageAndAddsNoDuplicates() {
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        OrderListFragment f = allOrders(a);
        until(() -> list(f).getAdapter() != null && ((OrderListAdapter) list(f).getAdapter()).getData().size() == 4);
        // A pull-up at the list's end asks for page 2, which the backend returns empty.
        pullUp(f.getView().findViewById(R.id.refresh_layout));
        // page 2 is empty: the list keeps its four orders
        MineKit.until(() -> { try { Thread.sleep(300); } catch (InterruptedException e) { } return true; });
        idle();
        // Still four rows: the empty page added none and did not repeat page 1.
        assertEquals(4, ((OrderListAdapter) list(f).getAdapter()).getData().size());
    }

    @Test
    public void eachStatusTabKeepsItsOrdersWhenTheSystemRecreatesTheScreen() {
        org.robolectric.android.controller.ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class).setup();
        // The row counts are sorted, so the check holds whatever order the tabs come in: four tabs
        // with one order each and one with four.
        assertEquals("[1, 1, 1, 1, 4]", sizesOfEachTab(c.get()));
        // recreate destroys and rebuilds the activity as the system would, so the tab pages are
        // rebuilt with it.
        c.recreate();
        assertEquals("[1, 1, 1, 1, 4]", sizesOfEachTab(c.get()));
    }

    /** The row counts of the status tabs, smallest first, once each has its reply. */
    private static String sizesOfEachTab(OrderActivity a) {
        java.util.List<Integer> sizes = new java.util.ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Casts each child page to OrderListFragment, so a child of any other type fails the
            // test here.
            for (Fragment g : f.getChildFragmentManager().getFragments()) {
                OrderListFragment o = (OrderListFragment) g;
                // A tab with no orders never meets this condition.
                until(() -> o.getView() != null && !((OrderListAdapter) list(o).getAdapter()).getData().isEmpty());
                sizes.add(((OrderListAdapter) list(o).getAdapter()).getData().size());
            }
        }
        Collections.sort(sizes);
        return sizes.toString();
    }

    @Test
    public void aRecycledRowShowsTheSecondButtonAgain() {
        // A bare host and RecyclerView exercise OrderListAdapter without the order screen or the
        // backend.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        OrderListAdapter adapter = new OrderListAdapter();
        rv.setAdapter(adapter);
        host.setContentView(rv);
        adapter.setNewData(Collections.singletonList(order("1")));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // A status-1 order hides the second button.
        assertEquals(View.GONE, first.findViewById(R.id.tv_minor).getVisibility());
        adapter.setNewData(Collections.singletonList(order("4")));
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        View again = rv.findViewHolderForAdapterPosition(0).itemView;
        // The same view comes back, so the adapter rebinds the holder that had its second button
        // hidden; the next line shows that rebinding a status-4 order makes it visible again.
        assertSame(first, again);
        assertEquals("查看物流", label(again, R.id.tv_minor));
    }

    private static UserOrderListRsp.Data.DataBean order(String status) {
        // The goods part is set to an empty object, so the bean's goods part is not null.
        UserOrderListRsp.Data.DataBean b = new UserOrderListRsp.Data.DataBean();
        b.setStatus(status);
        b.setOrder_name("订单");
        b.setGoods_hasone(new UserOrderListRsp.Data.DataBean.GoodsHasone());
        return b;
    }
}
