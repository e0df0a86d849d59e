/*
 * Small display helpers: text truncation with an ellipsis, lenient string-to-double parsing,
 * trimming decimals to at most two places, and cropping a bitmap to a circle.
 */
package com.bm.hellozhibo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 界面显示用的小工具
 */
public class UIUtils {

    /**
     * 超过limit个字时截断并加省略号
     */
    public static String getLimitString(String source, int limit) {
        if (source == null) {
            return "";
        }
        // "abcdef" with limit 4 gives "abcd..."; a string of exactly limit characters is returned
        // unchanged.
        if (source.length() > limit) {
            return source.substring(0, limit) + "...";
        }
        return source;
    }

    /**
     * 字符串转double，不是数字时为0
     */
    public static double stringToDouble(String value) {
        // A null argument throws NullPointerException, which is caught here too, so null also
        // gives 0.
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 去掉多余的小数：最多保留两位，不四舍五入，整数不带小数点
     */
    public static String cutDecimal(double value) {
        // DOWN truncates toward zero: 3.149 gives "3.14", -1.239 gives "-1.23", and 5.0 gives "5".
        DecimalFormat format = new DecimalFormat("0.##");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }

    /**
     * 把图片裁成直径为min的圆形；min<=0时取图片的短边
     */
    public static Bitmap createCircleImage(Bitmap source, int min) {
        if (min <= 0) {
            min = Math.min(source.getWidth(), source.getHeight());
        }
        Bitmap target = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_IN keeps the source only where the opaque circle was drawn, so everything outside
        // the circle stays transparent.
        canvas.drawCircle(min / 2f, min / 2f, min / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Centres the source on the square; a 200x300 source with min 200 is drawn at (0, -50).
        canvas.drawBitmap(source, (min - source.getWidth()) / 2f, (min - source.getHeight()) / 2f, paint);
        return target;
    }
}
