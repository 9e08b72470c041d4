/*
 * Response carrying a list of product summaries three levels deep. data holds goods, goods holds a
 * list also named data, and each DataBean is one product with id, name, price, convert and cover
 * strings. A caller reaches an item through getData().getGoods().getData().get(i), and any link
 * can be null because no field is initialised. The outer and inner fields share the name data but
 * have different types.
 */
package com.evtera.trb.shop.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class GoodsListRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private Goods goods;

        public Goods getGoods() {
            return goods;
        }

        public void setGoods(Goods goods) {
            this.goods = goods;
        }

        /**
         * Wraps the list in its own object, so the list sits one level below goods rather than
         * directly in Data.
         */
        public static class Goods implements Serializable {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Has the same five fields as Recommend in GoodsDetailRsp but is a separate type, so
             * one cannot be passed where the other is expected.
             */
            public static class DataBean implements Serializable {
                private String id;
                private String name;
                private String price;
                private String convert;
                private String cover;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getConvert() {
                    return convert;
                }

                public void setConvert(String convert) {
                    this.convert = convert;
                }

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
