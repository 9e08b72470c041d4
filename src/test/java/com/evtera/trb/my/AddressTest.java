/*
 * Drives the address list and its add and edit form, checking every change both on screen and in
 * the server's "addresses" entities. mine keeps the entities with user_id "1", and rows counts the
 * list adapter's items. row lays out the RecyclerView so a view holder exists, then returns the
 * item view for a receiver's name. fill types the name and phone, accepts the region picker's
 * first choice and saves. Counts are taken before each change and compared after it, so the number
 * of seeded addresses fixes no expected value.
 */
package com.evtera.trb.my;

import static com.evtera.trb.my.MineKit.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evtera.trb.R;
import com.evtera.trb.my.activity.AddressListActivity;
import com.evtera.trb.my.activity.SettingActivity;
import com.evtera.trb.my.bean.AddressListRsp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Shipping addresses, from the Mine page and from Settings, and picking one for another screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends LoggedInTest {

    private JsonArray mine() {
        // A new array on each call, holding the server's state at that moment.
        JsonArray out = new JsonArray();
        for (JsonElement e : server.entities("addresses")) {
            if ("1".equals(e.getAsJsonObject().get("user_id").getAsString())) out.add(e);
        }
        return out;
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_address_list);
    }

    private static int rows(Activity a) {
        RecyclerView rv = list(a);
        // Zero while the list has no adapter yet, so polling on it cannot fail with a null.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row holding the address of this receiver, laid out on screen. */
    private static android.view.View row(Activity a, String name) {
        RecyclerView rv = list(a);
        // Robolectric does not lay views out by itself; without measure and layout,
        // findViewHolderForAdapterPosition returns null. The 4000-pixel height leaves room to bind
        // every row the tests use.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(((AddressListRsp.DataBean) data.get(i)).getName())) {
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        // Fails the test, rather than returning null, when no row holds that receiver.
        throw new AssertionError("no row for " + name);
    }

    /** Fills the form on screen and saves it. */
    private static void fill(Activity a, String name, String phone, String detail) {
        ((EditText) a.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_address_phone)).setText(phone);
        tap(a.findViewById(R.id.rl_address_city));
        tapInDialog("确定");                                  // the first province, city and area
        ((EditText) a.findViewById(R.id.et_address_detailed)).setText(detail);
        tap(a.findViewById(R.id.iv_save));
    }

    @Test
    public void addEditDefaultAndDeleteFromTheMinePage() {
        // Counted before the screen opens, so the wait below expects the list to show exactly the
        // server's current addresses.
        int before = mine().size();
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        until(() -> rows(a) == before);

        // The add action is found by its label inside the title bar.
        tapText(a.findViewById(R.id.tb_address_list_titlebar), "新增");
        // A new address shows no delete button.
        assertEquals(android.view.View.GONE, a.findViewById(R.id.tv_address_delete).getVisibility());
        fill(a, "张三", "139 0000 1111", "人民路8号");
        until(() -> rows(a) == before + 1);
        JsonObject added = null;
        for (JsonElement e : mine()) {
            if ("张三".equals(e.getAsJsonObject().get("name").getAsString())) added = e.getAsJsonObject();
        }
        assertNotNull(added);
        // Spaces are removed: "139 0000 1111" is stored as 13900001111.
        assertEquals("13900001111", added.get("phone").getAsString());
        // Province and area are the first entries of the picker, accepted unchanged by fill.
        assertEquals("北京市", added.get("province").getAsString());
        assertEquals("东城区", added.get("area").getAsString());

        // edit the new row: make it the default
        tap(row(a, "张三").findViewById(R.id.tv_edit));
        // The edit form opens in the same activity, filled from the tapped row.
        assertEquals("张三", ((EditText) a.findViewById(R.id.et_address_name)).getText().toString());
        tap(a.findViewById(R.id.rl_default));
        tap(a.findViewById(R.id.iv_save));
        final String id = added.get("id").getAsString();
        // A default address is stored with is_check 2.
        until(() -> server.entity("addresses", id).get("is_check").getAsInt() == 2);

        // delete it from the list, after confirming (once the list shows it as the default)
        until(() -> {
            for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData()) {
                AddressListRsp.DataBean b = (AddressListRsp.DataBean) o;
                if ("张三".equals(b.getName()) && b.getIs_check() == 2) return true;
            }
            return false;
        });
        // row is looked up again after the reload, so the tap reaches a view bound to the fresh
        // data.
        tap(row(a, "张三").findViewById(R.id.tv_delete));
        tapInDialog("确定");
        waitToast("地址删除成功");
        until(() -> rows(a) == before);
        // Deleted on the server as well, not only removed from the list.
        assertNull(server.entity("addresses", id));
    }

    @Test
    public void aPhoneOfWrongLengthIsRefused() {
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        int before = mine().size();
        tapText(a.findViewById(R.id.tb_address_list_titlebar), "新增");
        // Ten digits are refused before any request is sent, so the server count is checked
        // without waiting.
        fill(a, "李四", "1390000111", "人民路9号");
        assertEquals("请正确填写手机号", toast());
        assertEquals(before, mine().size());
        ((EditText) a.findViewById(R.id.et_address_phone)).setText("139000011112");
        tap(a.findViewById(R.id.iv_save));
        assertEquals("请正确填写手机号", toast());
        assertEquals(before, mine().size());
    }

    @Test
    public void addressesOpenFromSettingsToo() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings shows the address list inside itself, so the wait also covers the view not
        // existing yet.
        tap(a.findViewById(R.id.rl_setting_address));
        int before = mine().size();
        until(() -> a.findViewById(R.id.rv_address_list) != null && rows(a) == before);
        tapText(a.findViewById(R.id.tb_address_list_titlebar), "新增");
        fill(a, "王五", "13700002222", "中山路1号");
        until(() -> mine().size() == before + 1);
        // a tap on a row in Settings picks nothing and keeps the screen
        until(() -> rows(a) == before + 1);
        tap(row(a, "王五"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void anEmptyListOffersTheAddButton() {
        // Each deletion uses the app's own API client and blocks until it completes, so the server
        // holds no address for user 1 when the screen opens.
        for (JsonElement e : mine()) {
            com.evtera.trb.base.net.RetrofitClient.getInstance().getApiService()
                    .delAddress(new com.evtera.trb.my.bean.DelAddressReq(e.getAsJsonObject().get("id").getAsString())).blockingFirst();
        }
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        // The placeholder shown when the list is empty carries its own add button.
        until(() -> a.findViewById(R.id.ll_address_list_default).getVisibility() == android.view.View.VISIBLE);
        tap(a.findViewById(R.id.tv_address_list_new_add));
        fill(a, "赵六", "13600003333", "解放路2号");
        until(() -> mine().size() == 1);
        until(() -> rows(a) == 1);
    }

    @Test
    public void pickModeHandsTheTappedAddressBack() {
        // TYPE1 makes a tapped row hand its address back instead of opening it.
        Intent i = new Intent().putExtra("type", AddressListActivity.TYPE1);
        AddressListActivity a = Robolectric.buildActivity(AddressListActivity.class, i).setup().get();
        until(() -> rows(a) > 0);
        // Passes only if the receiver named 小犀 is the first of user 1's addresses on the server.
        tap(row(a, "小犀"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(a).getResultCode());
        // The picked address comes back as a Serializable extra under "key".
        AddressListRsp.DataBean picked = (AddressListRsp.DataBean) org.robolectric.Shadows.shadowOf(a).getResultIntent().getSerializableExtra("key");
        assertEquals(mine().get(0).getAsJsonObject().get("id").getAsString(), picked.getId());
    }
}
