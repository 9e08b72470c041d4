package com.evtera.trb.login;

import com.evtera.trb.base.activitys.ProxyActivity;
import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.login.delegates.LoginDelegate_New;

/**
 * The login screen: LoginDelegate_New is the root, and nothing is read from the intent.
 */
public class LoginActivity extends ProxyActivity {

    @Override
    public XNServantDelegate setRootFragment() {
        return new LoginDelegate_New();
    }

    @Override
    public void initData() {

    }

}
