/*
 * Image chat message. It either wraps a received TIMMessage or builds one from a local path with
 * an image element. showMessage always reads element 0 as a TIMImageElem and loads its path into a
 * fixed-size thumbnail.
 */
package com.bm.hellozhibo.huangsw.model;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bm.hellozhibo.utils.CommonTools;
import com.bm.hellozhibo.huangsw.adapters.ChatAdapter;
import com.bumptech.glide.Glide;
import com.tencent.TIMImageElem;
import com.tencent.TIMMessage;

import java.io.File;

/**
 * 图片消息
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param path  图片路径
     * @param isOri 是否发送原图
     */
    public ImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        // Level 0 asks for the original image and level 1 for the reduced one.
        elem.setLevel(isOri ? 0 : 1);
        message.addElement(elem);
    }

    @Override
    public String getSummary() {
        return "[图片]";
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        ImageView iv = new ImageView(context);
        // A 120dp square; CENTER_CROP fills it and cuts off the overflow of non-square images.
        int size = CommonTools.dip2px(context, 120);
        iv.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getBubbleView(viewHolder).addView(iv);
        // The cast assumes element 0 is an image element, which MessageFactory guarantees for
        // messages it wraps.
        String path = ((TIMImageElem) message.getElement(0)).getPath();
        Glide.with(context).load(new File(path)).into(iv);
    }
}
