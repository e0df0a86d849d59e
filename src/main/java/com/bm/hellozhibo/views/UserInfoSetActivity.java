/*
 * Collects a nickname, sex, invite code and optional avatar from the user, posts them to the
 * user-update service, then moves on to HomeActivity. Tapping the cover opens a picker dialog, and
 * the album or camera result is passed to the system crop activity. The crop's output file becomes
 * uri, which refreshes the cover and, on submit, decides whether the request is a plain form post
 * or a multipart post carrying the image. A successful reply that names an inviter opens a dialog
 * where the user can follow or unfollow that person before leaving, and the parsed reply is kept
 * in bean for that dialog.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.FollowBean;
import com.bm.hellozhibo.bean.LoginUpdateUserInfoBean;
import com.bm.hellozhibo.levin.InvitorInfoDialog;
import com.bm.hellozhibo.levin.UploadImageDialog;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * TAG, showToast, showProgressDialog and hideProGressDialog are not declared here and come from
 * BaseActivity.
 */
public class UserInfoSetActivity extends BaseActivity{

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;

    @Bind(R.id.m_et_nick_name)
    EditText mEtNickName;
    @Bind(R.id.m_radio_btn00)
    RadioButton mRadioBtn00;
    @Bind(R.id.m_radio_btn01)
    RadioButton mRadioBtn01;
    @Bind(R.id.m_radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.m_et_invit_code)
    EditText mEtInvitCode;
    @Bind(R.id.m_btn_submit)
    Button mBtnSubmit;
    
    //头像
    @Bind(R.id.m_img_cover)
    CircleImageView mImgCover;

    /**
     * Stays null until resizeImage runs, and a null value makes submit send no image.
     */
    private Uri uri;//选中并裁剪的头像图片地址

    /**
     * Last parsed update reply; showInviteInfoDialog and requestToFollowPerson read its invite
     * info, so they rely on a successful response having arrived first.
     */
    private LoginUpdateUserInfoBean bean;

    /**
     * Both dialogs are created on first use and then reused, so later shows keep the same
     * instance.
     */
    private UploadImageDialog mUploadImgDialog;
    private InvitorInfoDialog mInvitorInfoDialog;

    //拍照保存的图片名称
    private static final String IMAGE_FILE_NAME = "hellolive"+System.currentTimeMillis() + ".jpg";

    /**拍照*/
    private static final int TAKE_PHOTO = 1;
    /**从图片库中获取图片*/
    private static final int FROM_PHOTO = 2;
    /**对拍照或从图片库中获取的图片进行截取*/
    private static final int RESIZE_REQUEST_CODE = 3;

