/*
 * Holds the endpoint addresses the app calls, each built by appending a relative path to one of
 * two roots. BASE-derived constants name action-style paths grouped by module, plus four static
 * HTML pages, while HTTP_URL-derived constants are short operation names for login, list queries
 * and the live-room lifecycle. All are compile-time constants, so Java inlines them into the
 * classes that use them, and those classes must be recompiled after any change here.
 */
package com.bm.hellozhibo.utils;

/**
 * url常量
 */
public class URLConstants {

    /**
     * Root for the action-style endpoints and the HTML pages; it must keep its trailing slash
     * because every derived constant appends its path directly.
     */
    public static final String BASE = "https://203.0.113.10:8089/liveInterface/";
    /**
     * Root for the short-named endpoints; it also ends with a slash, since names such as loginapi
     * are appended with no separator.
     */
    public static final String HTTP_URL = "https://zbtest.qcloudtx.com:8086/index.php/Zhibo/"; // http服务器地址
    public static final String IMAGE_REQUEST_HOST = ""; // http图片请求地址
    /**
     * Paths under BASE share the form live/group!operation.action, with groups such as liveUser,
     * followUser, gift, examine and pushMsgSet.
     */
    public static final String LOGIN_UPDATE_USERINFO = BASE + "live/liveUser!updateLiveUserFromLogin.action";      //登录更新用户信息
    public static final String UPDATE_USERCENTERINFO = BASE + "live/liveUser!updateLiveUser.action";      //修改个人中心资料
    /**
     * These four are static pages directly under BASE rather than .action calls.
     */
    public static final String FWTK = BASE+"service.html";  //服务条款
    public static final String LXWM = BASE+"contact.html";  //联系我们
    public static final String SQGY = BASE+"convention.html";  //社区规范
    public static final String YSZC  = BASE+"policy.html";  //隐私政策

    /**
     * Unlike its neighbours, this holds a login-type value rather than an endpoint.
     */
    public static final String LOGINTYPE_MOBILE = "1";
    /**
     * Writing URLConstants.HTTP_URL here and the bare HTTP_URL further down refers to the same
     * field, so both forms resolve to the same root.
     */
    public static final String LOGINURL = URLConstants.HTTP_URL + "loginapi";
    public static final String QUERYURL = URLConstants.HTTP_URL + "getListbySex";
    public static final String LIVELISTURL = URLConstants.HTTP_URL + "item";
    public static final String LIVECAREURL = URLConstants.HTTP_URL + "loveList";
    public static final String TOPICURL = URLConstants.HTTP_URL + "hotHuati";
    public static final String TOPICLIVEURL = URLConstants.HTTP_URL + "itemByhot";
    public static final String FILTERURL = URLConstants.HTTP_URL + "addressList";
    public static final String USERCENTER_INFO = BASE + "live/liveUser!getUserInfo.action";      //用户中心信息
    public static final String CHECK_FREEZ_USER = BASE + "live/liveUser!getSearchTitles.action";      //查询是否有被永久冻结用户
    public static final String BLACK_RULE = BASE + "live/liveUser!getBanExplain.action";      //封禁说明
    public static final String MODIFY_TAKEOUT_PWD = BASE + "live/examine!updateAccountPassword.action";      //重置提现密码


    /**
     * Follow-relationship calls (blacklist, follow list, fans, cancel and add follow) all sit in
     * the followUser group.
     */
    public static final String CHANGE_BLACK_STATE = BASE + "live/followUser!updateFollowUserInfo.action";      //设置黑名单
    public static final String GET_CARESLIST = BASE + "live/followUser!getFollowUserInfo.action";      //获取关注列表
    public static final String GET_BLACK_LIST = BASE + "live/followUser!getFollowBlackUserInfo.action";      //获取黑名单用户
    public static final String CANCELL_CARE = BASE + "live/followUser!cancelFollowUserInfo.action";      //取消关注
    public static final String FOLLOW_PERSON = BASE + "live/followUser!addFollowUserInfo.action";      //关注用户
    public static final String GET_FANS_LIST = BASE + "live/followUser!getFansUserInfo.action";      //粉丝列表
    public static final String GET_HOT_ISSUE = BASE + "live/liveUser!getHotIssuePage.action";      //热门话题列表
    public static final String GET_LIVECOUN = BASE + "live/gift!getLivePage.action";      //直播间余额

