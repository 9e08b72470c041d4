/*
 * Request side of the login flow: each method takes a request bean and an XNServantDelegate that
 * supplies the context, the response filter and toast display.
 */
package com.evtera.trb.login.net;

import com.evtera.trb.base.delegates.XNServantDelegate;
import com.evtera.trb.login.bean.req.BindPhoneReq;
import com.evtera.trb.login.bean.req.ChangesPasswordReq;
import com.evtera.trb.login.bean.req.PhoneLogin1Req;
import com.evtera.trb.login.bean.req.PhoneLoginReq;
import com.evtera.trb.login.bean.req.PhoneRegistReq;
import com.evtera.trb.login.bean.req.SendCodeReq;

public interface ILoginPresenter {
    /**
     * In LoginImpl each call returns at once; its result arrives later through ILoginInter, or as
     * a toast on failure.
     */
    void phoneLogin(XNServantDelegate delegate, PhoneLoginReq req);
    void phoneLogin1(XNServantDelegate delegate, PhoneLogin1Req req);
    void bindPhone(XNServantDelegate delegate, BindPhoneReq req);
    void sendCode(XNServantDelegate delegate, SendCodeReq req);
    void changesPassword(XNServantDelegate delegate, ChangesPasswordReq req);
    void phoneRegist(XNServantDelegate delegate, PhoneRegistReq req);
}
