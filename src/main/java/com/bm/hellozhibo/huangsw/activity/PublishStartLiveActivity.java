/*
 * Screen where a host prepares and starts a live broadcast. It gathers a room title, a location
 * text, a role_uids string and a topic, copies them with the user's profile into the static
 * CurLiveInfo fields, and then opens LiveActivity. onCreate wires the eleven clickable views to
 * onClick, calls updateSig on UploadHelper, checks runtime permissions and starts a location
 * lookup. The results come back later through onLocationChanged, onActivityResult and
 * onRequestPermissionsResult, which fill the address, role_uids, topicId and bPermission fields.
 * Both start branches of onClick read those fields. The share rows hand off to ShareSdkUtils or
 * send an explicit intent to the package checked in shareLines.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.RequestDataCode;
import com.bm.hellozhibo.huangsw.utils.AppUtils;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.huangsw.utils.MyToastUtil;
import com.bm.hellozhibo.huangsw.utils.ShareSdkUtils;
import com.bm.hellozhibo.model.CurLiveInfo;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.presenters.LocationHelper;
import com.bm.hellozhibo.presenters.UploadHelper;
import com.bm.hellozhibo.presenters.viewinface.LocationView;
import com.bm.hellozhibo.presenters.viewinface.UploadView;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.views.LiveActivity;
import com.bm.hellozhibo.views.PublishLiveActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationView and UploadView so the two helpers created in onCreate can call back into
 * this screen with location and upload results.
 */
