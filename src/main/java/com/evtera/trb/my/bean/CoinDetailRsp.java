/*
 * Response for the coin page. getData() yields a Data that holds the balance, wrapped in
 * UserPoint, and a list of PointLog entries, each with a name, a change amount and a timestamp.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * Coin balance and the log of its changes.
 */
public class CoinDetailRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The balance sits one level deeper: reading it takes getData().getUserPoint().getPoint(),
         * and each step can be null.
         */
        private UserPoint userPoint;
        private List<PointLog> pointLog;

        public UserPoint getUserPoint() {
            return userPoint;
        }

        public void setUserPoint(UserPoint userPoint) {
            this.userPoint = userPoint;
        }

        public List<PointLog> getPointLog() {
            return pointLog;
        }

        public void setPointLog(List<PointLog> pointLog) {
            this.pointLog = pointLog;
        }

        public static class UserPoint implements Serializable {
            /**
             * A string, so parse it before any arithmetic, e.g. Integer.parseInt("120") gives 120.
             * Non-numeric text throws NumberFormatException.
             */
            private String point;

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }
        }
    }

    /**
     * Declared on the outer class rather than inside Data, so it is named CoinDetailRsp.PointLog
     * even though only Data's list uses it.
     */
    public static class PointLog implements Serializable {
        private String name;
        /**
         * Raw text, so it must be parsed like point before it can be summed.
         */
        private String change_point;
        private String reg_date;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChange_point() {
            return change_point;
        }

        public void setChange_point(String change_point) {
            this.change_point = change_point;
        }

        public String getReg_date() {
            return reg_date;
        }

        public void setReg_date(String reg_date) {
            this.reg_date = reg_date;
        }
    }
}
