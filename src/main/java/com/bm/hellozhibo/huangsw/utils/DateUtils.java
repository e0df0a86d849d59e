/*
 * Converts between Date and text, by default in the yyyy-MM-dd day form, and compares dates by
 * calendar day. Both after methods drop the time of day by formatting each date with date2String
 * and parsing the text back with string2Date, and they count the same day as after. Each call
 * builds a new SimpleDateFormat.
 */
package com.bm.hellozhibo.huangsw.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final String TAG = "DateUtils";
    /**
     * 日期转换成字符串
     * @param date
     * @return
     */
    public static String date2String(Date date, String formate) {
        String str = "";
        // A null date gives the empty string rather than an exception.
        if (date == null) {
            return str;
        }
        SimpleDateFormat f = new SimpleDateFormat(formate);
        str = f.format(date);
        return str;
    }

    /**
     * 日期转换成字符串
     * @param date
     * @return
     */
    public static String date2String(Date date) {
        String str = "";
        if (date == null) {
            return str;
        }
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
        str = formate.format(date);
        return str;
    }

    public static String formatTime(String str){
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            // Parsing and formatting with the same pattern normalises the text: parse reads only
            // from the start, so text after a valid day is dropped, and the lenient default rolls
            // over out-of-range fields.
            date = formate.parse(str);
            return formate.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串转换成日期
     *
     * @param dateStr
     * @return
     */
    public static Date string2Date(String dateStr) {
        // Stays null when parsing fails, so callers get null instead of an exception.
        Date date = null;
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formate.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 字符串转换成日期
     * @param dateStr
     * @return
     */
    public static Date string2Date(String dateStr, String format) {
        Date date = null;
        // A null string skips parsing and returns null.
        if (dateStr != null) {
            SimpleDateFormat formate = new SimpleDateFormat(format);
            try {
                date = formate.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 日期比较，若date1加上visitime对应的天数后在今天之后或等于今天（按天比较），返回true，否则返回false
     * @param date1
     * @param visitime
     * @return
     */
    public static Boolean after(Date date1, String visitime) {

        // A label not matched below leaves the offset at zero, so date1 itself is compared with
        // today.
        int visitDate = 0;
        if ("一星期".equals(visitime)) {
            visitDate = 7;
        }else if ("两星期".equals(visitime)) {
            visitDate = 14;
        }else if ("三星期".equals(visitime)) {
            visitDate = 21;
        }else if ("一个月".equals(visitime)) {
            visitDate = 30;
        }else if ("两个月".equals(visitime)) {
            visitDate = 60;
        }else if ("三个月".equals(visitime)) {
            visitDate = 90;
        }else if ("半年".equals(visitime)) {
            visitDate = 180;
        }

        Calendar c = Calendar.getInstance();
        // Read before c is reused for date1, because setTime overwrites the calendar.
        Date currentDate =c.getTime();


        c.setTime(date1);
        // Example: date1 ten days ago with the 14-day label lands four days ahead of today, so the
        // result is true; with the 7-day label it lands three days back and the result is false.
        c.add(Calendar.DAY_OF_YEAR, visitDate);
        Date date =c.getTime();

        String date1Str = date2String(date);
        String date2Str = date2String(currentDate);

        Log.d(TAG, string2Date(date1Str) + "   " + string2Date(date2Str));

        // Both sides are the start of their day, so equality means the same calendar day.
        if (string2Date(date1Str).after(string2Date(date2Str))) {
            return true;
        } else if (string2Date(date1Str).equals(string2Date(date2Str))) {
            return true;
        }
        return false;
    }

    /**
     * 日期比较（按天），若date1在date2之后或同一天，返回true，否则返回false
     */
    public static Boolean after(Date date1, Date date2) {

       String date1Str = date2String(date1);
       String date2Str = date2String(date2);

        Log.d(TAG, string2Date(date1Str) + "   " + string2Date(date2Str));

        if (string2Date(date1Str).after(string2Date(date2Str))) {
            return true;
        } else if (string2Date(date1Str).equals(string2Date(date2Str))) {
            return true;
        }
        return false;
    }

}
