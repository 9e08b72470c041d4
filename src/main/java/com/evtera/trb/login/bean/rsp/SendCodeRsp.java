/*
 * Result of sending a verification code; it adds no fields to BaseRsp.
 */
package com.evtera.trb.login.bean.rsp;

import com.evtera.trb.base.bean.rsp.BaseRsp;

public class SendCodeRsp extends BaseRsp {
}
