/*
 * Holds a user-info result as plain mutable fields: a message and status string, two strings read
 * by getLookUserGz and getLookUserFs, and two separate ReqUserInfoEntity references. Each getter
 * returns exactly what its setter last stored, or null if it was never set. Nothing is validated,
 * converted or defaulted. The nested ReqUserInfoEntity follows the same pattern for a flat set of
 * profile, location, level and count fields, all held as String.
 */
package com.bm.hellozhibo.bean;

/**
 *用户信息bean
 */
public class UserCenterBean {

	/**
	 * Paired with status, and neither is checked here, so callers decide how to treat a null or
	 * empty value.
	 */
	private String msg;
	/**
	 * Kept as a String, like every field in this file, so any numeric meaning has to be parsed by
	 * the caller, which must also handle null and non-numeric text.
	 */
	private String lookUserGz;
	private String lookUserFs;

	/**
	 * reqUserInfo and userInfo share the ReqUserInfoEntity type but are independent references.
	 * Setting one leaves the other untouched, so a reader must use the one that was actually
	 * filled.
	 */
	private ReqUserInfoEntity reqUserInfo;

	private ReqUserInfoEntity userInfo;

	/**
	 * A String rather than a number, so comparisons against it need equals, not ==.
	 */
	private String status;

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

	public ReqUserInfoEntity getReqUserInfo() {
		return reqUserInfo;
	}

	/**
	 * Stores the passed reference itself, so later changes to that entity are visible through
	 * getReqUserInfo.
	 */
	public void setReqUserInfo(ReqUserInfoEntity reqUserInfo) {
		this.reqUserInfo = reqUserInfo;
	}



	public ReqUserInfoEntity getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(ReqUserInfoEntity userInfo) {
		this.userInfo = userInfo;
	}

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
	 * Static nested, so it can be built without an enclosing UserCenterBean. It has only the
	 * implicit no-argument constructor, and every field starts as null.
	 */
	public static class ReqUserInfoEntity {

		private String userid;
		private String nickname;
		private String usersex;
		private String headimgsrc;
		private String zone;
		private String userarea;
		private String userage;
		private String userhometown;
		private String useroccupat;
		private String userfeelings;
		private String usersignature;
		private String username;
		private String userphone;
		private String authText;
		/**
		 * Coordinates are stored as text. Converting them to numbers, and handling null or
		 * malformed values, is left to the code that reads them.
		 */
		private String longitude;
		private String latitude;
		/**
		 * requestcode and reqCode are two distinct fields with their own accessors; writing one
		 * never updates the other.
		 */
		private String requestcode;
		private String privacyPublic;
		private String frendsPublic;
		/**
		 * balance, earnings and the count fields below are Strings as well, so arithmetic on them
		 * needs parsing first, and null is possible when unset.
		 */
		private String balance;
		private String jyz;
		private String gzsl;
		private String livecount;
		private String fanscount;
		private String earnings;
		private String userleveid;
		private String constellation;
		private String roleid;
		private String rolename;
		/**
		 * The four level fields are set independently. Nothing here keeps levelId, levelImg,
		 * levelRange and levelName consistent with each other or with userleveid.
		 */
		private String levelId;
		private String levelImg;
		private String levelRange;
		private String levelName;
		private String sfrzFlag;
		private String reqCode;
		private String userState;
		private String zbFlag;

		public String getZone() {
			return zone;
		}

		public void setZone(String zone) {
			this.zone = zone;
		}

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

		/**
		 * Like every setter in this file, it assigns without validation, so null or empty values
		 * pass through unchanged.
		 */
		public void setZbFlag(String zbFlag) {
			this.zbFlag = zbFlag;
		}
	}
}
