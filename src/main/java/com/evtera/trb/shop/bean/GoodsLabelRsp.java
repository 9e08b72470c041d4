/*
 * Response whose data holds a list of labels, each with an int id, a name and two image strings,
 * img_url and img_url_click. Callers go from getData() to getLabels() to each entry. Both steps
 * can return null because no field is initialised.
 */
package com.evtera.trb.shop.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

public class GoodsLabelRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private List<Labels> labels;

        public List<Labels> getLabels() {
            return labels;
        }

        public void setLabels(List<Labels> labels) {
            this.labels = labels;
        }

        public static class Labels implements Serializable {
            /**
             * An int that reads 0 when unset, of the same type as label_id in GoodsListReq, so it
             * can be passed there with no conversion.
             */
            private int id;
            private String name;
            private String img_url;
            private String img_url_click;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getImg_url_click() {
                return img_url_click;
            }

            public void setImg_url_click(String img_url_click) {
                this.img_url_click = img_url_click;
            }
        }
    }
}
