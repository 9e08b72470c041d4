/*
 * Request type that adds no fields of its own to BaseReq.
 */
package com.evtera.trb.login.bean.req;

import com.evtera.trb.base.bean.req.BaseReq;

public class UserInfoReq extends BaseReq {
}
