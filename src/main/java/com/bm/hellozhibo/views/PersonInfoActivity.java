/*
 * Shows the signed-in user's profile and lets each row be edited, either in a separate screen or
 * directly through a picker. On creation it binds views and posts a profile request; the parsed
 * UserCenterBean is kept in mUserCenterBean, filled into the views, and later read by the row
 * handlers to pre-fill editor screens. Emotion and home town choices are posted straight to the
 * update endpoint. The avatar row drives a chain of activity results: camera or album, then a crop
 * into a file, then a multipart upload. onActivityResult also refreshes rows from editor results
 * and re-fetches the profile when a certification screen returns its code.
 */
package com.bm.hellozhibo.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.HomeTownBean;
import com.bm.hellozhibo.bean.LoginUpdateUserInfoBean;
import com.bm.hellozhibo.bean.UserCenterBean;
import com.bm.hellozhibo.levin.UploadImageDialog;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * showToast, TAG and the progress dialog helpers used throughout come from the superclass chain.
 */
public class PersonInfoActivity extends BaseActivity {

    /**
     * Request code for the camera capture. Together with FROM_PHOTO and RESIZE_REQUEST_CODE, it is
     * checked only inside the RESULT_OK branch of onActivityResult.
     */
    private static final int TAKE_PHOTO = 11;
    /**
     * Created on first use and reused; its choices and listener are set again on every open.
     */
    private OptionsPickerView mEmotionPickView;
    /**
     * Holds the latest update response and is only read inside the callback that assigns it.
     */
    private LoginUpdateUserInfoBean mEmotonBean;
    /**
     * Parsed again from the bundled hometown asset each time the picker opens, not cached between
     * opens.
     */
    private HomeTownBean mHomeTownBean;

    private static final int FROM_PHOTO = 21;

    /**
     * This tag is attached only to the profile fetch, so onDestroy can cancel that request by
     * name. The update and upload requests carry no tag.
     */
    private static final String REQUEST_PERSON_INFO = "requesttogetpersoninfo";

    /**
     * 裁剪图片
     */
    private static final int RESIZE_REQUEST_CODE = 31;

    /**
     * 上传图片的名称
     */
    private static final String IMAGE_FILE_NAME = "hellolivep" + System.currentTimeMillis() + ".jpg";

    //编辑昵称
    private static final int EDIT_NICKNAME = 1;
    //选择性别
    private static final int SET_SEX = 2;
    //编辑职业
    private static final int EDIT_PROFESSION = 3;
    //编辑年龄
    private static final int EDIT_AGE = 4;
    //设置身份认证
    private static final int SET_SFRZ = 26;
    //设置主播认证
    private static final int SET_ZBRZ = 28;

