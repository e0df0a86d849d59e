/*
 * Keeps the logged-in user's profile in one eagerly created instance and mirrors it to a private
 * SharedPreferences file. writeToCache stores every field except idStatus, and getCache reloads
 * them. clearCache wipes the file and then reloads, which returns the fields in memory to their
 * defaults. A change made through a setter is lost on restart unless writeToCache runs after it.
 */
package com.bm.hellozhibo.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前登录用户的信息（单例），保存在SharedPreferences中，重启后由getCache读回。
 * 未登录时getId()为null。
 */
public class MySelfInfo {

    /**
     * These key names are the on-disk format. Renaming one makes the values already saved under it
     * unreadable, and they then load as defaults.
     */
    private static final String PREFS_NAME = "hellozhibo_myselfinfo";
    private static final String KEY_ID = "user_id";
    private static final String KEY_USER_SIG = "user_sig";
    private static final String KEY_NICK_NAME = "user_nick";
    private static final String KEY_AVATAR = "user_avatar";
    private static final String KEY_SIGN = "user_sign";
    private static final String KEY_ROOM_NUM = "user_room_num";
    private static final String KEY_QUHAO = "user_quhao";
    private static final String KEY_TQ_DJ_QH = "user_tq_dj_qh";
    private static final String KEY_USER_LEVE_ID = "user_leve_id";
    private static final String KEY_LIVE_ANIMATOR = "live_animator";

    /**
     * Created at class load, so getInstance never returns null.
     */
    private static MySelfInfo ourInstance = new MySelfInfo();

    private String id;
    private String userSig;
    private String nickName;
    private String avatar;
    private String sign;
    /**
     * Stored as an int, so it reads back as 0 when it was never saved.
     */
    private int myRoomNum;
    private String quhao;//区号
    private String TQ_DJ_QH;//特权等级
    private String userLeveId;
    private int idStatus;//1 主播，0 观众（本次进房的身份，不保存）
    private boolean bLiveAnimator;//聊天消息渐隐动画

    public static MySelfInfo getInstance() {
        return ourInstance;
    }

    private MySelfInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getMyRoomNum() {
        return myRoomNum;
    }

    public void setMyRoomNum(int myRoomNum) {
        this.myRoomNum = myRoomNum;
    }

    public String getQuhao() {
        return quhao;
    }

    public void setQuhao(String quhao) {
        this.quhao = quhao;
    }

    public String getTQ_DJ_QH() {
        return TQ_DJ_QH;
    }

    public void setTQ_DJ_QH(String TQ_DJ_QH) {
        this.TQ_DJ_QH = TQ_DJ_QH;
    }

    public String getUserLeveId() {
        return userLeveId;
    }

    public void setUserLeveId(String userLeveId) {
        this.userLeveId = userLeveId;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public boolean isbLiveAnimator() {
        return bLiveAnimator;
    }

    public void setbLiveAnimator(boolean bLiveAnimator) {
        this.bLiveAnimator = bLiveAnimator;
    }

    /**
     * 保存到本地
     */
    public void writeToCache(Context context) {
        // Saved with apply, which updates the in-memory preferences at once and writes to disk in
        // the background, so a read made right afterwards already sees the new values.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ID, id);
        editor.putString(KEY_USER_SIG, userSig);
        editor.putString(KEY_NICK_NAME, nickName);
        editor.putString(KEY_AVATAR, avatar);
        editor.putString(KEY_SIGN, sign);
        editor.putInt(KEY_ROOM_NUM, myRoomNum);
        editor.putString(KEY_QUHAO, quhao);
        editor.putString(KEY_TQ_DJ_QH, TQ_DJ_QH);
        editor.putString(KEY_USER_LEVE_ID, userLeveId);
        editor.putBoolean(KEY_LIVE_ANIMATOR, bLiveAnimator);
        editor.apply();
    }

    /**
     * 从本地读取
     */
    public void getCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Missing keys fall back to null, 0 or false, the same values a fresh instance holds.
        id = sp.getString(KEY_ID, null);
        userSig = sp.getString(KEY_USER_SIG, null);
        nickName = sp.getString(KEY_NICK_NAME, null);
        avatar = sp.getString(KEY_AVATAR, null);
        sign = sp.getString(KEY_SIGN, null);
        myRoomNum = sp.getInt(KEY_ROOM_NUM, 0);
        quhao = sp.getString(KEY_QUHAO, null);
        TQ_DJ_QH = sp.getString(KEY_TQ_DJ_QH, null);
        userLeveId = sp.getString(KEY_USER_LEVE_ID, null);
        bLiveAnimator = sp.getBoolean(KEY_LIVE_ANIMATOR, false);
    }

    /**
     * 退出登录：清除本地保存和内存中的信息
     */
    public void clearCache(Context context) {
        // The file is cleared first. Because apply has already emptied the in-memory preferences,
        // the getCache call below reads defaults and resets every saved field.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        getCache(context);
        // idStatus is never saved, so getCache leaves it alone and it is reset here by hand.
        idStatus = 0;
    }
}
