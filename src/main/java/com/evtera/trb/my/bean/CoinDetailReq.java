/*
 * Coin-detail request that declares nothing beyond what BaseReq provides.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class CoinDetailReq extends BaseReq {
}