    /**
     * 个人信息bean
     */
    private UserCenterBean mUserCenterBean;
    /**
     * 设置家乡
     */
    private OptionsPickerView mHometownPickView;
    /**
     * Crop output location, set by resizeImage and read by requestTouploadImg and by the avatar
     * reload after upload. An upload therefore relies on a crop having run in this activity
     * instance.
     */
    private Uri photoUri;
    /**
     * 上传图片对话框
     */
    private UploadImageDialog mUploadImgDialog;
    /**
     * These fields are filled by the generated binder during ButterKnife.bind and are null until
     * onCreate binds them.
     */
    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_layout10)
    LinearLayout mLayout10;
    @Bind(R.id.m_layout12)
    LinearLayout mLayout12;
    @Bind(R.id.m_layout13)
    LinearLayout mLayout13;
    @Bind(R.id.m_layout14)
    LinearLayout mLayout14;
    @Bind(R.id.m_layout15)
    LinearLayout mLayout15;
    @Bind(R.id.m_layout16)
    LinearLayout mLayout16;
    @Bind(R.id.m_layout17)
    LinearLayout mLayout17;
    @Bind(R.id.m_layout18)
    LinearLayout mLayout18;
    @Bind(R.id.m_layout19)
    LinearLayout mLayout19;
    @Bind(R.id.m_layout20)
    LinearLayout mLayout20;
    /**
     * The avatar row is a RelativeLayout, unlike the other rows; the binder casts to exactly this
     * type.
     */
    @Bind(R.id.m_layout21)
    RelativeLayout mLayout21;
    @Bind(R.id.m_img_photo)
    CircleImageView mImgPhoto;
    @Bind(R.id.m_tv_id)
    TextView mTvId;
    @Bind(R.id.m_tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.m_tv_sex)
    TextView mTvSex;
    @Bind(R.id.m_tv_profession)
    TextView mTvProfession;
    @Bind(R.id.m_tv_signature)
    TextView mTvSignature;
    @Bind(R.id.m_tv_invitor_nickname)
    TextView mTvInvitorNickname;
    @Bind(R.id.m_tv_age)
    TextView mTvAge;
    @Bind(R.id.m_tv_emotion)
    TextView mTvEmotion;
    @Bind(R.id.m_img_level)
    ImageView mImgLevel;
    @Bind(R.id.m_tv_home_town)
    TextView mTvHomeTown;
    @Bind(R.id.m_tv_sfrz)
    TextView mTvSfrz;
    @Bind(R.id.m_tv_zbrz)
    TextView mTvZbrz;

    /**
     * requestWindowFeature must come before setContentView, because the platform rejects it once
     * content is set. Binding must follow setContentView so the ids resolve before initView
     * touches mTvTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets the title and starts the only automatic network call; every data row stays at its
     * layout default until the response arrives.
     */
    private void initView() {
        mTvTitle.setText(this.getString(R.string.personinfo_str0));
        requestPerSonInfoData();
    }


    /**
     * 请求个人信息数据
     */
    private void requestPerSonInfoData() {
        // The profile requested is the one for the session singleton's id. The flag parameter is
        // fixed at "1".
        Map<String, String> _params = new HashMap<>();
        _params.put("userId", MySelfInfo.getInstance().getId());
        _params.put("flag", "1");
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!getUserInfo.action")
                .params(_params)
                .tag(REQUEST_PERSON_INFO)
                .build()
                .execute(new StringCallback() {
                    // A failure is only logged. The views keep their defaults and mUserCenterBean
                    // keeps its previous value, so after a failed first load the edit rows that
                    // check the bean do nothing.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(getClass().getName(), "-------------后台服务停止或者手机网络无连接-----------");
                    }

                    // Status "0" means success, as in the other callbacks; any other status shows
                    // the server's msg. The bean is stored before the check, so row handlers can
                    // read it even when the status is not "0".
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(getClass().getName(), response);
                        mUserCenterBean = new Gson().fromJson(response, UserCenterBean.class);
                        if (mUserCenterBean.getStatus().equals("0")) {
                            setUserInfo(mUserCenterBean);
                        } else {
                            showToast(mUserCenterBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置用户信息
     *
     * @param _userCenterBean
     */
    private void setUserInfo(UserCenterBean _userCenterBean) {
        // Both images fall back to cover_background when loading fails. DiskCacheStrategy.ALL
        // keeps both the source and the resized copy for later visits.
        if (_userCenterBean != null) {
            Glide
                    .with(this)
                    .load(_userCenterBean.getUserInfo().getHeadimgsrc())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.cover_background)
                    .into(mImgPhoto);
            Glide
                    .with(this)
                    .load(_userCenterBean.getUserInfo().getLevelImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.cover_background)
                    .into(mImgLevel);
            mTvId.setText("ID " + _userCenterBean.getUserInfo().getUserid());
            mTvNickName.setText(_userCenterBean.getUserInfo().getNickname());
            // Sex "0" shows 男 (male) and any other non-empty value shows 女 (female); an empty
            // value leaves the view's existing text.
            if (!TextUtils.isEmpty(_userCenterBean.getUserInfo().getUsersex())) {
                mTvSex.setText(_userCenterBean.getUserInfo().getUsersex().equals("0") ? "男" : "女");
            }
            // Profession, age and emotion map an empty value to "" explicitly, while nickname and
            // signature are set exactly as received.
            mTvProfession.setText(TextUtils.isEmpty(_userCenterBean.getUserInfo().getUseroccupat()) ? "" : _userCenterBean.getUserInfo().getUseroccupat());
            mTvSignature.setText(_userCenterBean.getUserInfo().getUsersignature());
            mTvAge.setText(TextUtils.isEmpty(_userCenterBean.getUserInfo().getUserage()) ? "" : _userCenterBean.getUserInfo().getUserage());
            mTvEmotion.setText(TextUtils.isEmpty(_userCenterBean.getUserInfo().getUserfeelings()) ? "" : _userCenterBean.getUserInfo().getUserfeelings());
            // The inviter block can be absent from the response; in that case the row is cleared
            // instead of keeping earlier text.
            if (_userCenterBean != null && _userCenterBean.getReqUserInfo() != null) {
                mTvInvitorNickname.setText(TextUtils.isEmpty(_userCenterBean.getReqUserInfo().getNickname()) ? "" : _userCenterBean.getReqUserInfo().getNickname());
            } else {
                mTvInvitorNickname.setText("");
            }
            if (_userCenterBean != null && _userCenterBean.getUserInfo() != null) {
                mTvHomeTown.setText(TextUtils.isEmpty(_userCenterBean.getUserInfo().getUserhometown()) ? "" : _userCenterBean.getUserInfo().getUserhometown());
            }

            // Both certification rows share one status mapping but read their flags from different
            // fields.
            setZbrzState(mTvZbrz, _userCenterBean.getUserInfo().getZbFlag());
            setZbrzState(mTvSfrz, _userCenterBean.getUserInfo().getSfrzFlag());
        }
    }

    /**
     * Maps a numeric status string to a label: 0 not certified, 1 awaiting review, 2 certified, 3
     * certification failed. An empty flag and numbers outside 0 to 3 leave the text unchanged. A
     * non-numeric string makes Integer.valueOf throw NumberFormatException.
     */
    private void setZbrzState(TextView _targetView, String _flag) {
        if (!TextUtils.isEmpty(_flag)) {
            switch (Integer.valueOf(_flag)) {
                case 0:
                    _targetView.setText("未认证");
                    break;
                case 1:
                    _targetView.setText("待审核");
                    break;
                case 2:
                    _targetView.setText("已认证");
                    break;
                case 3:
                    _targetView.setText("认证失败");
                    break;
            }
        }
    }

    /**
     * Single dispatcher for all twelve click sources forwarded by the binder; the view id picks
     * the action. Most edit rows need mUserCenterBean from the profile fetch and ignore taps until
     * it exists. The emotion, home town, avatar and back actions do not check it.
     */
    @OnClick({R.id.m_layout10, R.id.m_layout12, R.id.m_layout13, R.id.m_layout14, R.id.m_layout15, R.id.m_layout16, R.id.m_layout17, R.id.m_layout18, R.id.m_layout19, R.id.m_layout20, R.id.m_img_back, R.id.m_layout21})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_layout21:
                showUploadImageDialog();
                break;
            case R.id.m_layout10:
                jumpIntoEditNickNameActivity();
                break;
            case R.id.m_layout12:
                jumpIntoChoiceSexActivty();
                break;
            case R.id.m_layout13:
                jumpIntoEditWorkActivity();
                break;
            case R.id.m_layout14:
                jumpIntoPersonSignatureActivity();
                break;
            case R.id.m_layout16:
                JumpIntoIdentityAuthActivity();
                break;
            case R.id.m_layout17:
                jumpIntoAnchorAuthActivity();
                break;
            case R.id.m_layout18:
                jumpIntoSetAgeActivity();
                break;
            case R.id.m_layout19:
                setEmotion();
                break;
            case R.id.m_layout20:
                setHomeTowm();
                break;
            case R.id.m_img_back:
                finish();
                break;
        }
    }

    /**
     * 设置家乡
     */
    private void setHomeTowm() {
        // The picker object is built once, but its data and listener are set on every call, so
        // each open replaces the previous listener.
        if (mHometownPickView == null) {
            mHometownPickView = new OptionsPickerView(this);
        }
        // The province and city list is read from the bundled hometown asset and parsed each time
        // the row is tapped.
        String _address = CommonTools.getFromAssets(this, "hometown");
        LogUtil.e(TAG, _address);
        mHomeTownBean = new Gson().fromJson(_address, HomeTownBean.class);
        // _province and _citys are parallel lists: the province at index i pairs with the city
        // list at index i of _citys, which is the shape setPicker needs for a linked two-column
        // picker.
        final ArrayList<String> _province = new ArrayList<>();
        final ArrayList<ArrayList<String>> _citys = new ArrayList<>();
        for (int i = 0; i < mHomeTownBean.getData().size(); i++) {
            _province.add(mHomeTownBean.getData().get(i).getName());
            ArrayList<String> city = new ArrayList<>();
            for (int j = 0; j < mHomeTownBean.getData().get(i).getCities().size(); j++) {
                city.add(mHomeTownBean.getData().get(i).getCities().get(j));
            }
            _citys.add(city);
        }
        // The third argument links the columns so the city column follows the selected province.
        mHometownPickView.setPicker(_province, _citys, true);
        mHometownPickView.setCyclic(false);
        mHometownPickView.setCancelable(true);
        mHometownPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Checks both indexes before lookup. For example, with a province of 3 cities,
                // option2 of 3 fails 3 <= 2, so the update is skipped instead of throwing
                // IndexOutOfBoundsException.
                if (options1 <= _citys.size() - 1 && option2 <= _citys.get(options1).size() - 1) {
                    // Index 2 selects the home town branch of requestToUpdateEmotion; the emotion
                    // argument is not read there, so null is passed.
                    requestToUpdateEmotion(null, _province.get(options1), _citys.get(options1).get(option2), 2);
                }
            }
        });
        mHometownPickView.show();
    }

    /**
     * 设置情感
     */
    private void setEmotion() {
        if (mEmotionPickView == null) {
            mEmotionPickView = new OptionsPickerView(this);
        }
        // Rebuilt on each open and captured by the listener, so options1 indexes this exact list:
        // 0 single, 1 in a relationship, 2 married.
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("单身贵族");
        arrayList.add("热恋中");
        arrayList.add("已婚");
        mEmotionPickView.setCancelable(true);
        mEmotionPickView.setPicker(arrayList);
        mEmotionPickView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Index 1 selects the emotion branch, and the label text itself is sent as
                // userFeelings, not a numeric code.
                requestToUpdateEmotion(arrayList.get(options1), null, null, 1);
            }
        });
        mEmotionPickView.setCyclic(false);
        mEmotionPickView.show();
    }

    /**
     * 请求设置情感
     *
     * @param _emotion 情感
     */
    private void requestToUpdateEmotion(final String _emotion, final String _province, final String _city, final int _index) {
        Map<String, String> _params = new HashMap<>();
        _params.put("userId", MySelfInfo.getInstance().getId());
        // _index decides which single field is posted with userId: 1 sends userFeelings and 2
        // sends userHometown. Any other value posts only userId.
        if (_index == 1) {
            _params.put("userFeelings", _emotion);
        } else if (_index == 2) {
            // Joined with a comma for the server but shown with a space on success; for example, A
            // and B are sent as "A,B" and displayed as "A B".
            _params.put("userHometown", _province + "," + _city);
        }
        // Both callbacks hide this dialog, and onResponse hides it before parsing the body.
        this.showProgressDialog(true);
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!updateLiveUser.action")
                .params(_params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                        hideProGressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.e(TAG, response);
                        hideProGressDialog();
                        mEmotonBean = null;
                        mEmotonBean = new Gson().fromJson(response, LoginUpdateUserInfoBean.class);
                        // The row changes only after the server confirms with status "0", so a
                        // rejected change keeps the old text. The server's msg is shown in both
                        // cases.
                        if (mEmotonBean.getStatus().equals("0")) {
                            if (_index == 1) {
                                mTvEmotion.setText(_emotion);
                            } else if (_index == 2) {
                                mTvHomeTown.setText(_province + " " + _city);
                            }
                            showToast(mEmotonBean.getMsg());
                        } else {
                            showToast(mEmotonBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 进入设置年龄
     */
    private void jumpIntoSetAgeActivity() {
        // Editor launches pre-fill the current value from the fetched bean, turning an empty value
        // into "". They are skipped until the profile has loaded.
        if (mUserCenterBean != null && mUserCenterBean.getUserInfo() != null) {
            Intent intent = new Intent(this, EditAgeActivity.class);
            intent.putExtra("editAge", TextUtils.isEmpty(mUserCenterBean.getUserInfo().getUserage()) ? "" : mUserCenterBean.getUserInfo().getUserage());
            startActivityForResult(intent, EDIT_AGE);
        }
    }

    /**
     * 前往主播身份认证页面
     */
    private void jumpIntoAnchorAuthActivity() {
        if (mUserCenterBean != null && mUserCenterBean.getUserInfo() != null) {
            Intent _intent = new Intent(this, AnchorAuthActivity.class);
            // The raw certification flag is passed to the next screen. If that screen returns
            // SET_ZBRZ as its result code, the profile is fetched again.
            _intent.putExtra("flag", mUserCenterBean.getUserInfo().getZbFlag());
            startActivityForResult(_intent, SET_ZBRZ);
        }
    }

    /**
     * 前往身份认证页面
     */
    private void JumpIntoIdentityAuthActivity() {
        if (mUserCenterBean != null && mUserCenterBean.getUserInfo() != null) {
            Intent _intent = new Intent(this, IdentityAuthActivity.class);
            // Same pattern as the anchor certification: the flag goes out, and a SET_SFRZ result
            // code triggers a profile re-fetch.
            _intent.putExtra("flag", mUserCenterBean.getUserInfo().getSfrzFlag());
            startActivityForResult(_intent, SET_SFRZ);
        }
    }

    /**
     * 进入选择性别的页面
     */
    private void jumpIntoChoiceSexActivty() {
        if (mUserCenterBean != null) {
            Intent intent = new Intent(this, SetSexActivity.class);
            // An empty sex defaults to "0", the same value setUserInfo shows as 男.
            intent.putExtra("sex", TextUtils.isEmpty(mUserCenterBean.getUserInfo().getUsersex()) ? "0" : mUserCenterBean.getUserInfo().getUsersex());
            startActivityForResult(intent, SET_SEX);
        }
    }

    /**
     * 进入职业编辑页面
     */
    private void jumpIntoEditWorkActivity() {
        if (mUserCenterBean != null && mUserCenterBean.getUserInfo() != null) {
            Intent intent = new Intent(this, EditProfessionActivity.class);
            intent.putExtra("editWork", TextUtils.isEmpty(mUserCenterBean.getUserInfo().getUseroccupat()) ? "" : mUserCenterBean.getUserInfo().getUseroccupat());
            startActivityForResult(intent, EDIT_PROFESSION);
        }
    }

    /**
     * 进入个性签名页面
     */
    private void jumpIntoPersonSignatureActivity() {
        if (mUserCenterBean != null && mUserCenterBean.getUserInfo() != null) {
            Intent intent = new Intent(this, PersonSignatureActivity.class);
            intent.putExtra("personSignature", TextUtils.isEmpty(mUserCenterBean.getUserInfo().getUsersignature()) ? "" : mUserCenterBean.getUserInfo().getUsersignature());
            // Started without a request code, so no result reaches onActivityResult and the
            // signature row is not refreshed from here.
            startActivity(intent);
        }
    }


    /**
     * 进入编辑昵称页面
     */
    private void jumpIntoEditNickNameActivity() {
        if (mUserCenterBean != null && mUserCenterBean.getUserInfo() != null) {
            Intent intent = new Intent(this, EditNickNameActivity.class);
            intent.putExtra("nickName", TextUtils.isEmpty(mUserCenterBean.getUserInfo().getNickname()) ? "" : mUserCenterBean.getUserInfo().getNickname());
            startActivityForResult(intent, EDIT_NICKNAME);
        }
    }

    /**
     * 弹起头像对话框
     */
    private void showUploadImageDialog() {
        // The dialog is created once. Its three button listeners are assigned again on each show,
        // and each assignment replaces the previous listener.
        if (mUploadImgDialog == null) {
            mUploadImgDialog = new UploadImageDialog(this, R.style.floag_dialog);
        }
        mUploadImgDialog.tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUploadImgDialog.dismiss();
            }
        });
        mUploadImgDialog.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes after the pick activity is started; the chosen image arrives
                // later in onActivityResult under FROM_PHOTO.
                getPictureFromAlbum();
                mUploadImgDialog.dismiss();
            }
        });
        mUploadImgDialog.tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPictureFromCamera();
                mUploadImgDialog.dismiss();
            }
        });
        mUploadImgDialog.setCancelable(true);
        mUploadImgDialog.show();
    }

    private void getPictureFromAlbum() {
        Intent _intent = new Intent(Intent.ACTION_PICK);
        _intent.setType("image/*");
        startActivityForResult(_intent, FROM_PHOTO);
    }

    private void getPictureFromCamera() {
        Intent _intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to the file from getImageUri instead of returning it in
        // the intent, which is why the TAKE_PHOTO branch reads that file rather than data.
        _intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        _intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(_intent, TAKE_PHOTO);
    }

    /**
     * IMAGE_FILE_NAME is computed once, when the class is initialised, so every call returns the
     * same external storage file for the life of the process. The camera output and the crop
     * output therefore share one path.
     */
    private Uri getImageUri() {
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
    }
    /**
     * Runs two independent passes. The switch compares resultCode with the editor codes 1, 2, 3,
     * 4, 26 and 28. The block below handles the avatar chain by requestCode when resultCode is
     * RESULT_OK. RESULT_OK is -1 and RESULT_CANCELED is 0, so neither collides with an editor
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case EDIT_NICKNAME:
                mTvNickName.setText(data.getStringExtra("nickName"));
                break;
            case SET_SEX:
                // Sex is also written back to the bean, so reopening SetSexActivity pre-fills the
                // new value; "0" again maps to 男.
                mTvSex.setText(data.getStringExtra("sex").equals("0") ? "男" : "女");
                mUserCenterBean.getUserInfo().setUsersex(data.getStringExtra("sex"));
                break;
            case EDIT_PROFESSION:
                mTvProfession.setText(data.getStringExtra("profession"));
                // Profession is also stored in the bean, which the profession editor reads when it
                // is launched again.
                mUserCenterBean.getUserInfo().setUseroccupat(data.getStringExtra("profession"));
                break;
            case EDIT_AGE:
                mTvAge.setText(data.getStringExtra("age"));
                break;
            case SET_SFRZ:
                // Certification results re-fetch the whole profile, which rebuilds every row,
                // including both certification labels, through setUserInfo.
                requestPerSonInfoData();
                break;
            case SET_ZBRZ:
                requestPerSonInfoData();
                break;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO) {
                // The camera wrote to external storage, so the crop starts only while that storage
                // is mounted; otherwise a toast reports the problem.
                if (isSdcardExisting()) {
                    LogUtil.e(TAG, "**************************************************************");
                    LogUtil.e(TAG, "图片------>" + getImageUri().toString());
                    // The crop reads the captured file, and because photoUri is the same path, its
                    // result is written back over it.
                    resizeImage(getImageUri());
                } else {
                    showToast("未找到存储卡，无法存储照片！");
                }
            }
            if (requestCode == FROM_PHOTO) {
                // An album result without data returns here, before any crop is started.
                if (data == null)
                    return;
                resizeImage(data.getData());
            }
            if (requestCode == RESIZE_REQUEST_CODE) {
                // The upload starts only when the crop activity returns an intent; the image
                // itself is read from photoUri, not from data.
                if (data != null)
                    requestTouploadImg();
            }
        }
    }

    /**
     * 请求上传图片
     */
    private void requestTouploadImg() {
        showProgressDialog(false);
        Map<String, String> _parasm = new HashMap<>();
        _parasm.put("userId", MySelfInfo.getInstance().getId());
        // photoUri is the file Uri set by resizeImage; it is turned into a filesystem path so the
        // file can be sent as the multipart part uploadHeadImg.
        File imgPath = new File(CommonTools.getRealPathFromURI(this, photoUri));
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!updateLiveUserFromLogin.action")
                .params(_parasm)
                .addFile("uploadHeadImg", imgPath.getName(), imgPath)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                        hideProGressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideProGressDialog();
                        LoginUpdateUserInfoBean bean = new Gson().fromJson(response, LoginUpdateUserInfoBean.class);
                        // Because the literal is compared first, a null status falls to the else
                        // branch and shows msg instead of throwing.
                        if ("0".equals(bean.getStatus())) {
                            // On success, the local crop file is shown instead of a server URL.
                            // The memory cache is skipped as well, because the same Uri holds a
                            // new image after each crop.
                            Glide
                                    .with(PersonInfoActivity.this)
                                    .load(photoUri)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)//裁剪结果总写在同一个文件，不用磁盘缓存
                                    .skipMemoryCache(true)
                                    .error(R.mipmap.cover_background)
                                    .into(mImgPhoto);
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 重置图片大小
     *
     * @param _uri
     */
    public void resizeImage(Uri _uri) {
        // Sends the image to a crop activity through the CROP intent: 1:1 aspect ratio, 300 by 300
        // output, written as JPEG to photoUri. With return-data false, no bitmap comes back in the
        // intent, and the result arrives under RESIZE_REQUEST_CODE.
        Intent _intent = new Intent("com.android.camera.action.CROP");
        _intent.setDataAndType(_uri, "image/*");
        _intent.putExtra("crop", "false");
        _intent.putExtra("aspectX", 1);
        _intent.putExtra("aspectY", 1);
        _intent.putExtra("outputX", 300);
        _intent.putExtra("outputY", 300);
        _intent.putExtra("noFaceDetection", true);
        _intent.putExtra("return-data", false);
        photoUri = getImageUri();//裁剪结果写到自己的文件，不覆盖相册原图
        _intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        _intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(_intent, RESIZE_REQUEST_CODE);
    }

    /**
     * 检查SD卡的存在
     *
     * @return
     */
    private boolean isSdcardExisting() {
        // Only MEDIA_MOUNTED counts as present; read-only media and every other state return
        // false.
        final String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels the tagged profile fetch so a pending request is dropped when the screen closes;
        // it runs before super.onDestroy.
        OkHttpUtils.getInstance().cancelTag(REQUEST_PERSON_INFO);
        super.onDestroy();
    }
}