    /**
     * Remembers which follow request was sent, so the reply handler knows which label to set.
     */
    private boolean isTOGz = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_userinfoset);
        // Binding after setContentView lets the generated binder find every view, and onClick
        // depends on the listeners it installs.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.userinfoset_str7));

        // uri has not been assigned at this point, so Glide has nothing to load and the cover
        // shows the cover_background error drawable.
        Glide.with(this)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.cover_background)
                .into(mImgCover);
    }

    @OnClick({R.id.m_img_cover,R.id.m_img_back, R.id.m_btn_submit})
    public void onClick(View view) {
        // Only the three IDs listed in the annotation reach here; any other ID falls through the
        // switch untouched.
        switch (view.getId()) {
            case R.id.m_img_cover:
                showUploadImageDialog();
                break;
            case R.id.m_btn_submit:
                // Only the nickname is required; a name of only spaces passes this check and is
                // sent trimmed, and an empty invite code is sent as an empty string.
                if (TextUtils.isEmpty(mEtNickName.getText())) {
                    showToast(getString(R.string.userinfoset_str9));
                } else {
                    requestToSetUserInfo(mEtNickName, mEtInvitCode,uri);
                }
                break;
            case R.id.m_img_back:
                // Back skips the update entirely and goes straight to HomeActivity.
                jumpIntoHomeActivity();
                break;
        }
    }

    private void requestToSetUserInfo(EditText nickName, EditText invitCode,final Uri uri) {
        // The button stays disabled until one of the callbacks below re-enables it, so a second
        // tap cannot start a parallel update.
        showProgressDialog(false);
        mBtnSubmit.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("userId", MySelfInfo.getInstance().getId());
        map.put("nickName", nickName.getText().toString().trim());
        // Sex is encoded from the first radio button alone: checked gives "0", and anything else,
        // including neither button checked, gives "1".
        map.put("userSex", mRadioBtn00.isChecked() ? "0" : "1");
        // The invite code is sent untrimmed, unlike the nickname.
        map.put("requestCode", invitCode.getText().toString());
        // With no cropped image the form fields go out as a plain post; otherwise the same fields
        // plus the image file go out as multipart.
        if (uri == null) {
            OkHttpUtils
                    .post()
                    .url("https://203.0.113.10:8089/liveInterface/live/liveUser!updateLiveUserFromLogin.action")
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        // A network failure only logs, re-enables submit and hides the progress
                        // dialog, leaving the user on this screen to retry.
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                            mBtnSubmit.setEnabled(true);
                            hideProGressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            hideProGressDialog();
                            LogUtil.e(TAG, response);
                            // The parsed reply is stored in the field so showInviteInfoDialog and
                            // the follow request can read the inviter later.
                            bean = new Gson().fromJson(response, LoginUpdateUserInfoBean.class);
                            mBtnSubmit.setEnabled(true);
                            // Status "0" means success: with invite info the inviter dialog takes
                            // over navigation, and without it the user goes home. Any other status
                            // shows the server message and still goes home.
                            if (bean.getStatus().equals("0")) {
                                if (bean.getInviteInfo() != null) {
                                    showInviteInfoDialog();
                                } else {
                                    jumpIntoHomeActivity();
                                }
                            } else {
                                showToast(bean.getMsg());
                                jumpIntoHomeActivity();
                            }
                        }
                    });
        }else{
            // The crop output Uri is turned into a filesystem path through CommonTools so it can
            // be attached as a File.
            final File imgPath = new File(CommonTools.getRealPathFromURI(this,uri));
            OkHttpUtils
                    .post()
                    .url("https://203.0.113.10:8089/liveInterface/live/liveUser!updateLiveUserFromLogin.action")
                    .params(map)
                    .addFile("uploadHeadImg", imgPath.getName(), imgPath)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                            mBtnSubmit.setEnabled(true);
                            hideProGressDialog();
                        }

                        // Same handling as the plain-post reply above, applied after the multipart
                        // upload.
                        @Override
                        public void onResponse(String response, int id) {
                            hideProGressDialog();
                            LogUtil.e(TAG, response);
                            bean = new Gson().fromJson(response, LoginUpdateUserInfoBean.class);
                            mBtnSubmit.setEnabled(true);
                            if (bean.getStatus().equals("0")) {
                                if (bean.getInviteInfo() != null) {
                                    showInviteInfoDialog();
                                } else {
                                    jumpIntoHomeActivity();
                                }
                            } else {
                                showToast(bean.getMsg());
                                jumpIntoHomeActivity();
                            }
                        }
                    });
        }
    }

    private void jumpIntoHomeActivity() {
        LogUtil.e(TAG, "^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // finish removes this screen, so pressing back from HomeActivity does not return here.
        finish();
    }

    private void showInviteInfoDialog() {
        if (mInvitorInfoDialog == null) {
            mInvitorInfoDialog = new InvitorInfoDialog(this, R.style.invitorinfo_dialog);
        }
        // Not cancelable, so the user leaves only through the confirm or close buttons, and both
        // of those go home.
        mInvitorInfoDialog.setCancelable(false);
        // Listeners are reassigned on every show, replacing any left from an earlier call on the
        // reused dialog.
        mInvitorInfoDialog.tvInviteGuanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestToFollowPerson();
            }
        });
        mInvitorInfoDialog.tvInviteQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInvitorInfoDialog.dismiss();
                jumpIntoHomeActivity();
            }
        });
        mInvitorInfoDialog.tvInviteClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInvitorInfoDialog.dismiss();
                jumpIntoHomeActivity();
            }
        });
        // These lines read bean.getInviteInfo() directly, relying on the caller having checked it
        // is non-null before opening the dialog.
        mInvitorInfoDialog.tvInviteName.setText(bean.getInviteInfo().getNickname());
        mInvitorInfoDialog.tvInviteId.setText("ID: " + bean.getInviteInfo().getUserid());
        mInvitorInfoDialog.tvInviteAddress.setText(bean.getInviteInfo().getLocation());
        mInvitorInfoDialog.tvAuthInfo.setText("认证:" + bean.getInviteInfo().getAuthText());
        LogUtil.e(TAG, "邀请人的头像--->" + bean.getInviteInfo().getHeadimgsrc());
        LogUtil.e(TAG, "邀请人的等级--->" + bean.getInviteInfo().getLevelImg());
        Glide.
                with(this)
                .load(bean.getInviteInfo().getHeadimgsrc())
                .priority(Priority.IMMEDIATE)/*优先加载的级别*/
                .diskCacheStrategy(DiskCacheStrategy.NONE)/*禁用缓存*/
                .error(R.mipmap.cover_background)
                .into(mInvitorInfoDialog.imgInviteCover);


        // The level image shows cover_background both while loading and on failure.
        Glide.
                with(this)
                .load(bean.getInviteInfo().getLevelImg())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.cover_background)
                .error(R.mipmap.cover_background)
                .into(mInvitorInfoDialog.imgLevel);
        mInvitorInfoDialog.show();
    }

    private void requestToFollowPerson() {
        // Disabled until the reply arrives, so the follow button cannot send overlapping requests.
        mInvitorInfoDialog.tvInviteGuanZhu.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("fromUserId", MySelfInfo.getInstance().getId());
        LogUtil.e(TAG, "fromUserId-------------------------------->" + MySelfInfo.getInstance().getId());
        map.put("toUserId", bean.getInviteInfo().getUserid());
        String url = "";
        // The button's current label picks the request: the first label sends an add-follow
        // request and sets isTOGz true, and the second sends a cancel-follow request and sets it
        // false.
        if (mInvitorInfoDialog.tvInviteGuanZhu.getText().toString().trim().equals("关注")) {
            isTOGz = true;
            url = "https://203.0.113.10:8089/liveInterface/live/followUser!addFollowUserInfo.action";
        } else if (mInvitorInfoDialog.tvInviteGuanZhu.getText().toString().trim().equals("已关注")) {
            isTOGz = false;
            url = "https://203.0.113.10:8089/liveInterface/live/followUser!cancelFollowUserInfo.action";
        }
        OkHttpUtils
                .post()
                .url(url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e,int id) {
                        mInvitorInfoDialog.tvInviteGuanZhu.setEnabled(true);
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mInvitorInfoDialog.tvInviteGuanZhu.setEnabled(true);
                        // This local bean shadows the field and holds only the follow reply.
                        FollowBean bean = new Gson().fromJson(response, FollowBean.class);
                        if (bean.getStatus().equals("0")) {
                            // Example: the label was the unfollowed one, so isTOGz is true and a
                            // status of "0" switches it to the followed label; the next tap then
                            // sends the cancel request.
                            mInvitorInfoDialog.tvInviteGuanZhu.setText(isTOGz ? "已关注" : "关注");
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    private void showUploadImageDialog() {
        if (mUploadImgDialog == null) {
            mUploadImgDialog = new UploadImageDialog(this, R.style.floag_dialog);
        }
        // Listeners are reattached on every show. Each choice dismisses the dialog, and the album
        // and camera choices start an activity whose result arrives in onActivityResult.
        mUploadImgDialog.tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUploadImgDialog.dismiss();
            }
        });
        mUploadImgDialog.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * 从图片库中获取图片
     */
    private void getPictureFromAlbum(){
        // FROM_PHOTO tells onActivityResult that the returned Intent carries the chosen image's
        // Uri.
        Intent intent=new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, FROM_PHOTO);
    }

    /**
     * 拍照获取图片
     */
    private void getPictureFromCamera() {
        // The camera writes its photo to the same file the crop later uses for output, so the
        // TAKE_PHOTO branch needs no data Intent.
        Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());//指定图片输出地址
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);/**1表示最高质量可以省略，0表示普通品质*/
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results skip all three branches but still reach super.
        if (resultCode==RESULT_OK) {
            if (requestCode==TAKE_PHOTO) {
                if (isSdcardExisting()) {
                    // The photo is read back from getImageUri, where the camera was told to write
                    // it.
                    resizeImage(getImageUri());
                }else{
                    showToast("未找到存储卡，无法存储照片！");
                }
            }
            if (requestCode==FROM_PHOTO) {
                // Without a data Intent there is no picked Uri, so the chain stops here.
                if (data==null) {
                    return;
                }
                resizeImage(data.getData());
            }
            if (requestCode==RESIZE_REQUEST_CODE) {
                // Loads the crop result from uri, which resizeImage set before launching the crop.
                if (data != null) {
                 showResizeImage();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取图片输出地址
     * @return Uri
     */
    private Uri getImageUri() {
        // IMAGE_FILE_NAME is a static constant built once when the class loads, so every call in a
        // process returns the same file on external storage.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME));
    }

    private void showResizeImage() {
        if (uri!=null) {
            LogUtil.e(TAG,"---------------------------load Img-------------------------");
            LogUtil.e(TAG,"---------------uri-------------------------"+uri.toString());
            // skipMemoryCache complements the disabled disk cache: the Uri never changes, so a
            // cached bitmap would show an earlier crop.
            Glide.with(this)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//裁剪结果总写在同一个文件，不用磁盘缓存
                    .skipMemoryCache(true)
                    .error(R.mipmap.cover_background)
                    .into(mImgCover);
        }
    }

    /**
     * 检查是否有SD卡
     *
     */
    private boolean isSdcardExisting(){
        final String state= Environment.getExternalStorageState();
        // Only a fully mounted card counts; read-only or absent storage returns false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public void resizeImage(Uri uri){
        Intent intent=new Intent("com.android.camera.action.CROP");//构建跳转到系统截图Picture的Intent
        // The source is either the camera's output file or the Uri picked from the album.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "false");/**此处需要自己尝试什么时候 设置为 true 那时是完美缩放*/
        intent.putExtra("aspectX", 1);/**宽高比例*/
        intent.putExtra("aspectY", 1);/**宽高比例*/
        // Example: a 1:1 aspect with 300 by 300 output asks the crop activity for a square avatar
        // 300 pixels wide.
        intent.putExtra("outputX", 300);;/**图片宽高*/
        intent.putExtra("outputY", 300);
        intent.putExtra("noFaceDetection", true);/**取消人脸识别*/
        intent.putExtra("return-data", false);/**如果为true则表示返回一个bitmap*/
        this.uri=getImageUri();//裁剪结果写到自己的文件，不覆盖相册原图
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.uri);/**指定输出图片在使用MediaStore.EXTRA_OUTPUT的情况下,不返回任何结果*/
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The crop activity writes to this.uri, and the RESIZE_REQUEST_CODE result then triggers
        // showResizeImage.
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }
}
