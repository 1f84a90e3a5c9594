/*
 * Formats millisecond durations as text, either as days, hours, minutes and seconds with Chinese
 * units or as a minutes : seconds clock string.
 */
package com.iflytek.ebg.aistudy.utils;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * 时间工具类
 *
 * 用户统一管理app内的时间格式等
 */
public class TspTimeUtils {
    public static final String DATE_FORMAT_FOR_DAY_CHINESE = "yyyy年MM月dd日";

    /**
     * Splits the duration by division and remainders. Days and hours appear only when above zero,
     * but minutes and seconds always appear, so 3725000 ms gives 1小时2分5秒 and 5000 ms gives 0分5秒.
     * Negative minute or second parts print as 0.
     */
    public static String getTimeDurationText(long duration){
        int mDay= (int) (duration/ TimeUnit.DAYS.toMillis(1));
        int mHour= (int) ((duration% TimeUnit.DAYS.toMillis(1))/TimeUnit.HOURS.toMillis(1));
        int mMin= (int) ((duration% TimeUnit.HOURS.toMillis(1))/TimeUnit.MINUTES.toMillis(1));
        int mSecond=(int)((duration% TimeUnit.MINUTES.toMillis(1))/TimeUnit.SECONDS.toMillis(1));
        StringBuilder sb = new StringBuilder();

        if(mDay > 0) {
            sb.append(mDay);
            sb.append("天");
        }

        if(mHour>0){
            sb.append(mHour);
            sb.append("小时");

        }

        if(mMin >= 0){
            sb.append(mMin);
            sb.append("分");
        }
        else{
            sb.append("0");
            sb.append("分");
        }

        if(mSecond >= 0){
            sb.append(mSecond);
            sb.append("秒");
        }else{
            sb.append("0");
            sb.append("秒");
        }

        return sb.toString();
    }

    public static String getTimeDurationSecondText(long duration, DecimalFormat decimalFormat){
        // Minutes are not reduced by hours, so 3725000 ms becomes 62 : 5, or 62 : 05 with a
        // DecimalFormat pattern such as 00; negative parts print as 00.
        int mMin= (int) (duration/TimeUnit.MINUTES.toMillis(1));
        int mSecond=(int)((duration% TimeUnit.MINUTES.toMillis(1))/TimeUnit.SECONDS.toMillis(1));
        StringBuilder sb = new StringBuilder();

        if(mMin >= 0){
            if(decimalFormat != null) {
                sb.append(decimalFormat.format(mMin));
            }else{
                sb.append(mMin);
            }
            sb.append(" : ");
        }
        else{
            sb.append("00");
            sb.append(" : ");
        }

        if(mSecond >= 0){
            if(decimalFormat != null) {
                sb.append(decimalFormat.format(mSecond));
            }else{
                sb.append(mSecond);
            }
        }else{
            sb.append("00");
        }

        return sb.toString();
    }

}
