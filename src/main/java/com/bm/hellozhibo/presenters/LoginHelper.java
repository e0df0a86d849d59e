/*
 * Logs the user in to the Tencent IM service, saves their details in the shared MySelfInfo
 * singleton, then fetches nickname and avatar from the user-center endpoint before reporting
 * success; logout clears the saved details. Login runs as a chain of callbacks: imLogin, then IM
 * onSuccess, then loadProfile, then loginDone, and both HTTP outcomes end in loginDone. The
 * constructor used decides which view is set; the other stays null, so its callbacks are skipped.
 * onDestory nulls the context and views, so late callbacks reach no page and skip cache writes.
 */
package com.bm.hellozhibo.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.bm.hellozhibo.bean.UserCenterBean;
import com.bm.hellozhibo.huangsw.event.MessageEvent;
import com.bm.hellozhibo.huangsw.event.RefreshEvent;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.viewinface.LoginView;
import com.bm.hellozhibo.presenters.viewinface.LogoutView;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.URLConstants;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;

import okhttp3.Call;

/**
 * 登录IM和退出登录
 */
public class LoginHelper extends Presenter {

    private static final String TAG = "LoginHelper";

    private Context mContext;
    private LoginView mLoginView;
    private LogoutView mLogoutView;

    public LoginHelper(Context context, LoginView loginView) {
        mContext = context;
        mLoginView = loginView;
    }

    public LoginHelper(Context context, LogoutView logoutView) {
        mContext = context;
        mLogoutView = logoutView;
    }

    /**
     * 登录IM，成功后保存本人信息
     *
     * @param id         用户id
     * @param sig        IM签名
     * @param roomNum    本人的房间号
     * @param quhao      区号
     * @param tqdjqh     特权等级
     * @param userLeveId 用户等级
     */
    public void imLogin(final String id, final String sig, final String roomNum, final String quhao,
                        final String tqdjqh, final String userLeveId) {
        TIMManager.getInstance().login(id, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "IM login failed: " + code + " " + desc);
                if (mLoginView != null) {
                    mLoginView.loginFail();
                }
            }

            @Override
            public void onSuccess() {
                MySelfInfo info = MySelfInfo.getInstance();
                // Clearing here means a failed profile fetch leaves the name empty, so loginDone
                // skips pushing the previous user's name and face to IM.
                if (!id.equals(info.getId())) {
                    //换了用户：上一个用户的昵称头像不再沿用
                    info.setNickName(null);
                    info.setAvatar(null);
                }
                info.setId(id);
                info.setUserSig(sig);
                // A null or non-numeric room number falls back to 0; for example "1234" gives 1234
                // and "" gives 0.
                try {
                    info.setMyRoomNum(Integer.parseInt(roomNum));
                } catch (NumberFormatException e) {
                    info.setMyRoomNum(0);
                }
                info.setQuhao(quhao);
                info.setTQ_DJ_QH(tqdjqh);
                info.setUserLeveId(userLeveId);
                if (mContext != null) {
                    info.writeToCache(mContext);
                }
                // The view is only notified after the profile step, not right after the IM login.
                loadProfile(id);
            }
        });
    }

    /**
     * 从服务器取本人的昵称头像，存入本人信息并设为IM资料（直播间聊天等处显示的名字和头像）；取不到时沿用保存的
     */
    private void loadProfile(String id) {
        // Form POST with userId and flag=1; a network error, non-2xx status or read failure ends
        // in onError, which still completes the login using whatever MySelfInfo already holds.
        OkHttpUtils.post().url(URLConstants.USERCENTER_INFO).addParams("userId", id).addParams("flag", "1").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loginDone();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        UserCenterBean bean = FastJsonUtils.parseObject(response, UserCenterBean.class);
                        // FastJsonUtils returns null for malformed JSON; only status "0" with a
                        // userInfo object updates the profile.
                        if (bean != null && "0".equals(bean.getStatus()) && bean.getUserInfo() != null) {
                            MySelfInfo info = MySelfInfo.getInstance();
                            info.setNickName(bean.getUserInfo().getNickname());
                            info.setAvatar(bean.getUserInfo().getHeadimgsrc());
                            if (mContext != null) {
                                info.writeToCache(mContext);
                            }
                        }
                        loginDone();
                    }
                });
    }

    /**
     * Pushes the saved name and face to IM only when they are non-empty; those calls are
     * asynchronous and their failures are only logged, so loginSucc does not wait for them.
     */
    private void loginDone() {
        MySelfInfo info = MySelfInfo.getInstance();
        //本人的昵称头像作为IM资料
        if (!TextUtils.isEmpty(info.getNickName())) {
            TIMFriendshipManager.getInstance().setNickName(info.getNickName(), logCallBack("setNickName"));
        }
        if (!TextUtils.isEmpty(info.getAvatar())) {
            TIMFriendshipManager.getInstance().setFaceUrl(info.getAvatar(), logCallBack("setFaceUrl"));
        }
        //开始接收新消息，会话列表按新用户刷新
        MessageEvent.getInstance();
        RefreshEvent.getInstance().onRefresh();
        if (mLoginView != null) {
            mLoginView.loginSucc();
        }
    }

    /**
     * 退出IM，清除本人信息
     */
    public void imLogout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "IM logout failed: " + code + " " + desc);
                if (mLogoutView != null) {
                    mLogoutView.logoutFail();
                }
            }

            @Override
            public void onSuccess() {
                // Without a context (after onDestory) the cache is not cleared, but the refresh
                // and callback still run.
                if (mContext != null) {
                    MySelfInfo.getInstance().clearCache(mContext);
                }
                RefreshEvent.getInstance().onRefresh();
                if (mLogoutView != null) {
                    mLogoutView.logoutSucc();
                }
            }
        });
    }

    /**
     * Adapter for fire-and-forget IM calls: an error is logged with the operation name, and
     * success does nothing.
     */
    private static TIMCallBack logCallBack(final String what) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, what + " failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
            }
        };
    }

    @Override
    public void onDestory() {
        // Dropping these references stops pending IM and HTTP callbacks from touching a destroyed
        // page.
        mContext = null;
        mLoginView = null;
        mLogoutView = null;
    }
}
