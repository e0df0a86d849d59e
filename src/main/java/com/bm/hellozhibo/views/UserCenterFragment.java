/*
 * Shows the signed-in user's profile page. It binds its views with ButterKnife, sizes the header
 * from the screen width, and reloads data each time the fragment resumes. requestPersonInfoData
 * posts the user id to the server and parses the JSON reply into a UserCenterBean kept in
 * mUserCenterBean. On status "0" it fills the texts and images through setUserInfo; it also
 * fetches the user's own profile from the Tencent IM SDK and only logs it. Clicks on the bound
 * views all reach onClick, which opens another activity. Several of those jumps work only once a
 * successful reply is held, and they pass values from it as extras.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.UserCenterBean;
import com.bm.hellozhibo.huangsw.activity.PersonMessageActivity;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

/**
 * The bound fields have no access modifier so the binder class in the same package can assign and
 * clear them.
 */
public class UserCenterFragment extends Fragment {

    @Bind(R.id.m_layout_head)
    RelativeLayout mLayoutHead;
    @Bind(R.id.m_layout01)
    LinearLayout mLayout01;
    @Bind(R.id.m_img_setting)
    ImageView mImgSetting;
    @Bind(R.id.m_img_chate)
    ImageView mImgChate;
    @Bind(R.id.m_tv_cares)
    TextView mTvCares;
    @Bind(R.id.m_tv_funs)
    TextView mTvFuns;
    @Bind(R.id.m_tv_live)
    TextView mTvLive;
    @Bind(R.id.m_tv_level)
    TextView mTvLevel;
    @Bind(R.id.m_tv_tequan)
    TextView mTvTequan;
    @Bind(R.id.m_layout21)
    RelativeLayout mLayout21;
    @Bind(R.id.m_layout22)
    RelativeLayout mLayout22;
    @Bind(R.id.m_layout30)
    LinearLayout mLayout30;
    @Bind(R.id.m_layout31)
    LinearLayout mLayout31;
    @Bind(R.id.m_layout32)
    LinearLayout mLayout32;
    @Bind(R.id.m_layout33)
    LinearLayout mLayout33;
    @Bind(R.id.m_img_photo)
    CircleImageView mImgPhoto;
    @Bind(R.id.m_tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.m_tv_id)
    TextView mTvId;
    @Bind(R.id.m_tv_signature)
    TextView mTvSignature;
    @Bind(R.id.m_tv_zbrz)
    TextView mTvZbrz;
    @Bind(R.id.m_tv_income)
    TextView mTvIncome;
    @Bind(R.id.m_tv_rest)
    TextView mTvRest;
    @Bind(R.id.m_img_level)
    ImageView mImgLevel;
    @Bind(R.id.m_view_progress)
    View mViewProgress;
    @Bind(R.id.m_tv_progress)
    TextView mTvProgress;
    @Bind(R.id.m_img_glass)
    ImageView mImgGlass;

