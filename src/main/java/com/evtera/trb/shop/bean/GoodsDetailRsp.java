/*
 * Response that nests one product record inside data: text fields, prices as strings, an int stock
 * count and three lists of picture and related-product entries. Callers read through getData() and
 * then the nested getters. Every getter returns the stored reference as is, so a null data or a
 * null list reaches the caller unchanged. Images and Covers have the same single url field but are
 * separate types, and Recommend repeats the summary fields of a product.
 */
package com.evtera.trb.shop.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * A product with its pictures and recommended goods; remain is the stock left.
 */
public class GoodsDetailRsp extends BaseRsp {
    /**
     * Null until setData is called, and nothing here checks it, so callers must test getData()
     * before they read nested fields.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape; adding or
     * removing a field means older serialized copies can no longer be read back.
     */
    public static class Data implements Serializable {
        private String id;
        private String name;
        private String desc;
        /**
         * Prices are kept as strings, so no rounding or parsing happens here, and comparing price
         * with old_price needs both parsed first.
         */
        private String price;
        private String old_price;
        private String convert;
        /**
         * An int, so it reads 0 when it was never set, which looks the same as a real count of
         * zero.
         */
        private int remain;
        /**
         * Lists are stored and returned by reference, so adding to getImages() changes this
         * object; each list is null, not empty, until it is set.
         */
        private List<Images> images;
        private List<Covers> covers;
        private List<Recommend> recommend;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }

        public String getConvert() {
            return convert;
        }

        public void setConvert(String convert) {
            this.convert = convert;
        }

        public int getRemain() {
            return remain;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public List<Images> getImages() {
            return images;
        }

        public void setImages(List<Images> images) {
            this.images = images;
        }

        public List<Covers> getCovers() {
            return covers;
        }

        public void setCovers(List<Covers> covers) {
            this.covers = covers;
        }

        public List<Recommend> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<Recommend> recommend) {
            this.recommend = recommend;
        }

        public static class Images implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class Covers implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Holds a product summary of id, name, price, convert and one cover string, rather than
         * the cover lists of the enclosing Data.
         */
        public static class Recommend implements Serializable {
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
