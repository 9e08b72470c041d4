/*
 * Reply model that adds nothing to BaseRsp, so callers read only the shared base fields.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

public class UserReleaseRsp extends BaseRsp {
}
