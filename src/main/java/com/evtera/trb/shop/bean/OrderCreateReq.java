/*
 * Request built on BaseReq from three strings: goods_id, address_id and number.
 */
package com.evtera.trb.shop.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * Orders number pieces of goods_id to the address address_id.
 */
public class OrderCreateReq extends BaseReq {
    private String goods_id;
    private String address_id;
    /**
     * number is a string, so the count is never checked here; a value such as "0" or "abc" passes
     * through unchanged.
     */
    private String number;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
