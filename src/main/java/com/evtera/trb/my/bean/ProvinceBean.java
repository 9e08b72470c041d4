/*
 * A three-level region tree: each province has a name and a list of cities, and each city has a
 * name and a list of area names.
 */
package com.evtera.trb.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Provinces, their cities and each city's areas, read from assets/province.json.
 */
public class ProvinceBean {
    /**
     * The outer class is not Serializable while its nested types are, so pass the lists rather
     * than this wrapper where Java serialization is needed.
     */
    private List<ProvinceListBean> provinceList;

    public List<ProvinceListBean> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<ProvinceListBean> provinceList) {
        this.provinceList = provinceList;
    }

    public static class ProvinceListBean implements Serializable {
        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean implements Serializable {
            private String name;
            /**
             * Areas are bare strings. For example,
             * getProvinceList().get(0).getCity().get(1).getArea().get(2) is the third area of the
             * second city of the first province.
             */
            private List<String> area;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getArea() {
                return area;
            }

            public void setArea(List<String> area) {
                this.area = area;
            }
        }
    }
}
