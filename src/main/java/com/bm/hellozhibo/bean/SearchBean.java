/*
 * Describes one user found by a search, with profile, level, location and follow-state fields all
 * held as strings. Each field has a plain getter and setter, and the class keeps the default
 * constructor, so it is filled property by property and carries no logic. Any parsing or
 * interpretation of the values happens in the code that reads it.
 */
package com.bm.hellozhibo.bean;

/**
 * 搜索到的用户
 * flagGz："Y" 已关注 "N" 未关注
 */
public class SearchBean {

    /**
     * Test with "Y".equals(flagGz) so that a null or unexpected value is treated as not followed.
     */
    private String flagGz;
    private String frendsPublic;
    private String headimgsrc;
    /**
     * Latitude and longitude are text. Double.parseDouble throws NumberFormatException on an empty
     * string and NullPointerException on null, so check both before using them as numbers.
     */
    private String latitude;
    /**
     * The four level fields are independent strings; nothing here keeps levelId, levelImg,
     * levelName and levelRange consistent with each other.
     */
    private String levelId;
    private String levelImg;
    private String levelName;
    private String levelRange;
    private String longitude;
    private String nickname;
    /**
     * privacyPublic and frendsPublic are stored without any check on their values; whatever they
     * mean is decided by the reading code.
     */
    private String privacyPublic;
    private String requestcode;
    /**
     * userage, userarea, userhometown, useroccupat and usersex stay raw strings; reading userage
     * as a number needs Integer.parseInt with the same empty and null checks as the coordinates.
     */
    private String userage;
    private String userarea;
    private String userfeelings;
    private String userhometown;
    /**
     * userid is a string, so compare ids with equals rather than ==.
     */
    private String userid;
    private String username;
    private String useroccupat;
    private String userphone;
    private String usersex;
    private String usersignature;

    public String getFlagGz() {
        return flagGz;
    }

    public void setFlagGz(String flagGz) {
        this.flagGz = flagGz;
    }

    public String getFrendsPublic() {
        return frendsPublic;
    }

    public void setFrendsPublic(String frendsPublic) {
        this.frendsPublic = frendsPublic;
    }

    public String getHeadimgsrc() {
        return headimgsrc;
    }

    public void setHeadimgsrc(String headimgsrc) {
        this.headimgsrc = headimgsrc;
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

    public String getRequestcode() {
        return requestcode;
    }

    public void setRequestcode(String requestcode) {
        this.requestcode = requestcode;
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

    /**
     * None of the setters check their input, so any getter may return null or an empty string.
     */
    public void setUsersignature(String usersignature) {
        this.usersignature = usersignature;
    }
}
