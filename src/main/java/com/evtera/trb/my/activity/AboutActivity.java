/*
 * Hosts AboutDelegate as the root fragment of a ProxyActivity and reads no intent data of its own.
 */
package com.evtera.trb.my.activity;

import com.evtera.trb.base.activitys.ProxyActivity;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.my.delegate.AboutDelegate;

public class AboutActivity extends ProxyActivity {

    @Override
    public XNServantDelegate setRootFragment() {
        return new AboutDelegate();
    }

    @Override
    public void initData() {

    }

}
