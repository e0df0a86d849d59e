/*
 * Plain bean for the region code data: a list of letter groups, each holding its countries.
 * PinnedHeaderExpandableAdapter reads it through the getters. Every field stays null until set,
 * and the adapter treats a null region or countries list as empty.
 */
package com.bm.hellozhibo.levin;

import java.util.List;

/**
 * 国家和地区区号，来自 assets/countrycode.txt，按首字母分组
 */
public class RegionBean {

    private List<RegionEntity> region;

    public List<RegionEntity> getRegion() {
        return region;
    }

    public void setRegion(List<RegionEntity> region) {
        this.region = region;
    }

    /**
     * One letter group. The adapter shows index on the group row and on the pinned header.
     */
    public static class RegionEntity {

        private String index;//分组字母
        private List<CountriesEntity> countries;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public List<CountriesEntity> getCountries() {
            return countries;
        }

        public void setCountries(List<CountriesEntity> countries) {
            this.countries = countries;
        }
    }

    public static class CountriesEntity {

        private String code;//区号，不带 +
        private String nameCn;//中文名称

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }
    }
}
