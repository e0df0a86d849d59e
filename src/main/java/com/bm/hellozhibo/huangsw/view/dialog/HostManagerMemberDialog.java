/*
 * Shows a profile card for one member with optional action labels, and handles follow and unfollow
 * itself. The constructor stores the ids, the visibility flag and the profile bean. init then
 * inflates and binds the layout, sizes it to 90% of the screen width, fills the texts and images
 * from the bean and records whether the member is already followed. Each tap is turned into an int
 * code and handed to the listener. Follow taps then post to the server and, on a status of "0",
 * flip the stored follow state and the label; report taps leave the dialog open, and the other
 * taps close it.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.ResBean;
import com.bm.hellozhibo.huangsw.afinal.bean.UserDetailBean;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.model.ChatEntity;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.utils.FastJsonUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import okhttp3.Call;

public class HostManagerMemberDialog extends Dialog implements View.OnClickListener {
    /**
     * Codes passed to customClickListener, one per tappable label; onClick compares type against
     * them to decide which taps close the dialog.
     */
    public static int INFORM_CODE = 1;
    public static int CANCLE_CODE = 2;
    public static int ATTENTION_CODE = 3;
    public static int PRIVATE_CODE = 4;
    public static int REPLY_CODE = 5;
    @Bind(R.id.tv_showmenver_inform)
    TextView tvShowmenverInform;
    @Bind(R.id.tv_showmenver_cancle)
    TextView tvShowmenverCancle;
    @Bind(R.id.roundimg_showmember_avadar)
    SimpleDraweeView roundimgShowmemberAvadar;
    @Bind(R.id.tv_showmember_attention)
    TextView tvShowmemberAttention;
    @Bind(R.id.tv_showmember_private)
    TextView tvShowmemberPrivate;
    @Bind(R.id.tv_showmenver_reply)
    TextView tvShowmenverReply;
    @Bind(R.id.img_hostmanagermember_level)
    SimpleDraweeView imgHostmanagermemberLevel;
    @Bind(R.id.tv_hostmanager_name)
    TextView tvHostmanagerName;
    @Bind(R.id.tv_hostmanager_userid)
    TextView tvHostmanagerUserid;
    @Bind(R.id.tv_hostmanager_location)
    TextView tvHostmanagerLocation;
    @Bind(R.id.tv_hostmanager_renzhenginfo)
    TextView tvHostmanagerRenzhenginfo;
    @Bind(R.id.tv_hostmanager_sign)
    TextView tvHostmanagerSign;
    @Bind(R.id.tv_hostmanager_earnings)
    TextView tvHostmanagerEarnings;
    @Bind(R.id.tv_hostmanager_fans)
    TextView tvHostmanagerFans;
    @Bind(R.id.tv_hostmanager_gives)
    TextView tvHostmanagerGives;
    @Bind(R.id.tv_hostmanager_hmoney)
    TextView tvHostmanagerHmoney;
    private customClickListener listener;
    /**
     * Holds the code of the latest handled tap, and keeps its old value if a view with another id
     * reaches onClick.
     */
    private int type;
    private Context mContext;
    private ChatEntity memberInfoBean;
    private boolean isShow;
    /**
     * userID is sent as fromUserId and lookID as toUserId in both the follow and the unfollow
     * request.
     */
    private String userID;
    private String lookID;
    private UserDetailBean userDetailBean;
    /**
     * Current follow state: set in init from the bean and flipped only after a request succeeds.
     * It picks which request the next follow tap sends.
     */
    private boolean isAttention;

    /**
     * context must be an Activity, since init casts it to read the screen width, and
     * userDetailBean must be non-null, since init calls getUserInfo on it.
     */
    public HostManagerMemberDialog(Context context, int themeResId, String userID, String lookID, boolean isShow, UserDetailBean userDetailBean) {
        super(context, themeResId);
        this.userID = userID;
        this.lookID = lookID;
        mContext = context;
        this.isShow = isShow;
        this.userDetailBean = userDetailBean;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hostmanagermember_layout, null);
        ButterKnife.bind(this, view);
        // setRoundAsCircle overrides the corner radius, making the avatar a circle with a 5-pixel
        // border.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0f);
        roundingParams.setBorder(Color.parseColor("#FFD500"), 5.0f);
        roundingParams.setRoundAsCircle(true);
        roundimgShowmemberAvadar.getHierarchy().setRoundingParams(roundingParams);
        RoundingParams levelParams = RoundingParams.fromCornersRadius(5.0f);
        levelParams.setRoundAsCircle(true);
        imgHostmanagermemberLevel.getHierarchy().setRoundingParams(levelParams);
        // Example: on a screen 1080 pixels wide, the content gets (int)(1080 * 0.9) = 972 pixels
        // of width, and its height wraps the content.
        int width = (int) (CommonTools.getScreenWidth((Activity) mContext) * 0.9);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(view, layoutParams);
        // INVISIBLE rather than GONE keeps the space of the four action labels in the layout; the
        // cancel label stays visible in both cases.
        if (isShow) {
            tvShowmenverInform.setVisibility(View.VISIBLE);
            tvShowmemberAttention.setVisibility(View.VISIBLE);
            tvShowmemberPrivate.setVisibility(View.VISIBLE);
            tvShowmenverReply.setVisibility(View.VISIBLE);
        } else {
            tvShowmenverInform.setVisibility(View.INVISIBLE);
            tvShowmemberAttention.setVisibility(View.INVISIBLE);
            tvShowmemberPrivate.setVisibility(View.INVISIBLE);
            tvShowmenverReply.setVisibility(View.INVISIBLE);
        }
        tvShowmenverInform.setOnClickListener(this);
        tvShowmenverCancle.setOnClickListener(this);
        tvShowmemberAttention.setOnClickListener(this);
        tvShowmemberPrivate.setOnClickListener(this);
        tvShowmenverReply.setOnClickListener(this);
        UserDetailBean.UserInfoBean userInfoBean = userDetailBean.getUserInfo();
        // With no user info, the profile views keep what the layout gives them; only the follow
        // label below is still set.
        if (userInfoBean != null) {
            Uri uri = Uri.parse(userInfoBean.getHeadimgsrc());
            roundimgShowmemberAvadar.setImageURI(uri);
            Uri levelUri = Uri.parse(userInfoBean.getLevelImg());
            imgHostmanagermemberLevel.setImageURI(levelUri);
            tvHostmanagerName.setText(userInfoBean.getNickname());
            tvHostmanagerUserid.setText("ID:" + userInfoBean.getUserid());
            tvHostmanagerSign.setText(userInfoBean.getUsersignature());
            // Each count falls back to "0" when the bean's string is null or empty. The earnings
            // view is the one that shows the follow count.
            tvHostmanagerEarnings.setText("关注：" + (TextUtils.isEmpty(userInfoBean.getGzsl()) ? "0" : userInfoBean.getGzsl()));
            tvHostmanagerFans.setText("粉丝：" + (TextUtils.isEmpty(userInfoBean.getFanscount()) ? "0" : userInfoBean.getFanscount()));
            tvHostmanagerGives.setText("送出：" + (TextUtils.isEmpty(userInfoBean.getSendTicket()) ? "0" : userInfoBean.getSendTicket()));
            tvHostmanagerHmoney.setText("H币：" + (TextUtils.isEmpty(userInfoBean.getReceiveHcoin()) ? "0" : userInfoBean.getReceiveHcoin()));
            // ZbFlag values "1", "2" and "3" pick pending, verified and failed; any other value,
            // null included, shows unverified.
            if ("1".equals(userInfoBean.getZbFlag())) {
                tvHostmanagerRenzhenginfo.setText("认证：待审核");
            } else if ("2".equals(userInfoBean.getZbFlag())) {
                tvHostmanagerRenzhenginfo.setText("认证：已认证");
            } else if ("3".equals(userInfoBean.getZbFlag())) {
                tvHostmanagerRenzhenginfo.setText("认证：认证失败");
            } else {
                tvHostmanagerRenzhenginfo.setText("认证：未认证");
            }
        }
        // Only the exact string "Y" counts as already followed; null or any other value starts in
        // the not-followed state.
        if ("Y".equals(userDetailBean.getLookUserGz())) {
            tvShowmemberAttention.setText("已关注");
            isAttention = true;
        } else {
            tvShowmemberAttention.setText("关注");
            isAttention = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_showmenver_inform:
                type = INFORM_CODE;
                break;
            case R.id.tv_showmenver_cancle:
                type = CANCLE_CODE;
                break;
            case R.id.tv_showmember_attention:
                type = ATTENTION_CODE;
                break;
            case R.id.tv_showmember_private:
                type = PRIVATE_CODE;
                break;
            case R.id.tv_showmenver_reply:
                type = REPLY_CODE;
                break;
        }
        // Without a listener, the tap is ignored completely: no request is sent, and even cancel
        // leaves the dialog open.
        if (listener != null) {
            // The listener hears about every tap, follow included, before this dialog acts on it.
            listener.setCustomClickListener(type);
            // Report and follow taps keep the dialog open; report does nothing more here, while
            // follow runs the request below.
            if (type == INFORM_CODE || type == ATTENTION_CODE) {
                if (type == ATTENTION_CODE) {
                    // Example: with isAttention true, the unfollow request is sent; a reply with
                    // status "0" sets it to false and the label back to 关注, so the next tap sends
                    // the follow request.
                    if (isAttention) {
                        OkHttpUtils.post()
                                .url("https://203.0.113.10:8089/liveInterface/live/followUser!cancelFollowUserInfo.action")
                                .addParams("fromUserId", userID)
                                .addParams("toUserId", lookID)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed request only shows a toast; isAttention and the label
                                // stay as they were, so another tap repeats the same request.
                                MyToastUtil.show(mContext, "请求失败");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // An empty body changes nothing and shows no message; a status
                                // other than "0" shows the server's msg and keeps the old state.
                                if (!TextUtils.isEmpty(response)) {
                                    ResBean resBean = FastJsonUtils.parseObject(response, ResBean.class);
                                    if ("0".equals(resBean.getStatus())) {
                                        isAttention = false;
                                        tvShowmemberAttention.setText("关注");
                                    } else {
                                        MyToastUtil.show(mContext, resBean.getMsg());
                                    }
                                }
                            }
                        });
                    } else {
                        OkHttpUtils.post()
                                .url("https://203.0.113.10:8089/liveInterface/live/followUser!addFollowUserInfo.action")
                                .addParams("fromUserId", userID)
                                .addParams("toUserId", lookID)
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                MyToastUtil.show(mContext, "请求失败");
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                if (!TextUtils.isEmpty(response)) {
                                    ResBean resBean = FastJsonUtils.parseObject(response, ResBean.class);
                                    if ("0".equals(resBean.getStatus())) {
                                        isAttention = true;
                                        tvShowmemberAttention.setText("已关注");
                                    } else {
                                        MyToastUtil.show(mContext, resBean.getMsg());
                                    }

                                }
                            }
                        });
                    }
                }
            } else {
                // Cancel, private and reply taps close the dialog after the listener has run.
                dismiss();
            }
        }
    }

    public void setCustomClickListener(customClickListener listener) {
        this.listener = listener;
    }

    public interface customClickListener {
        void setCustomClickListener(int type);
    }

}
