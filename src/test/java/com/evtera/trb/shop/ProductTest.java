/*
 * Checks the product screens against the test server, which is reset before each test. A product
 * is opened by goodsId and the test waits until its name shows, then asserts its texts, buttons
 * and started intents. confirm() walks a purchase up to a filled order form: it shows that
 * submitting without an address is refused, opens the address list for a result, picks the first
 * address, and delivers the result by hand, since separately built Robolectric activities do not
 * pass results to each other. The purchase tests then check the server's orders and the user's
 * points, with last() finding the newest order for a goods id.
 */
package com.evtera.trb.shop;

import static com.evtera.trb.shop.ShopChatSupport.login;
import static com.evtera.trb.shop.ShopChatSupport.server;
import static com.evtera.trb.shop.ShopChatSupport.tap;
import static com.evtera.trb.shop.ShopChatSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.evtera.trb.R;
import com.evtera.trb.TestWaits;
import com.evtera.trb.base.dialog.ExchangeSuccessDialog;
import com.evtera.trb.my.activity.AddressListActivity;
import com.evtera.trb.shop.activity.ConfirmOrderActivity;
import com.evtera.trb.shop.activity.ProductDetailActivity;
import com.evtera.trb.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product details (with the sold-out rule), buying, calling customer service. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Before
    public void setUp() {
        server().reset();
    }

    /**
     * The name is set only once the detail request answers, so a non-empty name marks the screen
     * as ready.
     */
    private static ProductDetailActivity product(String goodsId) {
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        TestWaits.until(() -> ((TextView) activity.findViewById(R.id.tv_name)).getText().length() > 0);
        return activity;
    }

    @Test
    public void detailsShowTheProductAndOpenARecommendation() {
        ProductDetailActivity activity = product("401");
        String shown = texts(activity);
        // texts() joins the visible texts with "|", so the name and the subtitle must appear next
        // to each other in view order.
        assertTrue(shown, shown.contains("保温杯|316不锈钢，12小时保温|"));
        assertEquals("\uffe559.00", ((TextView) activity.findViewById(R.id.tv_old_price)).getText().toString());
        RecyclerView images = activity.findViewById(R.id.rv_image);
        assertEquals(2, images.getAdapter().getItemCount());
        RecyclerView recommend = activity.findViewById(R.id.rv_ztyl);
        assertTrue(texts(recommend), texts(recommend).contains("帆布包"));
        assertTrue(activity.findViewById(R.id.tv_buy).isEnabled());

        // Tapping the first recommendation opens another detail screen, this time for goods 402.
        tap(recommend.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("402", next.getStringExtra("goodsId"));
    }

    @Test
    public void soldOutGoodsCannotBeBought() {
        ProductDetailActivity activity = product("404");
        TextView buy = activity.findViewById(R.id.tv_buy);
        // Goods 404 is sold out: the buy button shows the understock label and is disabled, so no
        // order can start.
        assertEquals(activity.getString(R.string.understock), buy.getText().toString());
        assertFalse(buy.isEnabled());
    }

    /** Buy from the product page: ConfirmOrderActivity with the goods id, an address picked on the address list. */
    private static ConfirmOrderActivity confirm(String goodsId) {
        ProductDetailActivity product = product(goodsId);
        tap(product.findViewById(R.id.tv_buy));
        Intent started = shadowOf(product).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), started.getComponent().getClassName());
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, started).setup().get();
        TestWaits.until(() -> ((TextView) activity.findViewById(R.id.tv_name)).getText().length() > 0);

        // Submitting before an address is chosen only shows a toast.
        tap(activity.findViewById(R.id.tv_submit));
        assertEquals(activity.getString(R.string.order_choose_address), ShadowToast.getTextOfLatestToast());

        tap(activity.findViewById(R.id.ll_address));
        // The address list is started for a result with TYPE1, so tapping a row finishes it with
        // the chosen address.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.TYPE1, pick.getStringExtra("type"));
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        TestWaits.until(() -> list.findViewById(R.id.rv_address_list) != null);
        RecyclerView rows = list.findViewById(R.id.rv_address_list);
        TestWaits.until(() -> texts(rows).contains("建国路1号"));
        tap(rows.getChildAt(0));
        assertTrue(list.isFinishing());
        // The result is handed to the order screen by hand, using the list's result code and
        // intent.
        shadowOf(activity).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(texts(activity), texts(activity).contains("建国路1号"));
        return activity;
    }

    @Test
    public void coinGoodsAreExchangedAtOnce() throws Exception {
        login("13800000001");
        // Points are read before the purchase so the drop can be checked. Goods 403 costs 200
        // points, so a balance of 1000 before gives 800 after.
        int points = server().entity("users", "1").get("point").getAsInt();
        ConfirmOrderActivity activity = confirm("403");
        tap(activity.findViewById(R.id.tv_submit));
        TestWaits.until(() -> ShadowDialog.getLatestDialog() instanceof ExchangeSuccessDialog);
        assertEquals(points - 200, server().entity("users", "1").get("point").getAsInt());
        JsonObject order = last("403");
        // The server's copy of the order must have status "1" and carry the chosen address 601.
        assertEquals("1", order.get("status").getAsString());
        assertEquals("601", order.getAsJsonObject("address").get("id").getAsString());
    }

    @Test
    public void paidGoodsGoToWeChatPay() throws Exception {
        login("13800000001");
        ConfirmOrderActivity activity = confirm("401");
        tap(activity.findViewById(R.id.tv_submit));
        // No WeChat client is installed under Robolectric, so payment cannot start and the
        // expected toast shows. The order is still stored, with status "2".
        TestWaits.until(() -> "您未安装微信客户端或者客户端版本过低".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", last("401").get("status").getAsString());

        // WeChat's answer (cancelled) comes back through WXPayEntryActivity.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode -2 is the SDK's user-cancel code. The entry activity must report it as a failed
        // payment while the order screen stays open.
        resp.errCode = -2;
        entry.onResp(resp);
        assertEquals(activity.getString(R.string.order_pay_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Scans every order and keeps the last one stored with this goods id, so the latest of several
     * wins. Returns null when no order matches.
     */
    private static JsonObject last(String goodsId) {
        JsonObject found = null;
        for (com.google.gson.JsonElement e : server().entities("orders")) {
            if (goodsId.equals(e.getAsJsonObject().get("goods_id").getAsString())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    @Test
    public void customerServiceDials() {
        ProductDetailActivity activity = product("401");
        tap(activity.findViewById(R.id.tv_message));
        // tv_message opens a dialog whose call button must start a dial intent for the service
        // number and close the dialog. ACTION_DIAL only opens the dialer, so no call permission is
        // involved.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_callphone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        assertFalse(dialog.isShowing());
    }
}
