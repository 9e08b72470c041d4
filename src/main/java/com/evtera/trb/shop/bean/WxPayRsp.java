/*
 * Response whose data holds seven strings: appid, partnerid, prepayid, packages, noncestr,
 * timestamp and sign. The class stores them as given and computes nothing. It never checks sign
 * against the other six, so a value changed after setting goes unnoticed here.
 */
package com.evtera.trb.shop.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;

/**
 * WeChat Pay parameters, copied into PayReq as sent.
 */
public class WxPayRsp extends BaseRsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Named packages rather than package, because package is a Java keyword and cannot be a
         * field name.
         */
        private String packages;
        private String noncestr;
        /**
         * A string, not a number, so it is never converted or range-checked here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackages() {
            return packages;
        }

        public void setPackages(String packages) {
            this.packages = packages;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
