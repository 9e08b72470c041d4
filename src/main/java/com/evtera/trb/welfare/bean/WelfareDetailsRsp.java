/*
 * Response with one data object that groups a welfare record (name, banner, score), two flag
 * strings has_collect and has_finished_all, and a list of conditions. Each condition is a text in
 * data plus its own has_finished flag. The flags are strings, so callers compare them as text
 * rather than as booleans. Nothing here derives has_finished_all from the per-condition flags, so
 * the two can disagree.
 */
package com.evtera.trb.welfare.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * A welfare item with the conditions to redeem it; has_finished "0" while a condition is unmet.
 */
public class WelfareDetailsRsp extends BaseRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set, so reading getWelfare().getName() on a record without it throws
         * NullPointerException.
         */
        private Welfare welfare;
        private String has_collect;
        private String has_finished_all;
        private List<ConditionsBean> conditions;

        public Welfare getWelfare() {
            return welfare;
        }

        public void setWelfare(Welfare welfare) {
            this.welfare = welfare;
        }

        public String getHas_collect() {
            return has_collect;
        }

        public void setHas_collect(String has_collect) {
            this.has_collect = has_collect;
        }

        public String getHas_finished_all() {
            return has_finished_all;
        }

        public void setHas_finished_all(String has_finished_all) {
            this.has_finished_all = has_finished_all;
        }

        public List<ConditionsBean> getConditions() {
            return conditions;
        }

        public void setConditions(List<ConditionsBean> conditions) {
            this.conditions = conditions;
        }

        public static class Welfare implements Serializable {
            private String name;
            private String banner;
            /**
             * score is a string, so any arithmetic on it needs parsing first.
             */
            private String score;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }
        }

        public static class ConditionsBean implements Serializable {
            /**
             * Here data is a plain string, not an object as it is in the response classes.
             */
            private String data;
            private String has_finished;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public String getHas_finished() {
                return has_finished;
            }

            public void setHas_finished(String has_finished) {
                this.has_finished = has_finished;
            }
        }
    }
}
