/*
 * Holds the launch advertisement response: a status string and a list of ad entries. Each entry
 * has an image address, an optional click-through page and a countdown in seconds.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 启动广告
 */
public class AddBean {

    private String status;
    private List<ResultMapBean> resultMap;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultMapBean> getResultMap() {
        return resultMap;
    }

    public void setResultMap(List<ResultMapBean> resultMap) {
        this.resultMap = resultMap;
    }

    /**
     * Only the entry class is Serializable, so a single ad entry, not the whole response, can be
     * put into an Intent or Bundle.
     */
    public static class ResultMapBean implements Serializable {
        private String adimg;//广告图片
        private String adurl;//点击后打开的网页，为空时不可点击
        private int adtimecount;//倒计时秒数

        public String getAdimg() {
            return adimg;
        }

        public void setAdimg(String adimg) {
            this.adimg = adimg;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }

        public int getAdtimecount() {
            return adtimecount;
        }

        public void setAdtimecount(int adtimecount) {
            this.adtimecount = adtimecount;
        }
    }
}
