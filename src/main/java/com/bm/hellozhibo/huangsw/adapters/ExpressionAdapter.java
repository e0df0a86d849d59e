/*
 * Fills each grid cell of one emoji page with that emoji's drawable.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.Emoji;

import java.util.List;

/**
 * 表情面板一页的格子（表情图片取自drawable，AssetManager不再使用）
 */
public class ExpressionAdapter extends ArrayAdapter<Emoji> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<Emoji> objects, AssetManager assetManager) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates item_expression for new cells and reuses recycled ones; the image is set on
        // every call, so a reused cell never shows the old emoji.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_expression, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        // getImageUri must return a drawable resource id, since the value goes straight to
        // setImageResource.
        imageView.setImageResource(getItem(position).getImageUri());
        return convertView;
    }
}
