package com.bm.hellozhibo.bean;

/**
 * 通用返回结果（fastjson 解析）
 * data 保存原始 JSON 文本，调用方再用 FastJsonUtils 解析成对象或列表
 */
public class ResBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    private String data;//业务数据的 JSON 文本

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
