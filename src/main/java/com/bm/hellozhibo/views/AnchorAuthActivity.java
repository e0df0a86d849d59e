/*
 * Loads, shows and submits an anchor authentication form with text fields and three card photos.
 * onCreate binds the views, uses the "flag" extra to unlock or lock the inputs, and posts the user
 * id to fetch any stored info. Tapping an image slot stores its number in index, opens an upload
 * dialog, and chains camera or album, then crop, then display through onActivityResult, while
 * resizeImage records the slot's file Uri in uri1..uri3. The title-right button validates every
 * field and all three Uris, then posts the text plus the three files, and a success reply returns
 * SET_ZBRZ to the caller and finishes. index is shared state and must keep the same slot from the
 * tap until the crop result arrives.
 */
package com.bm.hellozhibo.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.bm.hellozhibo.bean.AnchorAuthBean;
import com.bm.hellozhibo.bean.CommonBean;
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

public class AnchorAuthActivity extends BaseActivity{

    @Bind(R.id.m_img_back)
    ImageView mImgBack;
    @Bind(R.id.m_tv_title)
    TextView mTvTitle;
    @Bind(R.id.m_tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.m_et_niack_name)
    EditText mEtNiackName;
    @Bind(R.id.m_et_sex)
    EditText mEtSex;
    @Bind(R.id.m_tv_hint0)
    TextView mTvHint0;
    @Bind(R.id.m_et_auth_type)
    EditText mEtAuthType;
    @Bind(R.id.m_tv_auth_name)
    TextView mTvAuthName;
    @Bind(R.id.m_et_auth_name)
    EditText mEtAuthName;
    @Bind(R.id.m_tv_auth_contact)
    TextView mTvAuthContact;
    @Bind(R.id.m_et_auth_contact)
    EditText mEtAuthContact;
    @Bind(R.id.m_tv_auth_work)
    TextView mTvAuthWork;
    @Bind(R.id.m_et_auth_work0)
    EditText mEtAuthWork0;
    @Bind(R.id.m_et_auth_work1)
    EditText mEtAuthWork1;
    @Bind(R.id.m_et_auth_work2)
    EditText mEtAuthWork2;
    @Bind(R.id.m_img_over01)
    ImageView mImgOver01;
    @Bind(R.id.m_img_over02)
    ImageView mImgOver02;
    @Bind(R.id.m_img_over03)
    ImageView mImgOver03;
    /**
     * Holds the last parsed fetch response; it is only assigned in the fetch callback.
     */
    private AnchorAuthBean mBean;
    private UploadImageDialog mUploadDialog;
    /**
     * These three request codes tell onActivityResult which step of the pick, capture and crop
     * chain has just returned.
     */
    private static final int FROM_PHOTO = 21;
    private static final int TAKE_PHOTO = 11;
    private static final int RESIZE_REQUEST_CODE = 31;
    private BitmapFactory.Options options;
    /**
     * Result code handed back to the caller with extra "state" = "success" once a submission
     * succeeds.
     */
    private static final int SET_ZBRZ = 28;
    /**
     * This value is computed once, when the class is initialised, so every capture in the process
     * shares the same timestamp; getImageUri puts the slot number in front of it, so slot 2 always
     * writes "2helloliveauth<millis>.jpg".
     */
    private static final String IMAGE_FILE_NAME = "helloliveauth"+System.currentTimeMillis()+".jpg";
    /**
     * index starts at -1, meaning no slot is chosen: showUploadDialog ignores values below 1, and
     * getUri and getImageView return null for anything outside 1 to 3.
     */
    private int index = -1;
    /**
     * The three Uris are set in resizeImage just before cropping; infoValid refuses to submit
     * until all three are non-null.
     */
    private Uri uri1;
    private Uri uri2;
    private Uri uri3;
    /**
     * Holds the "flag" intent extra: "0" and "3" leave the form editable, while "1" and "2" lock
     * it and prefill the stored answers.
     */
    private String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, and binding has to come before
        // initView, which uses the bound fields. setState runs after initView because initView
        // makes the submit text visible and setState may hide it again.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_anchorauth);
        ButterKnife.bind(this);
        initView();
        flag = getIntent().getStringExtra("flag");
        setState(flag);
        requesAnchorAuthInfo();
    }

    /**
     * 指定界面状态
     * @param flag
     */
    private void setState(String flag) {
        // A null flag skips the switch, so the form stays in its layout default with the submit
        // text shown; numeric values other than 0 to 3 also change nothing.
        if(flag!=null){
            switch (Integer.valueOf(flag)){
                case 0:
                    //信息可以编辑
                    setEditableState(true);
                    break;
                case 1:
                    //信息不能编辑
                    setEditableState(false);
                    break;
                case 2:
                    //不能编辑
                    setEditableState(false);
                    break;
                case 3:
                    //可以重新编辑提交
                    setEditableState(true);
                    break;
            }
        }
    }

    /**
     * 设置编辑状态
     * @param editable
     */
    private void setEditableState(boolean editable) {
        // Hiding the submit text is what actually blocks a submission in the locked states; the
        // nickname, sex and type fields are not touched here.
        mTvTitleRight.setVisibility(editable?View.VISIBLE : View.GONE);
        mEtAuthName.setEnabled(editable);
        mEtAuthContact.setEnabled(editable);
        mEtAuthWork0.setEnabled(editable);
        mEtAuthWork1.setEnabled(editable);
        mEtAuthWork2.setEnabled(editable);
        mImgOver01.setEnabled(editable);
        mImgOver02.setEnabled(editable);
        mImgOver03.setEnabled(editable);
    }

    /**
     * Posts only the user id. On a reply it parses the JSON with Gson and fills the form when
     * status is "0", and otherwise shows the reply's msg. A network error is only logged, so the
     * form stays empty.
     */
    private void requesAnchorAuthInfo(){
        Map<String, String> map = new HashMap<>();
        map.put("userId", MySelfInfo.getInstance().getId());
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/examine!getAnchorInfo.action")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtil.e(TAG,response);
                        mBean = new Gson().fromJson(response, AnchorAuthBean.class);
                        if("0".equals(mBean.getStatus())){
                            setAnchorAuthInfo(mBean);
                        }else{
                            showToast(mBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Nickname and sex are always filled, with an empty sex shown as "男". The other fields and the
     * three images are loaded only when flag is "1" or "2", which are the locked states. Loading
     * the images does not set uri1..uri3.
     */
    private void setAnchorAuthInfo(AnchorAuthBean mBean) {
        mEtNiackName.setText(mBean.getAnchorInfo().getNickname());
        mEtSex.setText(TextUtils.isEmpty(mBean.getAnchorInfo().getUsersex())?"男":getSex(mBean.getAnchorInfo().getUsersex()));
        if("1".equals(flag)||"2".equals(flag)){
            mEtAuthName.setText(mBean.getAnchorInfo().getAuthname());
            mEtAuthType.setText(mBean.getAnchorInfo().getAuthoccupationtype());
            mEtAuthContact.setText(mBean.getAnchorInfo().getAuthanchorphone());
            mEtAuthWork0.setText(mBean.getAnchorInfo().getAuthmtvpath1());
            mEtAuthWork1.setText(mBean.getAnchorInfo().getAuthmtvpath2());
            mEtAuthWork2.setText(mBean.getAnchorInfo().getAuthmtvpath3());
            // Each slot shows cover_background while its image URL loads and also if the load
            // fails; DiskCacheStrategy.ALL caches both the source and the resized result.
            Glide.with(this)
                    .load(mBean.getAnchorInfo().getAuthfrontimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.cover_background)
                    .error(R.mipmap.cover_background)
                    .into(mImgOver01);
            Glide.with(this)
                    .load(mBean.getAnchorInfo().getAuthreversesideimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.cover_background)
                    .error(R.mipmap.cover_background)
                    .into(mImgOver02);
            Glide.with(this)
                    .load(mBean.getAnchorInfo().getAuthhandimg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.cover_background)
                    .error(R.mipmap.cover_background)
                    .into(mImgOver03);
        }
    }

    /**
     * "0" maps to "男"; any other non-empty value, including unexpected ones, maps to "女".
     */
    private String getSex(String usersex) {
        return "0".equals(usersex)?"男":"女";
    }

    /**
     * Sets the title and submit labels, makes the image slots square, and colours one marker
     * character in each of four labels.
     */
    private void initView() {
        mTvTitle.setText(getString(R.string.anchorauth_str0));
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(getString(R.string.anchorauth_str17));
        setImgHeight(mImgOver01,mImgOver02,mImgOver03);
        // Arguments 0 and 1 colour only the first character of each label; the hint label gets its
        // second character, from index 1 up to (not including) 2, coloured instead.
        setHintColor(mTvAuthName,0,1);
        setHintColor(mTvAuthContact,0,1);
        setHintColor(mTvAuthWork,0,1);
        setHintColor(mTvHint0,1,2);
    }

    /**
     * 设置提示色
     * @param textView
     * @param start
     * @param end
     */
    private void setHintColor(TextView textView, int start, int end) {
        // Wraps the label's current text in a span with an exclusive end; the text must be at
        // least `end` characters long or setSpan throws.
        SpannableString spannableString = new SpannableString(textView.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD600")),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @OnClick({R.id.m_img_over01, R.id.m_img_over02, R.id.m_img_back, R.id.m_tv_title_right ,R. id.m_et_niack_name, R.id.m_et_sex, R.id.m_et_auth_type, R.id.m_img_over03})
    public void onClick(View view) {
        // Image slots set index before opening the dialog, so the pick, capture and crop chain
        // knows which slot to fill. The submit text sends a request only when infoValid passes.
        switch (view.getId()) {
            case R.id.m_et_niack_name:
                break;
            case R.id.m_et_sex:
                break;
            case R.id.m_et_auth_type:
                break;
            case R.id.m_img_over03:
                index = 3;
                showUploadDialog(index);
                break;
            case R.id.m_img_over02:
                index = 2;
                showUploadDialog(index);
                break;
            case R.id.m_img_over01:
                index = 1;
                showUploadDialog(index);
                break;
            case R.id.m_img_back:
                finish();
                break;
            case R.id.m_tv_title_right:
                if(infoValid(mEtAuthName, mEtAuthContact, mEtAuthWork0, mEtAuthWork1, mEtAuthWork2)){
                    requestToAuthInfo();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order, and only the first missing item gets a toast before false is
     * returned. Text is trimmed, so a field holding only spaces counts as empty. The type field is
     * never checked, and the photo Uris are checked last, in slot order.
     */
    private boolean infoValid(EditText mEtAuthName, EditText mEtAuthContact, EditText mEtAuthWork0, EditText mEtAuthWork1, EditText mEtAuthWork2) {
        boolean isInfoComplete = false;
        if(TextUtils.isEmpty(mEtAuthName.getText().toString().trim())){
            showToast("请输入认证名称");
        }else if(TextUtils.isEmpty(mEtAuthContact.getText().toString().trim())){
            showToast("请输入联系方式");
        }else if(TextUtils.isEmpty(mEtAuthWork0.getText().toString().trim())){
            showToast("请输入链接");
        }else if(TextUtils.isEmpty(mEtAuthWork1.getText().toString().trim())){
            showToast("请输入链接");
        }else if(TextUtils.isEmpty(mEtAuthWork2.getText().toString().trim())){
            showToast("请输入链接");
        }else if(uri1==null){
            showToast("请上传证件正面照");
        }else if(uri2==null){
            showToast("请上传证件反面照");
        }else if(uri3==null){
            showToast("请上传手持证件照");
        }else{
            isInfoComplete = true;
        }
        return isInfoComplete;
    }

    /**
     * 提交认证信息
     */
    private void requestToAuthInfo() {
        // The submit text is disabled until one of the callbacks re-enables it, so repeated taps
        // cannot start a second upload while one is running.
        mTvTitleRight.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("userId", MySelfInfo.getInstance().getId());
        map.put("authMTVPath1", mEtAuthWork0.getText().toString().trim());
        map.put("authMTVPath2", mEtAuthWork1.getText().toString().trim());
        map.put("authMTVPath3", mEtAuthWork2.getText().toString().trim());
        map.put("authName", mEtAuthName.getText().toString().trim());
        map.put("authAnchorPhone", mEtAuthContact.getText().toString().trim());
        map.put("authOccupationType", mEtAuthType.getText().toString().trim());

        // Each slot Uri is turned into a file path through CommonTools, and the files are sent
        // under uploadCardImg1..3 in slot order, so slot 1 is always the front of the card.
        File file1 = new File(CommonTools.getRealPathFromURI(AnchorAuthActivity.this, uri1));
        File file2 = new File(CommonTools.getRealPathFromURI(AnchorAuthActivity.this, uri2));
        File file3 = new File(CommonTools.getRealPathFromURI(AnchorAuthActivity.this, uri3));
        showProgressDialog(false);
        OkHttpUtils.post().url("https://203.0.113.10:8089/liveInterface/live/examine!saveOrUpdateAnchorInfo.action")
                .params(map)
                .addFile("uploadCardImg1", file1.getName(), file1)
                .addFile("uploadCardImg2", file2.getName(), file2)
                .addFile("uploadCardImg3", file3.getName(), file3)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtil.e(TAG, "-------------后台服务停止或者手机网络无连接-----------");
                        mTvTitleRight.setEnabled(true);
                        hideProGressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The button is re-enabled before parsing. Only status "0" returns the
                        // result and closes the screen; any other status leaves the form open with
                        // the server's msg shown.
                        mTvTitleRight.setEnabled(true);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        showToast(bean.getMsg());
                        hideProGressDialog();
                        if("0".equals(bean.getStatus())){
                            Intent intent = new Intent();
                            intent.putExtra("state","success");
                            setResult(SET_ZBRZ, intent);
                            finish();
                        }
                    }
                });
    }

    /**
     * The dialog is created once and reused, and its three listeners are set again on every call,
     * each replacing the previous one. The index argument only decides whether to show the dialog;
     * the slot itself is read later from the field.
     */
    private void showUploadDialog(int index) {
        if (index >= 1) {
            if (mUploadDialog == null) {
                mUploadDialog = new UploadImageDialog(this, R.style.floag_dialog);
            }
            mUploadDialog.tvCancell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUploadDialog.dismiss();
                }
            });
            mUploadDialog.tvAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The dialog is dismissed only after the picker activity has been started, so
                    // the result comes back to this activity with the dialog already gone.
                    getPictureFromAlbum();
                    mUploadDialog.dismiss();
                }
            });
            mUploadDialog.tvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    getPictureFromCamera();
                    mUploadDialog.dismiss();
                }
            });
            mUploadDialog.setCancelable(true);
            mUploadDialog.show();
        }
    }

    /**
     * 从相册获取图片
     */
    private void getPictureFromAlbum() {
        // The picked image's Uri comes back in data.getData(), which the FROM_PHOTO branch passes
        // on to the crop step.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, FROM_PHOTO);
    }

    /**
     * 从相机获取图片
     */
    private void getPictureFromCamera() {
        // The camera writes its full image to the current slot's file. That is why the TAKE_PHOTO
        // branch rebuilds this Uri from index instead of reading it from data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageUri());
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * The file sits under the external storage root. Because the name depends on index at call
     * time, changing index between capture and result would make the code read another slot's
     * file.
     */
    private Uri getImageUri() {
        return Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), index + IMAGE_FILE_NAME));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored, and the slot keeps
        // whatever it held before.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PHOTO) {
                // A camera photo is only cropped when external storage is mounted, since it was
                // written there.
                if (isSdcardExisting()) {
                    resizeImage(getImageUri());
                } else {
                    showToast("未找到存储卡，无法存储照片！");
                }
            }
            if (requestCode == FROM_PHOTO) {
                if (data == null) {
                    return;
                }
                resizeImage(data.getData());
            }
            // A crop result is shown only when data is non-null; the image itself is loaded from
            // the slot's Uri, not from data.
            if (requestCode == RESIZE_REQUEST_CODE) {
                if (data != null) {
                    showImg();
                }
            }
        }
    }

    /**
     * 显示图片
     */
    private void showImg() {
        // The disk cache is skipped because a slot always reuses the same file path, so a cached
        // copy would hide a newly cropped image for that slot.
        Glide.with(this)
                .load(getUri(index))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.cover_background)
                .into(getImageView(index));
        LogUtil.e(TAG,"***********+++++++++++index++++++++++++++++"+index);
        LogUtil.e(TAG,"***********+++++++++++++++++uri++++++++++"+getUri(index));
    }

    private ImageView getImageView(int index) {
        return index==1?mImgOver01 : index==2?mImgOver02 : index==3?mImgOver03 : null;
    }

    private Uri getUri(int index) {
        return index==1?uri1 : index==2?uri2 : index==3?uri3 : null;
    }

    /**
     * 图片剪切
     *
     * @param _uri
     */
    public void resizeImage(Uri _uri) {
        LogUtil.e(TAG,"--------------+++++++++>>>>>>"+index+_uri.toString());
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(_uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪切的图片宽高
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);

        intent.putExtra("noFaceDetection", true);
        // return-data also asks for the bitmap in the result intent; onActivityResult only checks
        // that intent for null and otherwise reads the written file.
        intent.putExtra("return-data", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        if (index == 1) {
            uri1 = getImageUri();
            intent.putExtra("output", uri1);
        } else if (index == 2) {
            uri2 = getImageUri();
            intent.putExtra("output", uri2);
        } else if (index == 3) {
            uri3 = getImageUri();
            intent.putExtra("output", uri3);
        }
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        // 启动裁剪程序
        startActivityForResult(intent, RESIZE_REQUEST_CODE);
    }

    /**
     * 检查sdcard是否存在
     *
     * @return
     */
    private boolean isSdcardExisting() {
        final String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as present; states such as mounted read-only return false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示图片的ImageView视图的高度自适应
     * @param mImgOver03
     */
    private void setImgHeight(ImageView mImgOver01, ImageView mImgOver02, ImageView mImgOver03) {
        // Each slot's side is (screen width − dip2px(40)) / 3. For example, a 1080 px wide screen
        // where dip2px returns 120 gives (1080 − 120) / 3 = 320 px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        int margin = 20;
        int realWidth = (screenWidth - CommonTools.dip2px(this,margin*2))/3;
        // The LayoutParams object taken from the third slot is set on all three, so one params
        // instance drives every slot's size and makes each slot square.
        ViewGroup.LayoutParams params = mImgOver03.getLayoutParams();
        params.height = realWidth;
        params.width = realWidth;
        mImgOver01.setLayoutParams(params);
        mImgOver02.setLayoutParams(params);
        mImgOver03.setLayoutParams(params);
    }
}
