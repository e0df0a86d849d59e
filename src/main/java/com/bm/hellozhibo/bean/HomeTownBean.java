/*
 * Province list for the hometown picker, each province holding its city names; it is only a data
 * shape and does no loading itself.
 */
package com.bm.hellozhibo.bean;

import java.util.List;

/**
 * 家乡选择数据，来自 assets/hometown：省份 → 城市
 */
public class HomeTownBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        private String name;//省份
        private List<String> cities;//城市

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * City names in the order read; null if nothing set them.
         */
        public List<String> getCities() {
            return cities;
        }

        public void setCities(List<String> cities) {
            this.cities = cities;
        }
    }
}
