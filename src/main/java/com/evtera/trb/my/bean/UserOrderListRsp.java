/*
 * Reply model extending BaseRsp for a page of orders, using the same two-level wrapper as the
 * other list replies. Each DataBean holds the order's id, a raw status beside a ready-made
 * statusStr label, time, name, price and quantity as strings, plus a GoodsHasone whose only field
 * is the cover and a separate goods_id.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class UserOrderListRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {
            private String id;
            private String status;
            /**
             * statusStr is a display label sent beside status; this class does not derive one from
             * the other, so they agree only as far as the sender keeps them in step.
             */
            private String statusStr;
            private String order_time;
            private String order_name;
            /**
             * price and number are strings, so a total needs both parsed first: for example "9.90"
             * and "2" give 19.80 only after BigDecimal or double conversion.
             */
            private String price;
            private String number;
            private GoodsHasone goods_hasone;
            /**
             * Kept beside goods_hasone rather than inside it, since GoodsHasone carries only the
             * cover.
             */
            private String goods_id;

            /** The goods bought, for buying again. */
            public String getGoods_id() {
                return goods_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public String getOrder_name() {
                return order_name;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public GoodsHasone getGoods_hasone() {
                return goods_hasone;
            }

            public void setGoods_hasone(GoodsHasone goods_hasone) {
                this.goods_hasone = goods_hasone;
            }

            /**
             * Goods summary with a single cover field; getGoods_hasone() is null when unset, so
             * getGoods_hasone().getCover() needs a guard.
             */
            public static class GoodsHasone implements Serializable {
                private String cover;

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }
            }
        }
    }
}
