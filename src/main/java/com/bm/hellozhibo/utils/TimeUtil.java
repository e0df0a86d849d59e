/*
 * Turns a Unix timestamp in seconds into a display label chosen by where it falls relative to the
 * current day: future, today, yesterday, earlier this year or an earlier year. Both methods walk
 * one Calendar backward through these thresholds, from the future cutoff to today's midnight,
 * yesterday's midnight and then 1 January, and stop at the first one the input is after. The chat
 * variant uses the present instant as its future cutoff and adds HH:mm to the older labels. Year,
 * month, day and yesterday texts come from the application context's string resources.
 */
package com.bm.hellozhibo.utils;

import com.bm.hellozhibo.QavsdkApplication;
import com.bm.hellozhibo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 类描述：时间戳转化util
 */
public class TimeUtil {
    // 将构造函数设置成private，让外部调用者不能new TimeUtil();
    private TimeUtil() {
    }

    /**
     * 获取对应的时间字符串
     * @param timeStamp 时间戳的单位--秒
     * @return 时间字符串--yyyy/MM/dd 修改增加 年 月 日
     */
    public static String getTimeStr(long timeStamp) {
        String strTime = "";

        // 如果时间戳为0，则显示空字符串
        if ( timeStamp == 0 ){
            return  strTime;
        }

        // Calendar.getInstance uses the default time zone, so every threshold below is a
        // local-time boundary.
        Calendar inputTime = Calendar.getInstance();

        // 秒转为毫秒
        inputTime.setTimeInMillis(timeStamp * 1000);
        Date inputDate = inputTime.getTime();

        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are set, so seconds and milliseconds keep their current values: at
        // 10:15:42.300 the cutoff becomes 23:59:42.300 today, and only inputs after it count as
        // future.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        // 输入时间大于23:59，表示输入时间为未来时间
        if (calendar.before(inputTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+QavsdkApplication.getContext().getResources().getString(R.string.time_year)+"MM"+QavsdkApplication.getContext().getResources().getString(R.string.time_month)+"dd"+QavsdkApplication.getContext().getResources().getString(R.string.time_day));
            strTime = sdf.format(inputDate);
        } else {
            // The same Calendar is reused as the next threshold, today 00:00:00.000; before() is
            // strict, so an input of exactly midnight fails this test and is treated as yesterday.
            calendar.set(Calendar.HOUR_OF_DAY, 00);
            calendar.set(Calendar.MINUTE, 00);
            calendar.set(Calendar.SECOND, 00);
            calendar.set(Calendar.MILLISECOND, 00);
            // 输入时间大于0:00，表示输入时间为今天
            if (calendar.before(inputTime)) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                strTime = sdf.format(inputDate);
            } else {
                //昨天
                calendar.add(Calendar.DAY_OF_MONTH, -1);

                // The threshold is now yesterday 00:00, so inputs from just after it up to today's
                // midnight inclusive get the yesterday text alone, with no time.
                if (calendar.before(inputTime)) {
                    strTime = QavsdkApplication.getContext().getResources().getString(R.string.time_yesterday);
                } else {
                    // Day and month are set on yesterday's date, so the year is yesterday's: on 1
                    // January this yields 1 January of the previous year, and dates in that year
                    // still get the month-day form.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, 0);
                    //一年之内，只显示 月和日
                    if (calendar.before(inputTime)) {
                        //同年输入时间为1月1日，显示 1月1日
                        SimpleDateFormat sdf = new SimpleDateFormat("M"+QavsdkApplication.getContext().getResources().getString(R.string.time_month)+"d"+QavsdkApplication.getContext().getResources().getString(R.string.time_day));
                        strTime = sdf.format(inputDate);
                    } else {
                        //跨年显示 年月日即可
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+QavsdkApplication.getContext().getResources().getString(R.string.time_year)+"MM"+QavsdkApplication.getContext().getResources().getString(R.string.time_month)+"dd"+QavsdkApplication.getContext().getResources().getString(R.string.time_day));
                        strTime = sdf.format(inputDate);
                    }

                }
            }
        }

        // Only zero returns early; a negative timestamp still runs the cascade and lands in the
        // earlier-year branch.
        return strTime;
    }

    /**
     * 获取聊天对应的时间字符串--增加提示语
     * @param timeStamp 时间戳的单位--秒
     * @return 时间字符串--yyyy/MM/dd 修改增加 年 月 日
     */
    public static String getChatTimeStr(long timeStamp) {
        String strTime = "";
        // 如果时间戳为0，则显示空字符串
        if ( timeStamp == 0 ){
            return  strTime;
        }

        Calendar inputTime = Calendar.getInstance();

        // 秒转为毫秒
        inputTime.setTimeInMillis(timeStamp * 1000);
        Date inputDate = inputTime.getTime();

        // Unlike getTimeStr, the future cutoff is the present instant itself, so an input even one
        // millisecond ahead of now shows as a full date with no time.
        Calendar calendar = Calendar.getInstance();
        // 输入时间晚于当前时间，表示输入时间为未来时间
        if (calendar.before(inputTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+QavsdkApplication.getContext().getResources().getString(R.string.time_year)+"MM"+QavsdkApplication.getContext().getResources().getString(R.string.time_month)+"dd"+QavsdkApplication.getContext().getResources().getString(R.string.time_day));
            strTime = sdf.format(inputDate);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 00);
            calendar.set(Calendar.MINUTE, 00);
            calendar.set(Calendar.SECOND, 00);
            calendar.set(Calendar.MILLISECOND, 00);
            // 输入时间大于0:00，表示输入时间为今天
            if (calendar.before(inputTime)) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                strTime = sdf.format(inputDate);
            } else {
                //昨天
                calendar.add(Calendar.DAY_OF_MONTH, -1);

                // 输入时间大于昨天0:00，表示输入时间为昨天
                if (calendar.before(inputTime)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    // The yesterday text, a space and the hour and minute are joined, so a 21:05
                    // input yields the yesterday string followed by " 21:05".
                    strTime = QavsdkApplication.getContext().getResources().getString(R.string.time_yesterday) + " " + sdf.format(inputDate);
                } else {
                    // The same 1 January step as in getTimeStr, with the same previous-year effect
                    // on 1 January; inputs after it get month, day and HH:mm, older ones the full
                    // date plus HH:mm.
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.MONTH, 0);
                    //一年之内，只显示 月和日
                    if (calendar.before(inputTime)) {
                        //同年输入时间为1月1日，显示 1月1日
                        SimpleDateFormat sdf = new SimpleDateFormat("M"+QavsdkApplication.getContext().getResources().getString(R.string.time_month)+"d"+QavsdkApplication.getContext().getResources().getString(R.string.time_day)+" HH:mm");
                        strTime = sdf.format(inputDate);
                    } else {
                        //跨年显示 年月日即可
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy"+QavsdkApplication.getContext().getResources().getString(R.string.time_year)+"MM"+QavsdkApplication.getContext().getResources().getString(R.string.time_month)+"dd"+QavsdkApplication.getContext().getResources().getString(R.string.time_day)+" HH:mm");
                        strTime = sdf.format(inputDate);
                    }

                }
            }
        }

        return strTime;
    }
}
