/*
 * Adds no members to BaseRsp, so the edit response only gets a type of its own.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

public class UserInfoEditRsp extends BaseRsp {
}
