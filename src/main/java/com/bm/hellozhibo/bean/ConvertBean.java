/*
 * Serializable record with three public String fields and no behavior.
 */
package com.bm.hellozhibo.bean;

import java.io.Serializable;

/**
 * 兑换记录类
 */
public class ConvertBean implements Serializable {
    public String exHcoin;
    public String exHticket;
    public String exId;
}
