/*
 * Serializable recharge option with three public String fields and no behavior.
 */
package com.bm.hellozhibo.bean;

import java.io.Serializable;

public class RechargeListBean implements Serializable {
    public String hTicket;
    public String id;
    public String money;
}