public class PublishStartLiveActivity extends com.bm.hellozhibo.views.customviews.BaseActivity
        implements View.OnClickListener, LocationView, UploadView {

    private static final String TAG = PublishLiveActivity.class.getSimpleName();
    private static final int CROP_CHOOSE = 10;
    private LinearLayout ll_live_private; // 私有
    private TextView tv_live_location; // 定位查询
    private TextView tv_live_pass; // 游离直播间
    private TextView tv_live_addprotect; // 添加专题专栏
    private EditText edt_live_roomname;
    private ImageView img_live_location;
    private LinearLayout ll_live_startlive; // 开始直播
    private LinearLayout ll_live_returnmain; // 返回
    private RelativeLayout rl_live_wechatfriend; // 微信好友
    private RelativeLayout rl_live_wechatqzone; // 朋友圈
    private RelativeLayout rl_live_microblog; // 微博
    private RelativeLayout rl_live_facebook; // facebook
    private RelativeLayout rl_live_line; // line

    /**
     * Both helpers are created in onCreate and get their release call in onDestroy, so they live
     * as long as this screen.
     */
    private UploadHelper mPublishLivePresenter;
    private LocationHelper mLocationHelper;
    private boolean bUploading = false;
    /**
     * Set from checkPublishPermission in onCreate, and set to true in onRequestPermissionsResult
     * once every permission requested under code 2 is granted.
     */
    private boolean bPermission = false;  // 权限检查是否通过
    private int uploadPercent = 0;
    /**
     * role_uids, topicId and address start null and are set only by callbacks (onActivityResult,
     * onLocationChanged). Both start branches of onClick treat null or empty as absent.
     */
    private String role_uids;
    private String topicId;
    private String address;  // 直播的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_start);


        mPublishLivePresenter = new UploadHelper(this, this);
        mLocationHelper = new LocationHelper(this);

        img_live_location = (ImageView) findViewById(R.id.img_live_location);
        tv_live_location = (TextView) findViewById(R.id.tv_live_location);
        tv_live_pass = (TextView) findViewById(R.id.tv_live_pass);
        tv_live_addprotect = (TextView) findViewById(R.id.tv_live_addprotect);

        edt_live_roomname = (EditText) findViewById(R.id.edt_live_roomname);

        ll_live_private = (LinearLayout) findViewById(R.id.ll_live_private);
        ll_live_startlive = (LinearLayout) findViewById(R.id.ll_live_startlive);
        ll_live_returnmain = (LinearLayout) findViewById(R.id.ll_live_returnmain);

        rl_live_wechatfriend = (RelativeLayout) findViewById(R.id.rl_live_wechatfriend); // 微信好友
        rl_live_wechatqzone = (RelativeLayout) findViewById(R.id.rl_live_wechatqzone); // 朋友圈
        rl_live_microblog = (RelativeLayout) findViewById(R.id.rl_live_microblog); // 微博
        rl_live_facebook = (RelativeLayout) findViewById(R.id.rl_live_facebook); // facebook
        rl_live_line = (RelativeLayout) findViewById(R.id.rl_live_line); // line

        tv_live_location.setOnClickListener(this);
        tv_live_pass.setOnClickListener(this);
        tv_live_addprotect.setOnClickListener(this);

        ll_live_private.setOnClickListener(this);
        ll_live_startlive.setOnClickListener(this);
        ll_live_returnmain.setOnClickListener(this);

        rl_live_wechatfriend.setOnClickListener(this);
        rl_live_wechatqzone.setOnClickListener(this);
        rl_live_microblog.setOnClickListener(this);
        rl_live_facebook.setOnClickListener(this);
        rl_live_line.setOnClickListener(this);

        mPublishLivePresenter.updateSig();
        // On API 23 and above this may show a permission dialog and return false. The final answer
        // then arrives in onRequestPermissionsResult under request code 2.
        bPermission = checkPublishPermission();

        // 获取定位地址
        if (mLocationHelper.checkLocationPermission()) {
            if (!mLocationHelper.getMyLocation(getApplicationContext(), this)) {
                tv_live_location.setText("定位失败");
            }
        }

    }

    @Override
    protected void onDestroy() {
        mPublishLivePresenter.onDestory();
        mLocationHelper.onDestory();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the location text repeats the permission check and lookup from onCreate, so
            // the user can retry after a failure.
            case R.id.tv_live_location:
                if (mLocationHelper.checkLocationPermission()) {  // 检查定位权限
                    if (!mLocationHelper.getMyLocation(getApplicationContext(), this)) {
                        tv_live_location.setText("定位失败");
                    }
                }
                break;

            // Starts the live like the ll_live_startlive branch, but skips the title check and
            // uses a fixed title. The CurLiveInfo setup is duplicated, so changes to one branch
            // need the same change in the other.
            case R.id.tv_live_pass:
                Intent passIntent = new Intent(this, LiveActivity.class);
                passIntent.putExtra("id_status", 1);
                MySelfInfo.getInstance().setIdStatus(1);
                // CurLiveInfo is static, so it is reset to an empty string first. Without this
                // reset, role_uids or topicId left over from an earlier live would carry into this
                // one.
                CurLiveInfo.setRole_uids("");
                if (!TextUtils.isEmpty(role_uids)) {
                    CurLiveInfo.setRole_uids(role_uids);
                }
                CurLiveInfo.setTopicId("");
                if (!TextUtils.isEmpty(topicId)) {
                    CurLiveInfo.setTopicId(topicId);
                }
                CurLiveInfo.setTitle("我的直播");
                CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                // Concatenating with an empty string turns the room number into its text form.
                CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum() + "");
                CurLiveInfo.setHostAvator(MySelfInfo.getInstance().getAvatar());
                // When no location callback has set address (null or empty), a fixed fallback
                // address text is stored instead.
                CurLiveInfo.setAddress(TextUtils.isEmpty(address) ? "月球" : address);
                startActivity(passIntent);
                SxbLog.i(TAG, "PerformanceTest  publish Live     " + SxbLog.getTime());
                // finish removes this screen, so leaving LiveActivity does not return here.
                finish();
                break;


            // This branch and ll_live_private use the same request code; onActivityResult tells
            // the two answers apart by their result code.
            case R.id.tv_live_addprotect: // 选择直播专栏
                Intent subjectIntent = new Intent(this, SelectLiveSubjiectActivity.class);
                startActivityForResult(subjectIntent, RequestDataCode.GOTO_REQUEST_CODE);
                break;

            case R.id.ll_live_private:
                Intent privateIntent = new Intent(this, FansEachOtherActivity.class);
                startActivityForResult(privateIntent, RequestDataCode.GOTO_REQUEST_CODE);
                break;

            case R.id.rl_live_wechatfriend: // 微信好友
                ShareSdkUtils.shareWechat();
                break;

            case R.id.rl_live_wechatqzone: // 朋友圈
                ShareSdkUtils.shareWechatFriendCircle(this);
                break;

            case R.id.rl_live_microblog: // 微博
                ShareSdkUtils.shareSinaWeibo();
                break;

            case R.id.rl_live_facebook: // facebook
                ShareSdkUtils.shareFacebook();
                break;

            case R.id.rl_live_line:
                shareLines(); // line
                break;

            case R.id.ll_live_startlive: // 开始直播

                // A blank or whitespace-only title shows a toast and returns without starting. For
                // example, "  " trims to empty and is rejected.
                if (TextUtils.isEmpty(edt_live_roomname.getText().toString().trim())) {
                    MyToastUtil.show(PublishStartLiveActivity.this, "请输入直播名称");
                    return;
                }
                Intent intent = new Intent(this, LiveActivity.class);
                intent.putExtra("id_status", 1);
                MySelfInfo.getInstance().setIdStatus(1);
                CurLiveInfo.setRole_uids("");
                if (!TextUtils.isEmpty(role_uids)) {
                    CurLiveInfo.setRole_uids(role_uids);
                }
                CurLiveInfo.setTopicId("");
                if (!TextUtils.isEmpty(topicId)) {
                    CurLiveInfo.setTopicId(topicId);
                }
                // The untrimmed text is stored, so leading or trailing spaces stay in the title.
                CurLiveInfo.setTitle(edt_live_roomname.getText().toString());
                CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum() + "");
                CurLiveInfo.setHostAvator(MySelfInfo.getInstance().getAvatar());
                CurLiveInfo.setAddress(TextUtils.isEmpty(address) ? "月球" : address);
                startActivity(intent);
                SxbLog.i(TAG, "PerformanceTest  publish Live     " + SxbLog.getTime());
                finish();
                break;

            case R.id.ll_live_returnmain:
                finish();
                break;

        }
    }

    /**
     * Sends only when the package is installed; otherwise it shows the install_app toast instead
     * of starting the explicit component.
     */
    private void shareLines() {
        if (AppUtils.checkApkExist(this, "jp.naver.line.android")) {
            shareLine();
        } else {
            showToast(getString(R.string.install_app));
        }
    }

    public void shareLine() {
        // The explicit component sends the plain-text intent straight to that package's chat
        // picker. The subject and text are fixed strings.
        ComponentName cn = new ComponentName("jp.naver.line.android",
                "jp.naver.line.android.activity.selectchat.SelectChatActivity");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享的标题");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "分享的内容");
        shareIntent.setComponent(cn);
        startActivity(Intent.createChooser(shareIntent, ""));
    }


    /**
     * On API 23 and above, it collects whichever of storage-write, camera and phone-state
     * permissions are not yet granted. It requests them together under code 2 and returns false.
     * For example, if only the camera permission is missing, the array holds one entry. Below API
     * 23 it returns true without checking.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        2);
                return false;
            }
        }
        return true;
    }


    /**
     * 创建封面文件uri
     */
    private Uri createCoverUri(String type) {
        Uri coverUri = null;
        // The file is named user id + type + ".jpg" in the external storage root. Without write
        // permission the method requests it under code 2 and returns null; otherwise it returns a
        // file Uri for a freshly created empty file.
        String filename = MySelfInfo.getInstance().getId() + type + ".jpg";
        // 首先进行文件全局路径的创建
        File outputImage = new File(Environment.getExternalStorageDirectory(), filename);
        int checkWRSPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkWRSPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
            return null;
        } else {
            try {
                // Deleting first ensures createNewFile makes a new empty file. An IOException is
                // only printed, and the Uri is still returned.
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            coverUri = Uri.fromFile(outputImage);
        }
        return coverUri;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant here restarts the location lookup that onCreate or a tap could not run
            // without permission.
            case LocationHelper.REQUEST_LOCATION:   // 获取当前位置
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!mLocationHelper.getMyLocation(getApplicationContext(), this)) {
                        tv_live_location.setText("定位失败");
                    }
                }
                break;
            // Any denied result returns early and leaves bPermission unchanged; it becomes true
            // only when no entry is denied.
            case 2:   // 读写文件、打开摄像头、获取电话状态权限
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                bPermission = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadResult(int code, String url) {
        // Code 0 counts as success, and the returned url becomes the cover in CurLiveInfo. Any
        // other code shows the failure toast. In both cases bUploading is cleared.
        if (code == 0) {
            CurLiveInfo.setCoverurl(url);
            Toast.makeText(this, getString(R.string.publish_upload_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.publish_upload_cover_failed), Toast.LENGTH_SHORT).show();
        }
        bUploading = false;
    }

    @Override
    public void onUploadProcess(int percent) {
        uploadPercent = percent;
    }


    @Override
    public void onLocationChanged(int code, double lat1, double long1, String location) {
        LogUtil.e(TAG, "lat1:" + lat1 + "long1:" + long1 + "location:" + location);
        // The stored text is what both start branches of onClick copy into CurLiveInfo, in place
        // of the fallback.
        address = location;
        tv_live_location.setText(location);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only GOTO_REQUEST_CODE is handled. REQTURN_RESULT_CODE carries role_uids, and
        // REQTURN_RESULT_SUBJECT_CODE carries the subtitle and topicId that
        // SelectLiveSubjiectActivity returns.
        switch (requestCode) {
            case RequestDataCode.GOTO_REQUEST_CODE://私有 / 专栏
                if (resultCode == RequestDataCode.REQTURN_RESULT_CODE) {
                    if (data != null) {
                        role_uids = data.getStringExtra("role_uids");
                    }
                } else if (resultCode == RequestDataCode.REQTURN_RESULT_SUBJECT_CODE) {
                    if (data != null) {
                        String subtitle = data.getStringExtra("subtitle");
                        topicId = data.getStringExtra("topicId");
                        // The chosen topic title overwrites the room name field, so the start
                        // branch sends it as the title unless the user edits it.
                        edt_live_roomname.setText(subtitle);
                    }
                }
                break;
        }
    }
}