    /**
     * Live-room calls are split across both roots: stop, start, close, update and saveVideo go to
     * HTTP_URL, while gifts, balance, danmaku and ads go through BASE.
     */
    public static final String STOP_LIVE_URL = HTTP_URL + "stop";      //停止直播

    public static final String INFORM_URL = BASE + "live/liveUser!doReport.action";      //举报

    public static final String GET_FANS_URL = BASE + "live/followUser!getFollowToFollowList.action";      //获取相互关注的人的列表

    public static final String GET_PRIVILEGE = BASE + "live/liveUser!getUserPrivilegeListPage.action";      //获取特权列表

    public static final String START_LIVE_URL = HTTP_URL + "start";                   //开始直播的消息通知
    public static final String CLOSE_LIVE_URL = HTTP_URL + "close"; // 请求关闭直播间
    public static final String UPDATE_LIVE_URL = HTTP_URL + "updateLive"; // 更新直播间信息
    public static final String GET_GIFT_URL = BASE + "live/gift!getGiftPage.action";      //礼物列表
    public static final String GIVE_GIFT_URL = BASE + "live/gift!givingGift.action";      //送礼
    public static final String GET_MYBALANCE_URL = BASE + "live/liveUser!getPayBalance.action";
    public static final String TELL_SERVER_DANMU = BASE + "live/gift!appPush.action";      //发弹幕
    public static final String GET_ADD_URL = BASE + "live/liveAd!getLiveAdInfos.action";       //直播间获取广告
    public static final String SAVE_LIVE_URL = HTTP_URL + "saveVideo";
    /**
     * The only constant in the userSms group.
     */
    public static final String BIND_MOB = BASE + "live/userSms!judgeBindPhone.action";
    public static final String MUSIC_URL = BASE + "live/userMusic!getMusicPage.action";      //获取音乐列表
    public static final String GET_IDENTITYINFO = BASE + "live/liveUser!getSfRzxx.action";      //获取身份认证信息

    public static final String SUBMIT_ADVICE = BASE + "live/examine!saveSuggestion.action";      //提交意见

    public static final String GET_AUCHORAUTH_INFO = BASE + "live/examine!getAnchorInfo.action";      //获取主播认证信息
    public static final String ANCHOR_AHTH = BASE + "live/examine!saveOrUpdateAnchorInfo.action";      //提交主播认证信息
    public static final String GET_PRIVATE_STATUS = BASE + "live/liveUser!getPrivacy.action";      //隐私设置信息
    public static final String SET_PRIVATE_STATUS = BASE + "live/liveUser!updatePrivacy.action";      //设置隐私设置信息
    /**
     * Push-notification settings use one read, getPushMsgInfo, and three updates, all in the
     * pushMsgSet group.
     */
    public static final String SET_PUSH_MANAGER = BASE + "live/pushMsgSet!getPushMsgInfo.action"; // 获取消息推送信息
    public static final String SET_LIVE_URL = BASE + "live/pushMsgSet!updPushMsgLiveSet.action"; // 更新直播信息通知设置
    public static final String SET_PRIVATE_RUL = BASE + "live/pushMsgSet!updPushMsgPrivateSet.action";//更新私信通知设置
    public static final String SET_FLLOWUSER_STATE = BASE + "live/pushMsgSet!setFollPushMsgState.action";//更新关注推送消息设置
    public static final String MINE_INVITATION = BASE + "live/inviteUser!getInviteUserInfo.action";//获取我邀请好友的信息
    /**
     * This pairs with GET_IDENTITYINFO: both are in the liveUser group, with get and update
     * operation names.
     */
    public static final String SET_IDENTITYINFO = BASE + "live/liveUser!updateSfRzxx.action";      //设置身份认证信息
}
