/*
 * Hosts CoinDelegate as the root fragment and gives it an empty arguments Bundle, so the
 * delegate's getArguments returns a Bundle rather than null.
 */
package com.evtera.trb.my.activity;

import android.os.Bundle;

import com.evtera.trb.base.activitys.ProxyActivity;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.my.delegate.CoinDelegate;

public class CoinActivity extends ProxyActivity {
    @Override
    public XNServantDelegate setRootFragment() {
        Bundle bundle = new Bundle();
        CoinDelegate coinDelegate = new CoinDelegate();
        coinDelegate.setArguments(bundle);
        return coinDelegate;
    }

    @Override
    public void initData() {

    }
}
