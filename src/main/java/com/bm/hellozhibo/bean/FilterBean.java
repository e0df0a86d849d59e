/*
 * Serializable filter option; isCheck defaults to false until set.
 */
package com.bm.hellozhibo.bean;

import java.io.Serializable;

/**
 * 筛选对象
 */
public class FilterBean implements Serializable {
    public String watchCount;
    public String cityName;
    public boolean isCheck;
}
