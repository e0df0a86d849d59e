package com.bm.hellozhibo.model;

/**
 * 财富榜（给我送礼的人）的一行
 */
public class WealthyListBean {
    public boolean isSelectede;//设置管理员时是否选中
    public int hMoney;//贡献的H币
    public int isManager;//1 是管理员 0 不是
    public String nickName;
    public String senduserId;//送礼人id
    public String userHeaderImg;//头像
}
