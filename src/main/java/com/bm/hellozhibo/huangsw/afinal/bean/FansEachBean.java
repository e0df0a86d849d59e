/*
 * Plain data holder for one record linking fromuserid to touserid, with that record's nickname,
 * level, privacy and count fields, plus a local isAttention flag. Every field except state and
 * isAttention is a String stored as given, with no parsing or validation, so callers convert
 * values themselves. Getters and setters only read and store.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

public class FansEachBean {

    //是否关注
    private boolean isAttention;

    /**
     * Like every String field here, null until it is set.
     */
    private String frendsPublic;
    private String fromuserid;
    private String hcoin;
    private String headimgsrc;
    private String ispush;
    /**
     * levelId, levelImg, levelName and levelRange use the same names as the level fields in
     * UserDetailBean.UserInfoBean.
     */
    private String levelId;
    private String levelImg;
    private String levelName;
    private String levelRange;
    /**
     * lookUserFs and lookUserGz also appear under the same names at the top level of
     * UserDetailBean.
     */
    private String lookUserFs;
    private String lookUserGz;
    private String nickname;
    private String privacyPublic;
    /**
     * The only int field; it is 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int state;
    private String touserid;
    private String userHometown;

    public String getFrendsPublic() {
        return frendsPublic;
    }

    public void setFrendsPublic(String frendsPublic) {
        this.frendsPublic = frendsPublic;
    }

    public String getFromuserid() {
        return fromuserid;
    }

    public void setFromuserid(String fromuserid) {
        this.fromuserid = fromuserid;
    }

    public String getHcoin() {
        return hcoin;
    }

    public void setHcoin(String hcoin) {
        this.hcoin = hcoin;
    }

    public String getHeadimgsrc() {
        return headimgsrc;
    }

    public void setHeadimgsrc(String headimgsrc) {
        this.headimgsrc = headimgsrc;
    }

    public String getIspush() {
        return ispush;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getUserHometown() {
        return userHometown;
    }

    public void setUserHometown(String userHometown) {
        this.userHometown = userHometown;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }
}
