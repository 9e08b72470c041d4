/*
 * Callback that receives a BaseRsp as a request result.
 */
package com.evtera.trb.base.net;

import com.evtera.trb.base.bean.rsp.BaseRsp;

public interface BaseReqResponse {
    void callResult(BaseRsp baseRsp);
}
