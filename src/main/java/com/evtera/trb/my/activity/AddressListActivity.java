/*
 * Shows AddressListDelegate and can hand a chosen address back to the activity that started it.
 * onBack puts the chosen AddressListRsp.DataBean under "key", sets RESULT_OK and finishes.
 */
package com.evtera.trb.my.activity;

import android.app.Activity;
import android.content.Intent;

import com.evtera.trb.base.activitys.ProxyActivity;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.my.bean.AddressListRsp;
import com.evtera.trb.my.delegate.AddressListDelegate;

public class AddressListActivity extends ProxyActivity {

    public static String TYPE1 = "get_value";
    public String type = "";

    @Override
    public XNServantDelegate setRootFragment() {
        return new AddressListDelegate();
    }

    @Override
    public void initData() {
        // Replaces the empty default, and becomes null when the launching intent has no "type"
        // extra.
        type = getIntent().getStringExtra("type");
    }


    public void onBack(AddressListRsp.DataBean bean) {
        Intent intent = new Intent();
        intent.putExtra("key", bean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
