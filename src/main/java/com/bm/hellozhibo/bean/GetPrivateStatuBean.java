/*
 * Privacy reply whose two switches sit beside status and msg instead of in a nested object.
 */
package com.bm.hellozhibo.bean;

/**
 * 隐私设置（平铺在顶层）
 */
public class GetPrivateStatuBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    private String privacyPublic;//"Y" 公开 "N" 不公开
    private String frendsPublic;//"Y" 公开 "N" 不公开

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

    /**
     * Comparing with "Y".equals(...) makes a null or unexpected value read as not public.
     */
    public String getPrivacyPublic() {
        return privacyPublic;
    }

    public void setPrivacyPublic(String privacyPublic) {
        this.privacyPublic = privacyPublic;
    }

    /**
     * Follows the same "Y"/"N" rule as privacyPublic.
     */
    public String getFrendsPublic() {
        return frendsPublic;
    }

    public void setFrendsPublic(String frendsPublic) {
        this.frendsPublic = frendsPublic;
    }
}
