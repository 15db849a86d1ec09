/*
 * Turns Unix timestamps into date or time strings with fixed patterns. Each public getter returns
 * an empty string for zero or negative input, and otherwise hands the pattern to getDate. getDate
 * accepts both seconds and milliseconds, telling them apart by digit count, and formats in the
 * JVM's default time zone.
 */
package cn.dalritix.cbnewcar.car.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 获取时间
     * @param timestamp
     * @return  2015-09-28  10:10
     */
    public static String getYmdhm(long timestamp){
        return timestamp<=0?"":getDate(timestamp, "yyyy-MM-dd  HH:mm");
    }
    /**
     * 获取时间
     * @param timestamp
     * @return  2015-09-28
     */
    public static String getYmd(long timestamp){
        return timestamp<=0?"":getDate(timestamp, "yyyy-MM-dd");
    }

    /**
     * 获取时间
     * @param timestamp
     * @return  2015-09
     */
    public static String getYm(long timestamp){
        return timestamp<=0?"":getDate(timestamp, "yyyy-MM");
    }

    /**
     * 获取时、分
     * @param timestamp
     * @return  10:10
     */
    public static String getMs(long timestamp){
        return timestamp<=0?"":getDate(timestamp, "HH:mm");
    }

    /**
     * A 10-digit value is read as seconds and any other length as milliseconds, e.g. 1443406200
     * becomes 1443406200000 ms.
     */
    public static String getDate(long timestamp, String format) {
        // A new formatter is built per call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long time = 0;
        if (String.valueOf(timestamp).length() == 10) {
            //如果是10位，转换成13位
            time = timestamp * 1000l;
        } else {//否则按毫秒处理
            time = timestamp;
        }
        Date date = new Date(time);
        return sdf.format(date);
    }
}
