/*
 * Response listing the user's shipping addresses. getData() returns DataBean entries, each with an
 * id, contact name and phone, province, city, area, street line and a numeric default flag.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.rsp.BaseRsp;

import java.io.Serializable;
import java.util.List;

/**
 * Shipping addresses; is_check 2 marks the default one.
 */
public class AddressListRsp extends BaseRsp {
    /**
     * Null until set. A null list and an empty list are different states, so check both before
     * indexing.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A string id, the same form DelAddressReq and AddAddressReq.address_id take, so it passes
         * to them unchanged.
         */
        private String id;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * A primitive int, so an entry whose flag was never set reads 0 rather than null.
         * Comparing it with 2 needs no parsing, unlike the String version in AddAddressReq.
         */
        private int is_check;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }
    }
}
