package com.bm.hellozhibo.model;

/**
 * 提现记录的一行，字段都是已拼好的显示文字
 */
public class TakeoutBean {
    public String recordTitle;//提现H币数
    public String recordTime;//提现时间
    public String recordAmount;//到账金额
    public String recordBankName;//银行
}
