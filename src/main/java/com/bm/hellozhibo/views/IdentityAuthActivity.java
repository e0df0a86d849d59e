/*
 * Shows and submits a user's real-name verification: name, phone, bank details, ID number and
 * three ID photos. The caller's "flag" extra decides whether the form can be edited. A POST
 * fetches the stored record, which fills the fields and photos only in the read-only states. The
 * title-right button checks that every field is filled, then uploads the text fields and three
 * images as one multipart POST. Each photo slot goes through camera or gallery, then a crop, and
 * the cropped file is kept in uri1..uri3. The index field ties those activity-result steps to the
 * tapped slot.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.CommonBean;
import com.bm.hellozhibo.bean.IdentityAuthBean;
import com.bm.hellozhibo.levin.UploadImageDialog;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.customviews.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 实名认证页面
 */
public class IdentityAuthActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell
     * camera, gallery and crop results apart.
     */
    private static final int TAKE_PHOTO = 11;
    private static final int FROM_PHOTO = 21;
    private static final int RESIZE_REQUEST_CODE = 31;
    /**
     * Result code handed back to the launching activity after a successful submit, together with
     * the extra state=success.
     */
    private static final int SET_SFRZ = 26;//认证成功后回传的结果码
    /**
     * Computed once when the class loads, so every slot and every instance shares one timestamp.
     * getImageUri puts the slot index in front of it to make one file per slot.
     */
    private static final String IMAGE_FILE_NAME = "helloliveinfoauth" + System.currentTimeMillis() + ".jpg";

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_real_name)
    EditText mEtRealName;
    @Bind(R.id.m_et_mobile)
    EditText mEtMobile;
    @Bind(R.id.m_et_bank_name)
    EditText mEtBankName;
    @Bind(R.id.m_et_bank_no)
    EditText mEtBankNo;
    @Bind(R.id.m_et_bank_address)
    EditText mEtBankAddress;
    @Bind(R.id.m_et_bank_branchname)
    EditText mEtBankBranchname;
    @Bind(R.id.m_et_idcard)
    EditText mEtIdcard;
    @Bind(R.id.m_img_over01)
    ImageView mImgOver01;
    @Bind(R.id.m_img_over02)
    ImageView mImgOver02;
    @Bind(R.id.m_img_over03)
    ImageView mImgOver03;
    private UploadImageDialog mUploadDialog;
    /**
     * Which photo slot (1 to 3) is being filled. It stays -1 until an image is tapped, and it must
     * keep its value from the tap through the camera or gallery result and the crop result.
     */
    private int index = -1;
    /**
     * Set only in resizeImage, to the crop's output file for that slot. infoValid needs all three
     * to be non-null before a submit.
     */
    private Uri uri1;
    private Uri uri2;
    private Uri uri3;
    /**
     * Holds the last record returned by the fetch. requestToAuthInfo reads its authuserid and
     * status, so a submit is refused until the fetch has succeeded.
     */
    private IdentityAuthBean bean;//认证信息
    private String flag = "";//传过来的状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_identityauth);
        // Binding has to come before initView and setState, because both touch the bound views.
        ButterKnife.bind(this);

        initView();
        flag = getIntent().getStringExtra("flag");
        // Runs after initView, so a read-only state can hide the title-right button that initView
        // has just made visible.
        setState(flag);
        requestTogetIdentityInfo();
    }

    private void setState(String flag) {
        if (flag != null) {
            // The flag must be a decimal string. States 0 and 3 allow editing; states 1 and 2 are
            // read-only. Any other number, or a null flag, leaves the state set by initView: the
            // button is visible and the fields are enabled.
            switch (Integer.valueOf(flag)) {
                case 0:
                    setEditableState(true);
                    break;
                case 1:
                    setEditableState(false);
                    break;
                case 2:
                    setEditableState(false);
                    break;
                case 3:
                    setEditableState(true);
                    break;
            }
        }
    }

    private void setEditableState(boolean state) {
        // The title-right button is the submit action, so hiding it in read-only states also
        // blocks any upload.
        mTvTitleRight.setVisibility(state ? View.VISIBLE : View.GONE);
        mEtRealName.setEnabled(state);
        mEtMobile.setEnabled(state);
        mEtBankName.setEnabled(state);
        mEtBankNo.setEnabled(state);
        mEtBankAddress.setEnabled(state);
        mEtBankBranchname.setEnabled(state);
        mEtIdcard.setEnabled(state);
        mImgOver01.setEnabled(state);
        mImgOver02.setEnabled(state);
        mImgOver03.setEnabled(state);
    }

    /**
     * 获取用户的实名认证信息
     */
    private void requestTogetIdentityInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MySelfInfo.getInstance().getId());
        OkHttpUtils
                .post()
                .url("https://203.0.113.10:8089/liveInterface/live/liveUser!getSfRzxx.action")
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(TAG, response);
                // Replaces the field on every response. A status of "0" means success, and any
                // other status shows the server's message instead.
                bean = new Gson().fromJson(response, IdentityAuthBean.class);
                if ("0".equals(bean.getStatus())) {
                    setIdentityAuthInfo(bean);
                } else {
                    showToast(bean.getMsg());
                }
            }
        });
    }

    /**
     * 显示实名认证的信息
     */
    private void setIdentityAuthInfo(IdentityAuthBean bean) {
        // Only the read-only states show the stored data. In states 0 and 3 the fields stay empty
        // for new input, though the bean is still kept for the submit.
        if ("1".equals(flag) || "2".equals(flag)) {
            mEtRealName.setText(bean.getAuthname());
            mEtMobile.setText(bean.getUserphone());
            mEtBankName.setText(bean.getAuthbanktype());
            mEtBankAddress.setText(bean.getAuthbankaddress());
            mEtBankBranchname.setText(bean.getBranchname());
            mEtIdcard.setText(bean.getAuthnum());
            mEtBankNo.setText(bean.getAuthbanknum());

            // Each photo shows cover_background while loading and also when the image URL fails to
            // load.
            Glide.with(this).load(bean.getAuthfrontimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.cover_background)
                    .error(R.mipmap.cover_background).into(mImgOver01);
            Glide.with(this).load(bean.getAuthreversesideimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.cover_background)
                    .error(R.mipmap.cover_background).into(mImgOver02);
            Glide.with(this).load(bean.getAuthhandimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.cover_background)
                    .error(R.mipmap.cover_background).into(mImgOver03);
        }
    }

    private void initView() {
        mTvTitle.setText(getString(R.string.identityauth_str14));
        mTvTitleRight.setText(getString(R.string.identityauth_str15));
        mTvTitleRight.setVisibility(View.VISIBLE);
        setImgHeight(mImgOver01, mImgOver02, mImgOver03);//动态设置ImageView的大小
    }

    /**
     * 动态设置证件图片的大小
     */
    private void setImgHeight(ImageView mImgOver01, ImageView mImgOver02, ImageView mImgOver03) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Fits three square images across the screen after 40dp of margins. Example: a 1080px-wide
        // screen at density 3 gives 40dp = 120px, so (1080 - 120) / 3 = 320px per side.
        int width = (metrics.widthPixels - CommonTools.dip2px(this, 40)) / 3;
        // A single LayoutParams object, taken from mImgOver03, is set on all three views, so they
        // share one size.
        ViewGroup.LayoutParams params = mImgOver03.getLayoutParams();
        params.height = width;
        params.width = width;
        mImgOver01.setLayoutParams(params);
        mImgOver02.setLayoutParams(params);
        mImgOver03.setLayoutParams(params);
    }

    /**
     * Image taps record the slot in index before the dialog opens, so the later result callbacks
     * know which slot to fill.
     */
    @OnClick({R.id.m_img_over01, R.id.m_img_over02, R.id.m_img_over03, R.id.m_img_back, R.id.m_tv_title_right, R.id.m_et_bank_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_img_over01:
                index = 1;
                showUploadDialog(index);
                break;
            case R.id.m_img_over02:
                index = 2;
                showUploadDialog(index);
                break;
            case R.id.m_img_over03:
                index = 3;
                showUploadDialog(index);
                break;
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_tv_title_right://上传
                // The upload only starts when every field and all three photos are present;
                // otherwise infoValid has already shown a toast.
                if (infoValid(mEtRealName, mEtMobile, mEtBankName, mEtBankNo, mEtBankAddress, mEtBankBranchname, mEtIdcard))//判断信息是否完整
                    requestToAuthInfo();
                break;
        }
    }

    /**
     * Checks in a fixed order and stops at the first gap, showing only that field's message. Text
     * is trimmed, so a field holding only spaces counts as empty. Example: if the name is filled
     * but the phone holds "  ", only the phone prompt appears.
     */
    private boolean infoValid(EditText etRealName, EditText etMobile, EditText etBankName, EditText etBankNo, EditText etBankAddress, EditText etBankBranchname, EditText etIdcard) {
        if (TextUtils.isEmpty(etRealName.getText().toString().trim())) {
            showToast("请输入真实姓名");
            return false;
        } else if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
            showToast("请输入手机号码");
            return false;
        } else if (TextUtils.isEmpty(etBankName.getText().toString().trim())) {
            showToast("请输入银行名称");
            return false;
        } else if (TextUtils.isEmpty(etBankNo.getText().toString().trim())) {
            showToast("请输入银行卡号");
            return false;
        } else if (TextUtils.isEmpty(etBankAddress.getText().toString().trim())) {
            showToast("请输入开户地");
            return false;
        } else if (TextUtils.isEmpty(etBankBranchname.getText().toString().trim())) {
            showToast("请输入支行名称");
            return false;
        } else if (TextUtils.isEmpty(etIdcard.getText().toString().trim())) {
            showToast("请输入身份证号码");
            return false;
        } else if (uri1 == null) {
            showToast("请上传证件正面照");
            return false;
        } else if (uri2 == null) {
            showToast("请上传证件反面照");
            return false;
        } else if (uri3 == null) {
            showToast("请上传手持证件照");
            return false;
        }
        return true;
    }

    /**
     * 实名认证
     */
    private void requestToAuthInfo() {
        // bean is null until the fetch succeeds, and it also stays null if the fetch errors. A
        // status of "1" from the fetch is refused here in the same way.
        if (bean == null || "1".equals(bean.getStatus())) {
            showToast("获取认证编码失败");
        } else {
            // The button is disabled to stop double submits and re-enabled in both callbacks, so a
            // failed request can be retried.
            mTvTitleRight.setEnabled(false);
            showProgressDialog(false);
            Map<String, String> params = new HashMap<>();
            params.put("userId", MySelfInfo.getInstance().getId());
            params.put("authuserId", bean.getAuthuserid());
            params.put("userPhone", mEtMobile.getText().toString().trim());
            params.put("authName", mEtRealName.getText().toString().trim());
            params.put("authBankName", mEtBankName.getText().toString().trim());
            params.put("authBankNum", mEtBankNo.getText().toString().trim());
            params.put("authBankAddress", mEtBankAddress.getText().toString().trim());
            params.put("branchname", mEtBankBranchname.getText().toString().trim());
            params.put("authNum", mEtIdcard.getText().toString().trim());
            // Turns each slot's Uri into a File through CommonTools.getRealPathFromURI, so the
            // file can be attached by name to the multipart request.
            File uploadCardImg1 = new File(CommonTools.getRealPathFromURI(this, uri1));
            File uploadCardImg2 = new File(CommonTools.getRealPathFromURI(this, uri2));
            File uploadCardImg3 = new File(CommonTools.getRealPathFromURI(this, uri3));
            OkHttpUtils.post()
                    .url("https://203.0.113.10:8089/liveInterface/live/liveUser!updateSfRzxx.action")
                    .params(params)
                    .addFile("uploadCardImg1", uploadCardImg1.getName(), uploadCardImg1)
                    .addFile("uploadCardImg2", uploadCardImg2.getName(), uploadCardImg2)
                    .addFile("uploadCardImg3", uploadCardImg3.getName(), uploadCardImg3)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                    mTvTitleRight.setEnabled(true);
                    hideProGressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    mTvTitleRight.setEnabled(true);
                    hideProGressDialog();
                    // This local CommonBean hides the bean field, which still holds the fetched
                    // record. The server's message is shown whether the submit passed or failed.
                    CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                    showToast(bean.getMsg());
                    if ("0".equals(bean.getStatus())) {//成功将认证状态回传
                        Intent intent = new Intent();
                        intent.putExtra("state", "success");
                        setResult(SET_SFRZ, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 显示上传图片的对话框
     */
    private void showUploadDialog(int index) {
        // Any index below 1 means no slot is chosen, so no dialog opens.
        if (index < 1)
            return;
        // The dialog is made once and reused. Its three button listeners are set again on every
        // show, which is harmless because they read index only when the later results arrive.
        if (mUploadDialog == null) {
            mUploadDialog = new UploadImageDialog(this, R.style.floag_dialog);
        }
        mUploadDialog.tvCancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUploadDialog.dismiss();
            }
        });
        mUploadDialog.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPictureFromAlbum();
                mUploadDialog.dismiss();
            }
        });
        mUploadDialog.tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPictureFromCamera();
                mUploadDialog.dismiss();
            }
        });
        mUploadDialog.setCancelable(true);
        mUploadDialog.show();
    }

    /**
     * 从相册获取照片
     */
    private void getPictureFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, FROM_PHOTO);
    }

    //打开相机拍摄照片
    private void getPictureFromCamera() {
        // EXTRA_OUTPUT makes the camera write the full image to this slot's file. That is why the
        // TAKE_PHOTO branch in onActivityResult ignores data and reads the file back through
        // getImageUri.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定拍摄后照片保存路径
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(openCameraIntent, TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot keeps its earlier image.
        if (resultCode == RESULT_OK) {//操作成功
            if (requestCode == TAKE_PHOTO) {//拍摄照片
                // The camera wrote to external storage, so the crop only starts when that storage
                // is mounted.
                if (isSdcardExisting()) {
                    resizeImage(getImageUri());
                } else {
                    showToast("未找到存储卡，无法存储照片！");
                }
            }
            if (requestCode == FROM_PHOTO) {//从相册获取
                // A gallery pick returns the chosen image as data.getData(), so without data there
                // is nothing to crop.
                if (data == null) {
                    return;
                }
                resizeImage(data.getData());
            }
            if (requestCode == RESIZE_REQUEST_CODE) {
                // With return-data set to false, the cropped image is read from the slot's file.
                // The data check only confirms that the crop activity returned an intent.
                if (data == null) {
                    return;
                }
                showImg();
            }
        }
    }

    private void showImg() {
        // Memory cache is skipped because a new crop writes to the same file path as before, and a
        // cached bitmap for that Uri would show the old image.
        Glide.with(this).load(getUri(index))
                .diskCacheStrategy(DiskCacheStrategy.RESULT).skipMemoryCache(true)
                .error(R.mipmap.cover_background)
                .into(getImageView(index));
        LogUtil.e(TAG, "***********+++++++++++index++++++++++++++++" + index);
        LogUtil.e(TAG, "***********+++++++++++++++++uri++++++++++" + getUri(index));
    }

    private ImageView getImageView(int flag) {
        // Maps slot 1..3 to its ImageView; any other value, such as the initial -1, gives null.
        return flag == 1 ? mImgOver01 : flag == 2 ? mImgOver02 : flag == 3 ? mImgOver03 : null;
    }

    private Uri getUri(int flag) {
        // Maps slot 1..3 to its stored Uri; any other value gives null.
        return flag == 1 ? uri1 : flag == 2 ? uri2 : flag == 3 ? uri3 : null;
    }

    /**
     * 照片裁剪
     */
    public void resizeImage(Uri _uri) {
        LogUtil.e(TAG, "--------------+++++++++>>>>>>" + index + _uri.toString());
        // Asks the system crop activity for a 1:1 crop scaled to 360x360 and saved as JPEG. The
        // output goes to a file rather than coming back as bitmap data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(_uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // The slot's Uri is recorded when the crop starts, not when it finishes. Example: for a
        // camera shot in slot 2, the camera writes "2helloliveinfoauth<millis>.jpg", and the crop
        // reads that file and writes back to the same path, now stored in uri2.
        if (index == 1) {
            uri1 = getImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
        } else if (index == 2) {
            uri2 = getImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri2);

        } else if (index == 3) {
            uri3 = getImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri3);

        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    private Uri getImageUri() {
        // The file name depends on the current index, so callers must set index before calling
        // this. The file sits in the root of external storage.
        return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), index + IMAGE_FILE_NAME));
    }

    private boolean isSdcardExisting() {
        // Only the MEDIA_MOUNTED state counts as usable storage.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
