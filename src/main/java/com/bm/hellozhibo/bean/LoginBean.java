/*
 * Data holders for the login response. At the top are an int status and msg, plus a DataEntity.
 * That DataEntity holds isadd, userSig and a UserInfoEntity with profile and privacy fields. Every
 * class only stores what its setters receive, so unset strings are null and unset ints are 0.
 */
package com.bm.hellozhibo.bean;

/**
 * 登录返回Bean
 */
public class LoginBean {

    /**
     * An int, unlike AnchorAuthBean's String status, so an absent value reads as 0 rather than
     * null.
     */
    private int status;
    private String msg;
    /**
     * Null until set, so a chain such as getData().getUserInfo() needs a null check at each step.
     */
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built on its own without a LoginBean.
     */
    public static class DataEntity {
        /**
         * isadd : 1 是否新用户
         */

        private int isadd;
        /**
         * Null until setUserInfo is called.
         */
        private UserInfoEntity userInfo;

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public int getIsadd() {
            return isadd;
        }

        public void setIsadd(int isadd) {
            this.isadd = isadd;
        }

        /**
         * userSig belongs to DataEntity, beside isadd and userInfo, not to the nested user record,
         * even though it sits after their accessors.
         */
        private String userSig;

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }

        public static class UserInfoEntity {
            /**
             * userSex : 1——男 0 ——女
             * roleId : 是否vip
             */

            private String userId;
            /**
             * Read and written by getRoomId/setRoomId, which sit near the end of the class.
             */
            private String roomId;


            private String quhao;

            private String nikeName;
            /**
             * Stored as text, and its comment gives "1" for male and "0" for female, so tests must
             * compare strings.
             */
            private String userSex;
            private String userArea;
            private String userCreaTime;
            private String userFeelings;
            private String headImgSrc;
            /**
             * Held as a String; any VIP check must interpret the text itself, because no boolean
             * is derived here.
             */
            private String roleId;

            public String getQuhao() {
                return quhao;
            }

            public void setQuhao(String quhao) {
                this.quhao = quhao;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNikeName() {
                return nikeName;
            }

            public void setNikeName(String nikeName) {
                this.nikeName = nikeName;
            }

            public String getUserSex() {
                return userSex;
            }

            public void setUserSex(String userSex) {
                this.userSex = userSex;
            }

            /**
             * This returns a field declared further down, which is legal because Java fields are
             * visible throughout the class body.
             */
            public String getUserOccupat() {
                return userOccupat;
            }

            public void setUserOccupat(String userOccupat) {
                this.userOccupat = userOccupat;
            }

            public String getUserArea() {
                return userArea;
            }

            public void setUserArea(String userArea) {
                this.userArea = userArea;
            }

            public String getUserCreaTime() {
                return userCreaTime;
            }

            public void setUserCreaTime(String userCreaTime) {
                this.userCreaTime = userCreaTime;
            }

            public String getUserFeelings() {
                return userFeelings;
            }

            public void setUserFeelings(String userFeelings) {
                this.userFeelings = userFeelings;
            }

            public String getHeadImgSrc() {
                return headImgSrc;
            }

            public void setHeadImgSrc(String headImgSrc) {
                this.headImgSrc = headImgSrc;
            }

            public String getRoleId() {
                return roleId;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }

            public String getUserLeveId() {
                return userLeveId;
            }

            public void setUserLeveId(String userLeveId) {
                this.userLeveId = userLeveId;
            }

            /**
             * Accessor names are formed from the field names exactly, so renaming a field means
             * renaming its get/set pair to keep the property name aligned.
             */
            public String getUseLoginTiime() {
                return useLoginTiime;
            }

            public void setUseLoginTiime(String useLoginTiime) {
                this.useLoginTiime = useLoginTiime;
            }

            public String getUserSignature() {
                return userSignature;
            }

            public void setUserSignature(String userSignature) {
                this.userSignature = userSignature;
            }

            /**
             * These four fields are declared after the accessors that use them; moving them
             * changes nothing at runtime.
             */
            private String userOccupat;
            private String userLeveId;
            private String useLoginTiime;
            private String userSignature;

            /**
             * privacy_public : 0：不公开 1：公开 disclose_user_id
             * frends_public : 0：不公开 1：公开 isgroup
             * TQ_DJ_QH  0：关闭  1：开启 gpsway
             */
            private String privacy_public;
            /**
             * Like privacy_public and TQ_DJ_QH, these hold "0" or "1" as text per the comment
             * above, so switches must compare strings.
             */
            private String frends_public;
            private String TQ_DJ_QH;


            public String getPrivacy_public() {
                return privacy_public;
            }

            public void setPrivacy_public(String privacy_public) {
                this.privacy_public = privacy_public;
            }

            public String getFrends_public() {
                return frends_public;
            }

            public void setFrends_public(String frends_public) {
                this.frends_public = frends_public;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getTQ_DJ_QH() {
                return TQ_DJ_QH;
            }

            public void setTQ_DJ_QH(String TQ_DJ_QH) {
                this.TQ_DJ_QH = TQ_DJ_QH;
            }
        }
    }
}
