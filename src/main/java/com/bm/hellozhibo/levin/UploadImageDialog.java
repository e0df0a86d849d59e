/*
 * Builds a dialog with camera, album and cancel rows whose views are public, so the caller can
 * attach click listeners. The constructor anchors the window to the bottom of the screen and
 * stretches it to full width.
 */
package com.bm.hellozhibo.levin;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bm.hellozhibo.R;

/**
 * 上传图片的选择框(底部弹出)：相册、拍照、取消。点击事件由调用者设置。
 */
public class UploadImageDialog extends Dialog {
    /** tvCamera 是"拍照"那一行，tvAlbum 是"从相册选择"那一行 */
    public TextView tvCamera, tvAlbum, tvCancell;

    public UploadImageDialog(Activity context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_uploadimage);
        tvCamera = (TextView) findViewById(R.id.tv_upload_camera);
        tvAlbum = (TextView) findViewById(R.id.tv_upload_album);
        tvCancell = (TextView) findViewById(R.id.tv_upload_cancel);

        // 贴在屏幕底部，宽度与屏幕相同
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The changed attributes are written back so the window picks up the new width.
        window.setAttributes(lp);
    }
}
