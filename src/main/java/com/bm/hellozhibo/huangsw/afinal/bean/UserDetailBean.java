/*
 * Holds one user-detail response: top-level msg and status strings, two lookUser values and a
 * nested UserInfoBean with the profile fields. Every value in both classes is a String except the
 * userInfo reference. Getters and setters only read and store, so no field is parsed, checked or
 * defaulted. getUserInfo returns null if nothing was set, so callers should check it before
 * reading profile fields.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

public class UserDetailBean {

    /**
     * lookUserFs and lookUserGz sit beside userInfo, not inside it; FansEachBean has fields with
     * the same two names.
     */
    private String lookUserFs;
    private String lookUserGz;
    private String msg;
    /**
     * status is kept as text, not turned into a number or flag, so any check on it is a string
     * comparison.
     */
    private String status;
    /**
     * Held by reference. setUserInfo does not copy the object, so later changes to it show through
     * getUserInfo.
     */
    private UserInfoBean userInfo;

    public String getLookUserFs() {
        return lookUserFs;
    }

    public void setLookUserFs(String lookUserFs) {
        this.lookUserFs = lookUserFs;
    }

    public String getLookUserGz() {
        return lookUserGz;
    }

    public void setLookUserGz(String lookUserGz) {
        this.lookUserGz = lookUserGz;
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

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested class, so it can be created without an outer UserDetailBean. All 40 of its
     * fields are Strings and start as null.
     */
    public static class UserInfoBean {

        private String authText;
        /**
         * balance, earnings and receiveHcoin are Strings, so any arithmetic on them needs parsing
         * first, and a null or non-numeric value has to be handled by the caller.
         */
        private String balance;
        private String constellation;
        private String earnings;
        private String fanscount;
        /**
         * frendsPublic, privacyPublic and privateMsgOpen are Strings, not booleans; nothing here
         * fixes which values they may hold.
         */
        private String frendsPublic;
        private String gzsl;
        private String headimgsrc;
        private String jyz;
        /**
         * latitude and longitude are text as well; converting them to numbers is left to whoever
         * reads them.
         */
        private String latitude;
        /**
         * levelId, levelImg, levelName and levelRange repeat the level fields of FansEachBean
         * under the same names.
         */
        private String levelId;
        private String levelImg;
        private String levelName;
        private String levelRange;
        private String livecount;
        private String longitude;
        private String nickname;
        private String privacyPublic;
        private String privateMsgOpen;
        private String receiveHcoin;
        /**
         * reqCode and requestcode are two separate fields with their own getters and setters;
         * setting one leaves the other unchanged.
         */
        private String reqCode;
        private String requestcode;
        private String roleid;
        private String rolename;
        private String sendTicket;
        /**
         * sfrzFlag and zbFlag are flags held as Strings, so checking them means comparing text,
         * not reading a boolean.
         */
        private String sfrzFlag;
        private String userState;
        private String userage;
        private String userarea;
        private String userfeelings;
        private String userhometown;
        /**
         * userid, username and userphone are independent values, and nothing here keeps them
         * consistent with each other.
         */
        private String userid;
        /**
         * userleveid is its own field, separate from levelId; setting one does not change the
         * other.
         */
        private String userleveid;
        private String username;
        private String useroccupat;
        private String userphone;
        private String usersex;
        private String usersignature;
        private String zbFlag;
        private String zone;

        public String getAuthText() {
            return authText;
        }

        public void setAuthText(String authText) {
            this.authText = authText;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getEarnings() {
            return earnings;
        }

        public void setEarnings(String earnings) {
            this.earnings = earnings;
        }

        public String getFanscount() {
            return fanscount;
        }

        public void setFanscount(String fanscount) {
            this.fanscount = fanscount;
        }

        public String getFrendsPublic() {
            return frendsPublic;
        }

        public void setFrendsPublic(String frendsPublic) {
            this.frendsPublic = frendsPublic;
        }

        public String getGzsl() {
            return gzsl;
        }

        public void setGzsl(String gzsl) {
            this.gzsl = gzsl;
        }

        public String getHeadimgsrc() {
            return headimgsrc;
        }

        public void setHeadimgsrc(String headimgsrc) {
            this.headimgsrc = headimgsrc;
        }

        public String getJyz() {
            return jyz;
        }

        public void setJyz(String jyz) {
            this.jyz = jyz;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelRange() {
            return levelRange;
        }

        public void setLevelRange(String levelRange) {
            this.levelRange = levelRange;
        }

        public String getLivecount() {
            return livecount;
        }

        public void setLivecount(String livecount) {
            this.livecount = livecount;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPrivacyPublic() {
            return privacyPublic;
        }

        public void setPrivacyPublic(String privacyPublic) {
            this.privacyPublic = privacyPublic;
        }

        public String getPrivateMsgOpen() {
            return privateMsgOpen;
        }

        public void setPrivateMsgOpen(String privateMsgOpen) {
            this.privateMsgOpen = privateMsgOpen;
        }

        public String getReceiveHcoin() {
            return receiveHcoin;
        }

        public void setReceiveHcoin(String receiveHcoin) {
            this.receiveHcoin = receiveHcoin;
        }

        public String getReqCode() {
            return reqCode;
        }

        public void setReqCode(String reqCode) {
            this.reqCode = reqCode;
        }

        public String getRequestcode() {
            return requestcode;
        }

        public void setRequestcode(String requestcode) {
            this.requestcode = requestcode;
        }

        public String getRoleid() {
            return roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        public String getRolename() {
            return rolename;
        }

        public void setRolename(String rolename) {
            this.rolename = rolename;
        }

        public String getSendTicket() {
            return sendTicket;
        }

        public void setSendTicket(String sendTicket) {
            this.sendTicket = sendTicket;
        }

        public String getSfrzFlag() {
            return sfrzFlag;
        }

        public void setSfrzFlag(String sfrzFlag) {
            this.sfrzFlag = sfrzFlag;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }

        public String getUserage() {
            return userage;
        }

        public void setUserage(String userage) {
            this.userage = userage;
        }

        public String getUserarea() {
            return userarea;
        }

        public void setUserarea(String userarea) {
            this.userarea = userarea;
        }

        public String getUserfeelings() {
            return userfeelings;
        }

        public void setUserfeelings(String userfeelings) {
            this.userfeelings = userfeelings;
        }

        public String getUserhometown() {
            return userhometown;
        }

        public void setUserhometown(String userhometown) {
            this.userhometown = userhometown;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserleveid() {
            return userleveid;
        }

        public void setUserleveid(String userleveid) {
            this.userleveid = userleveid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUseroccupat() {
            return useroccupat;
        }

        public void setUseroccupat(String useroccupat) {
            this.useroccupat = useroccupat;
        }

        public String getUserphone() {
            return userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public String getUsersex() {
            return usersex;
        }

        public void setUsersex(String usersex) {
            this.usersex = usersex;
        }

        public String getUsersignature() {
            return usersignature;
        }

        public void setUsersignature(String usersignature) {
            this.usersignature = usersignature;
        }

        public String getZbFlag() {
            return zbFlag;
        }

        public void setZbFlag(String zbFlag) {
            this.zbFlag = zbFlag;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }
    }
}
