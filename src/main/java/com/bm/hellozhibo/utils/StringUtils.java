package com.bm.hellozhibo.utils;

import android.text.TextPaint;
import android.widget.TextView;

public class StringUtils {

    /**
     * textview加粗
     *
     * @param tv
     * @param flog true表示加粗，false表示不加粗
     */
    public static void setTxtBold(TextView tv, boolean flog) {
        TextPaint tp = tv.getPaint();
        tp.setFakeBoldText(flog);
    }

    /**
     * 检测字符串是否为空
     *
     * @param str
     * @return false 为空，true 不空
     */
    public static boolean notNull(String str) {

        if (str == null || str.equals("") || str.equalsIgnoreCase("null"))
            return false;
        else
            return true;

    }
}
