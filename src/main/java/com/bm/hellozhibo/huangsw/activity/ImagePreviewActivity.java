/*
 * Previews a local image before it is sent and returns its path, plus the original-size choice, to
 * the caller. InitId loads the file with Glide and labels the checkbox with the file's size;
 * cancel closes without a result.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bm.hellozhibo.R;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 发送图片前预览：可选"原图"，确定后返回 path 和 isOri
 */
public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    private CheckBox cbOri;

    @Override
    protected void InitView() {
        setContentView(R.layout.activity_image_preview);
    }

    @Override
    protected void InitId() {
        path = getIntent().getStringExtra("path");
        ImageView ivImage = (ImageView) findViewById(R.id.iv_preview_image);
        cbOri = (CheckBox) findViewById(R.id.cb_preview_ori);
        findViewById(R.id.tv_preview_cancel).setOnClickListener(this);
        findViewById(R.id.tv_preview_send).setOnClickListener(this);
        // The path extra must be present: new File(null) throws NullPointerException. A missing
        // file has length 0 and shows as 0B.
        File file = new File(path);
        //原图选项后显示文件大小
        cbOri.setText(getString(R.string.preview_original, getFileSize(file.length())));
        Glide.with(this).load(file).into(ivImage);
    }

    @Override
    protected void InitData() {
    }

    /**
     * Picks the unit by magnitude: 500 gives 500B, 1536 gives 1K because of integer division, and
     * 3145728 gives 3.0M.
     */
    private static String getFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return size / 1024 + "K";
        }
        return String.format("%.1fM", size / 1024f / 1024f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_preview_send:
                Intent intent = new Intent();
                intent.putExtra("path", path);
                intent.putExtra("isOri", cbOri.isChecked());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_preview_cancel:
                // Finishing without setResult leaves the caller with RESULT_CANCELED.
                finish();
                break;
        }
    }
}
