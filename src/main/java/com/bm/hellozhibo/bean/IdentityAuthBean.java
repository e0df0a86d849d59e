/*
 * Flat data holder for the wallet screen's identity authentication. It pairs a request result
 * (status, msg) with bank-account and ID-card details. Each field is a private String with a
 * get/set pair and no logic, so numeric-looking values stay text. The Javadoc above the fields
 * gives what each key means.
 */
package com.bm.hellozhibo.bean;

/**
 * 钱包界面 身份认证类
 */
public class IdentityAuthBean {

    /**
     * branchname : 开户行
     * authbankaddress : 开户地址
     * authbanknum : 银行账号
     * authbanktype : 银行账号类型
     * authfrontimg : 身份证正面照片
     * authhandimg : 用户手拿身份正面照
     * authname : 用户银行账户对应名字
     * authnum : 身份证号码
     * authreversesideimg : 身份证反面照片
     * authstate : 申请身份状态 0为申请审核中 1为通过状态
     * authuserid : 申请认证的usereID
     * msg : 认证请求失败
     * status : 1 失败
     * userid : userId
     * userphone : 申请认证的电话
     */
    private String status;
    /**
     * Status and msg arrive together; status is documented as "1" on failure, and it is compared
     * as a String, not an int.
     */
    private String msg;
    private String branchname;
    private String authbankaddress;
    /**
     * A String keeps leading zeros and digit counts beyond long's range intact, which a numeric
     * type would lose.
     */
    private String authbanknum;
    private String authbanktype;
    private String authfrontimg;
    private String authhandimg;
    private String authname;
    /**
     * Kept as text for the same reason as the bank number, and no checksum or length check is
     * applied here.
     */
    private String authnum;
    private String authreversesideimg;
    /**
     * Documented values are 0 and 1, but the type is String, so code must test "0" and "1" with
     * equals rather than numeric comparison.
     */
    private String authstate;
    private String authuserid;
    /**
     * userid and authuserid are set separately, and nothing here keeps them equal.
     */
    private String userid;
    private String userphone;


    /**
     * The accessors follow a different order from the fields, and that order carries no meaning.
     */
    public String getBranchname() {
        return branchname;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getAuthbankaddress() {
        return authbankaddress;
    }

    public void setAuthbankaddress(String authbankaddress) {
        this.authbankaddress = authbankaddress;
    }

    public String getAuthbanknum() {
        return authbanknum;
    }

    public void setAuthbanknum(String authbanknum) {
        this.authbanknum = authbanknum;
    }

    public String getAuthbanktype() {
        return authbanktype;
    }

    public void setAuthbanktype(String authbanktype) {
        this.authbanktype = authbanktype;
    }

    public String getAuthfrontimg() {
        return authfrontimg;
    }

    public void setAuthfrontimg(String authfrontimg) {
        this.authfrontimg = authfrontimg;
    }

    public String getAuthhandimg() {
        return authhandimg;
    }

    public void setAuthhandimg(String authhandimg) {
        this.authhandimg = authhandimg;
    }

    public String getAuthname() {
        return authname;
    }

    public void setAuthname(String authname) {
        this.authname = authname;
    }

    public String getAuthnum() {
        return authnum;
    }

    public void setAuthnum(String authnum) {
        this.authnum = authnum;
    }

    public String getAuthreversesideimg() {
        return authreversesideimg;
    }

    public void setAuthreversesideimg(String authreversesideimg) {
        this.authreversesideimg = authreversesideimg;
    }

    public String getAuthstate() {
        return authstate;
    }

    public void setAuthstate(String authstate) {
        this.authstate = authstate;
    }

    public String getAuthuserid() {
        return authuserid;
    }

    public void setAuthuserid(String authuserid) {
        this.authuserid = authuserid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }
}
