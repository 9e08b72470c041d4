/*
 * Request that carries one goods_id on top of BaseReq; the field stays null until it is set.
 */
package com.evtera.trb.shop.bean;

import com.evtera.trb.base.bean.req.BaseReq;

public class GoodsDetailReq extends BaseReq {
    private String goods_id;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
