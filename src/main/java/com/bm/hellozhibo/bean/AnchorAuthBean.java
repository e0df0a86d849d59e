/*
 * Plain data holders for an anchor authentication result. The outer object carries status and msg
 * strings and one nested AnchorInfoEntity with the applicant's details. Both classes only store
 * what their setters receive, with no validation, copying or defaults. Unset strings stay null,
 * and getanchorstatus stays 0.
 */
package com.bm.hellozhibo.bean;

/**
 * 主播认证实体类
 */
public class AnchorAuthBean {
    /**
     * Null until setAnchorInfo is called, so a caller reading getAnchorInfo().getX() must check
     * for null first.
     */
    private AnchorInfoEntity anchorInfo;
    private String msg;
    /**
     * Held as a String, whereas LoginBean keeps its status as an int, so checks here must compare
     * text rather than numbers.
     */
    private String status;

    public AnchorInfoEntity getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfoEntity anchorInfo) {
        this.anchorInfo = anchorInfo;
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

    /**
     * Static nested, so it can be created and filled without an outer AnchorAuthBean instance.
     */
    public static class AnchorInfoEntity {
        private String authanchorphone;//主播联系电话
        private String authfrontimg;
        private String authhandimg;
        /**
         * The three numbered path fields have independent setters, and nothing keeps them in order
         * or requires all three to be set.
         */
        private String authmtvpath1;//主播头像文件名称
        private String authmtvpath2;
        private String authmtvpath3;
        private String authname;//主播姓名
        private String authoccupationtype;//主播职业类型 自由职业
        private String authreversesideimg;
        private String getanchorno;
        /**
         * This is the only primitive field in the class, so an unset value reads as 0 and can't be
         * told apart from an explicit 0.
         */
        private int getanchorstatus;//主播认证申请状态
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String getanchortime;//主播认证申请时间
        private String nickname;  //主播昵称
        private String userid;
        /**
         * Free text per its own comment, unlike LoginBean's userSex, whose comment gives numeric
         * codes, so the two can't be compared directly.
         */
        private String usersex;//主播性别 男 女

        public String getAuthanchorphone() {
            return authanchorphone;
        }

        public void setAuthanchorphone(String authanchorphone) {
            this.authanchorphone = authanchorphone;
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

        public String getAuthmtvpath1() {
            return authmtvpath1;
        }

        public void setAuthmtvpath1(String authmtvpath1) {
            this.authmtvpath1 = authmtvpath1;
        }

        public String getAuthmtvpath2() {
            return authmtvpath2;
        }

        public void setAuthmtvpath2(String authmtvpath2) {
            this.authmtvpath2 = authmtvpath2;
        }

        public String getAuthmtvpath3() {
            return authmtvpath3;
        }

        public void setAuthmtvpath3(String authmtvpath3) {
            this.authmtvpath3 = authmtvpath3;
        }

        public String getAuthname() {
            return authname;
        }

        public void setAuthname(String authname) {
            this.authname = authname;
        }

        public String getAuthoccupationtype() {
            return authoccupationtype;
        }

        public void setAuthoccupationtype(String authoccupationtype) {
            this.authoccupationtype = authoccupationtype;
        }

        public String getAuthreversesideimg() {
            return authreversesideimg;
        }

        public void setAuthreversesideimg(String authreversesideimg) {
            this.authreversesideimg = authreversesideimg;
        }

        /**
         * The accessor name repeats "get" because the field itself starts with it, and bean-style
         * property names are derived from these method names.
         */
        public String getGetanchorno() {
            return getanchorno;
        }

        public void setGetanchorno(String getanchorno) {
            this.getanchorno = getanchorno;
        }

        public int getGetanchorstatus() {
            return getanchorstatus;
        }

        public void setGetanchorstatus(int getanchorstatus) {
            this.getanchorstatus = getanchorstatus;
        }

        public String getGetanchortime() {
            return getanchortime;
        }

        public void setGetanchortime(String getanchortime) {
            this.getanchortime = getanchortime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsersex() {
            return usersex;
        }

        public void setUsersex(String usersex) {
            this.usersex = usersex;
        }
    }
}
