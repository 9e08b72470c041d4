/*
 * Models a two-level topic list: the top-level data is a list of Data groups, each with a name and
 * its own list of DataBena topics. Walking it takes rsp.getData() for the groups, then getList()
 * on each group, and both levels can be null.
 */
package com.evtera.trb.home.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * Topics grouped by category.
 */
public class TopicListRsp extends BaseRsp {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String name;
        /**
         * Each group keeps its own list, so a topic id that appears in two groups is held as two
         * separate DataBena objects, and changing one leaves the other as it was.
         */
        private List<DataBena> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBena> getList() {
            return list;
        }

        public void setList(List<DataBena> list) {
            this.list = list;
        }

        /**
         * Has the same four fields as TopicHotRsp.Data and UserTopicRsp.Data but is a distinct
         * type, so copying between them is done field by field.
         */
        public static class DataBena implements Serializable {
            private String id;
            private String name;
            private String join_num;
            private String img_url;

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

            public String getJoin_num() {
                return join_num;
            }

            public void setJoin_num(String join_num) {
                this.join_num = join_num;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }
}