    /**
     * Kept so showToast can cancel the toast still on screen before showing the next one.
     */
    private Toast mToast;
    /**
     * Null until the first reply is parsed, then replaced by every later reply, including failed
     * ones. The jump methods read it to decide whether to open their screen.
     */
    private UserCenterBean mUserCenterBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means the layout_ attributes of the XML root are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_usercenter, null, false);
        // Binding has to come before setHeadLayout, which reads mLayoutHead.
        ButterKnife.bind(this, view);
        setHeadLayout();//设置头部高度
        return view;
    }

    /**
     * Makes the header as wide as the screen and three fifths as tall. Multiplying before dividing
     * keeps integer precision: 1080 px wide gives 3240 / 5 = 648 px, and 1079 px gives 3237 / 5 =
     * 647 px.
     */
    private void setHeadLayout() {
        DisplayMetrics dm = new DisplayMetrics();
        // getActivity is dereferenced directly, so this works only while the fragment is attached,
        // which holds during onCreateView.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = mLayoutHead.getLayoutParams();
        params.height = 3 * displayWidth / 5;
        params.width = displayWidth;
        mLayoutHead.setLayoutParams(params);
        mLayoutHead.setLayoutParams(params);
        mLayoutHead.setLayoutParams(params);
    }

    public void requestPersonInfoData() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the MySelfInfo singleton and is read fresh on every call.
        params.put("userId", MySelfInfo.getInstance().getId());
        params.put("flag", "1");
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!getUserInfo.action")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // On failure the error is only logged, so the view keeps whatever values it
                    // last showed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(getClass().getName(), "-------------后台服务停止或者手机网络无连接-----------");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(getClass().getName(), response);
                        if (getView() == null) {//界面已销毁（控件已解绑），不再更新
                            return;
                        }
                        // The reply is compared to "0" through the parsed object, so the server is
                        // expected to send a status field every time.
                        mUserCenterBean = new Gson().fromJson(response, UserCenterBean.class);
                        if (mUserCenterBean.getStatus().equals("0")) {
                            setUserInfo(mUserCenterBean);
                        } else {
                            // Any status other than "0" shows the server's msg. showToast ignores
                            // an empty msg, so a failed reply without one changes nothing on
                            // screen.
                            showToast(mUserCenterBean.getMsg());
                        }
                    }
                });

        // This runs independently of the HTTP request above, and its result is only written to the
        // log, never shown.
        TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
            @Override
            public void onError(int code, String desc) {
                Log.e("UserCenterFragment", "getSelfProfile failed: " + code + " desc");
            }

            @Override
            public void onSuccess(TIMUserProfile result) {
                Log.e("UserCenterFragment", "getSelfProfile succ");
                Log.e("UserCenterFragment", "identifier: " + result.getIdentifier()
                        + " nickName: " + result.getNickName()
                        + " remark: " + result.getRemark()
                        + " allow: " + result.getAllowType());
            }
        });
    }

    /**
     * Does nothing when the bean or its user info is null. Empty counts are shown as "0", so an
     * empty fanscount renders as "粉丝 0". The level name is checked only for null, so an empty
     * level name renders with nothing after the label.
     */
    public void setUserInfo(UserCenterBean userCenterBean) {
        if (userCenterBean != null && userCenterBean.getUserInfo() != null) {
            mTvNickName.setText(userCenterBean.getUserInfo().getNickname());
            mTvId.setText("ID: " + userCenterBean.getUserInfo().getUserid());
            mTvSignature.setText("个性签名: " + userCenterBean.getUserInfo().getUsersignature());
            // The arguments follow setSpecialInfo's order: follow count, fan count, live count,
            // level name.
            setSpecialInfo(TextUtils.isEmpty(userCenterBean.getUserInfo().getGzsl()) ?
                            "0" : userCenterBean.getUserInfo().getGzsl()
                    , TextUtils.isEmpty(userCenterBean.getUserInfo().getFanscount()) ? "0" : userCenterBean.getUserInfo().getFanscount()
                    , TextUtils.isEmpty(userCenterBean.getUserInfo().getLivecount()) ? "0" : userCenterBean.getUserInfo().getLivecount()
                    , (userCenterBean.getUserInfo().getLevelName() == null ? "0" : userCenterBean.getUserInfo().getLevelName()));
            setZbrzState(mTvZbrz, userCenterBean.getUserInfo().getZbFlag());
            // An empty balance yields "0H票". Earnings below get the same treatment with the "H币"
            // suffix.
            mTvRest.setText((TextUtils.isEmpty(userCenterBean.getUserInfo().getBalance()) ?
                    "0" : userCenterBean.getUserInfo().getBalance()) + "H票");
            mTvIncome.setText((TextUtils.isEmpty(userCenterBean.getUserInfo().getEarnings()) ?
                    "0" : userCenterBean.getUserInfo().getEarnings()) + "H币");
            // The head image is loaded twice, once into the round avatar and once blurred with
            // radius 8 into mImgGlass behind it. Both loads fall back to cover_background on
            // error.
            Glide.with(getActivity())
                    .load(userCenterBean.getUserInfo().getHeadimgsrc())
                    .priority(Priority.HIGH)
                    .error(R.mipmap.cover_background)
                    .into(mImgPhoto);
            Glide.with(getActivity())
                    .load(userCenterBean.getUserInfo().getHeadimgsrc())
                    .bitmapTransform(new BlurTransformation(getActivity(), 8))
                    .priority(Priority.IMMEDIATE)
                    .error(R.mipmap.cover_background)
                    .into(mImgGlass);
            // Skipping the memory cache while caching ALL on disk means the level icon is read
            // back from disk each time instead of being held in memory.
            Glide.with(getActivity())
                    .load(userCenterBean.getUserInfo().getLevelImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 避免图片重复加载
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.cover_background)
                    .error(R.mipmap.cover_background)
                    .into(mImgLevel);
            // The progress text is fixed at "0%" and the bar hidden, whatever data came back.
            mTvProgress.setText("0%");
            mViewProgress.setVisibility(View.GONE);
        }
    }

    /**
     * An empty flag leaves the text unchanged, and so does any number outside 0–3. For example "2"
     * becomes "已认证". A non-numeric flag makes Integer.valueOf throw NumberFormatException.
     */
    private void setZbrzState(TextView zbrz, String zbFlag) {

        if (!TextUtils.isEmpty(zbFlag)) {

            switch (Integer.valueOf(zbFlag)) {
                //主播认证状态：0未申请；1待审核；2正常（已认证）；3审核失败
                case 0:
                    zbrz.setText("未认证");
                    break;
                case 1:
                    zbrz.setText("待审核");
                    break;
                case 2:
                    zbrz.setText("已认证");
                    break;
                case 3:
                    zbrz.setText("认证失败");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * The three counts use a dark grey colour and the level uses orange. Only the value part is
     * coloured.
     */
    private void setSpecialInfo(String follows, String funs, String liveCounts, String levels) {
        setTextStyle(mTvCares, "关注 ", follows, "#333333");
        setTextStyle(mTvFuns, "粉丝 ", funs, "#333333");
        setTextStyle(mTvLive, "直播数 ", liveCounts, "#333333");
        setTextStyle(mTvLevel, "我的等级: ", levels, "#FF8C2F");
    }

    /**
     * The span covers only the value, from the end of the prefix to the end of the whole string.
     * With "关注 " (3 chars) and "12", the text "关注 12" is coloured over [3, 5). A null TextView is
     * skipped.
     */
    private void setTextStyle(TextView tv, String prefix, String value, String hex) {
        if (tv != null) {
            SpannableString spannableString = new SpannableString(prefix + value);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(hex)), prefix.length(), (prefix + value).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        }
    }

    /**
     * Reloading on every resume refreshes the page after the user comes back from another screen,
     * such as the profile or earnings pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestPersonInfoData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null and getView() returns null. The response
        // callback checks getView() for this reason before touching any view.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.m_layout01, R.id.m_img_photo, R.id.m_img_setting, R.id.m_img_chate,
            R.id.m_tv_cares, R.id.m_tv_funs, R.id.m_tv_live, R.id.m_tv_level
            , R.id.m_tv_tequan, R.id.m_layout21, R.id.m_layout22,
            R.id.m_layout30, R.id.m_layout31, R.id.m_layout32, R.id.m_layout33})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_layout01:
            case R.id.m_img_photo:
                jumpToPersonInfoActivity();
                break;
            case R.id.m_img_setting:
                jumpIntoSetSettingsActivity();
                break;
            case R.id.m_img_chate:
                Intent intent = new Intent(getActivity(), PersonMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.m_tv_cares:
                jumtoMineCareActivity();
                break;
            case R.id.m_tv_funs:
                jumpIntoFunsListActivity();
                break;
            case R.id.m_tv_live:
                jumpToLivesListActivity();
                break;
            case R.id.m_tv_tequan:
                jumpIntoMinePrivilegeActivity();
                break;
            case R.id.m_layout21:
                jumpIntoMyEarningsActivity();
                break;
            case R.id.m_layout22:
                jumpIntoMyBalanceActivity();
                break;
            case R.id.m_layout30:
                jumpIntoWealthyListActivity();
                break;
            case R.id.m_layout31:
                jumpIntoMyInvitationActivity();
                break;
            case R.id.m_layout32:
                jumpIntoAnchorAuthActivity();
                break;
            case R.id.m_layout33:
                jumpIntoMinePrivateSetActivity();
                break;
        }
    }

    private void jumpIntoMinePrivilegeActivity() {
        Intent intent = new Intent(getActivity(), MinePrivilegeActivity.class);
        startActivity(intent);
    }

    private void jumpIntoMyInvitationActivity() {
        Intent intent = new Intent(getActivity(), MyInvitationActivity.class);
        startActivity(intent);
    }

    private void jumpIntoSetSettingsActivity() {
        Intent intent = new Intent(getActivity(), SetSettingsActivity.class);
        startActivity(intent);
    }

    private void jumpIntoMinePrivateSetActivity() {
        Intent intent = new Intent(getActivity(), MinePrivateSetActivity.class);
        startActivity(intent);
    }

    private void jumpIntoWealthyListActivity() {
        Intent intent = new Intent(getActivity(), WealthyListActivity.class);
        // The wealth list receives the user's id plus an isFromUserCenter flag set to true.
        intent.putExtra("userId", MySelfInfo.getInstance().getId());
        intent.putExtra("isFromUserCenter", true);
        startActivity(intent);
    }

    private void jumpIntoMyBalanceActivity() {
        Intent intent = new Intent(getActivity(), MyBalanceActivity.class);
        startActivity(intent);
    }

    private void jumpIntoMyEarningsActivity() {
        // Until a reply with status "0" has arrived, a click here is ignored. Earnings are passed
        // as a string, with "0" in place of an empty value.
        if (null != mUserCenterBean && "0".equals(mUserCenterBean.getStatus())) {
            Intent intent = new Intent(getActivity(), MyEarningsActivity.class);
            intent.putExtra("earning", TextUtils.isEmpty(mUserCenterBean.getUserInfo().getEarnings()) ? "0" : mUserCenterBean.getUserInfo().getEarnings());
            startActivity(intent);
        }
    }

    private void jumpIntoAnchorAuthActivity() {
        if (null != mUserCenterBean && "0".equals(mUserCenterBean.getStatus())) {
            Intent intent = new Intent(getActivity(), AnchorAuthActivity.class);
            // The raw zbFlag string is passed on unchanged, with no empty check.
            intent.putExtra("flag", mUserCenterBean.getUserInfo().getZbFlag());
            startActivity(intent);
        }
    }

    private void jumpToLivesListActivity() {
        if (null != mUserCenterBean && "0".equals(mUserCenterBean.getStatus())) {

            Intent intent = new Intent(getActivity(), MineLiveListActivity.class);
            // The live count is passed as a string, with "0" in place of an empty value, the same
            // value shown on mTvLive.
            intent.putExtra("count", TextUtils.isEmpty(mUserCenterBean.getUserInfo().getLivecount()) ? "0" : mUserCenterBean.getUserInfo().getLivecount());
            startActivity(intent);
        }
    }

    private void jumpIntoFunsListActivity() {
        if (null != mUserCenterBean && "0".equals(mUserCenterBean.getStatus())) {
            Intent intent = new Intent(getActivity(), FunsListActivity.class);
            intent.putExtra("userId", MySelfInfo.getInstance().getId());
            startActivity(intent);
        }
    }

    private void jumtoMineCareActivity() {
        if (null != mUserCenterBean && "0".equals(mUserCenterBean.getStatus())) {
            Intent intent = new Intent(getActivity(), CaresActivity.class);
            intent.putExtra("userId", MySelfInfo.getInstance().getId());
            startActivity(intent);
        }
    }

    private void jumpToPersonInfoActivity() {
        Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
        startActivity(intent);
    }

    /**
     * An empty message is ignored. The application context lets the toast outlive the activity,
     * but getActivity() must still be non-null when this is called.
     */
    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (null != mToast) {
                mToast.cancel();
            }
            mToast = Toast.makeText(this.getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT);

            mToast.show();
        }
    }
}
