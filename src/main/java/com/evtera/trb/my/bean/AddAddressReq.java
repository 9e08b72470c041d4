/*
 * Request body for saving a shipping address: contact name and phone, the province, city and area
 * triple, the street line, a record id and a default flag, all strings.
 */
package com.evtera.trb.my.bean;

import com.evtera.trb.base.bean.req.BaseReq;

/**
 * Adds an address, or edits the one named by address_id; is_check "2" makes it the default.
 */
public class AddAddressReq extends BaseReq {
    /**
     * A String, like the id in AddressListRsp.DataBean, so a listed entry's id passes here without
     * conversion.
     */
    private String address_id;
    private String name;
    private String phone;
    /**
     * province, city and area are free text; nothing here ties them to the ProvinceBean lists.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * A String here, while AddressListRsp.DataBean holds is_check as an int, so copying an entry
     * back means converting, e.g. int 2 to "2".
     */
    private String is_check;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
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

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }
}
