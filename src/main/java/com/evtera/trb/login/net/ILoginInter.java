/*
 * Callbacks that LoginImpl invokes on its success paths, each receiving the parsed response bean
 * for one request type; changesPasswordRsp alone carries no data.
 */
package com.evtera.trb.login.net;

import com.evtera.trb.login.bean.rsp.BindPhoneRsp;
import com.evtera.trb.login.bean.rsp.PhoneLoginRsp;
import com.evtera.trb.login.bean.rsp.PhoneRegistRsp;
import com.evtera.trb.login.bean.rsp.SendCodeRsp;
import com.evtera.trb.login.bean.rsp.UpdatePhoneRsp;

public interface ILoginInter {
    void phoneLoginRsp(PhoneLoginRsp rsp);
    void bindPhoneRsp(BindPhoneRsp rsp);
    void sendCodeRsp(SendCodeRsp rsp);
    void changesPasswordRsp();
    void phoneRegistRsp(PhoneRegistRsp rsp);
    void updatePhoneRsp(UpdatePhoneRsp rsp);
}
