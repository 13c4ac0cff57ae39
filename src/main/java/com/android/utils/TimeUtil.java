/*
 * Turns millisecond timestamps and yyyy-MM-dd strings into Chinese labels relative to the current
 * time. converTime and getPrefix sort an age into day, hour or minute buckets and append the
 * result of getMinTime or getDayTime. yueTime and yueTime2 match a date string against today,
 * tomorrow and the day after. formatDisplayTime parses a string with a caller-supplied pattern and
 * picks a label by year, day and month. Every call creates its own SimpleDateFormat, so results
 * use the device's default time zone and locale.
 */
package com.android.utils;

import android.annotation.SuppressLint;

import com.nostra13.universalimageloader.utils.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class TimeUtil {

    public static String converTime(long time) {
        // Both times are cut to whole seconds before the age is compared, and every threshold uses
        // a strict greater-than, so an age of exactly three days takes the "前天 " branch.
        long currentTime = System.currentTimeMillis() / 1000;
        long timeI = time / 1000;
        long secondOfDay = 24 * 60 * 60;

        long day = 0L;

        long age = currentTime - timeI;

        if (age > 3 * secondOfDay) {
            return getDayTime(time) + " " + getMinTime(time);
        }
        if (age > 2 * secondOfDay) {
            return "前天 " + getMinTime(time);
        }
        if (age > secondOfDay) {
            // An age of 30 hours gives "昨天 " followed by the date and time.
            return "昨天 " + getMinTime(time);
        }
        if (age <= secondOfDay && age > 60 * 60) {
            day = age / (60 * 60);
            // Integer division truncates the count: an age of 3 hours 50 minutes gives "3小时前 ".
            return day + "小时前 " + getMinTime(time);
        }
        if (age <= 60 * 60 && age > 60) {
            // Here the count is minutes: an age of 150 seconds yields "2分钟前 ...". Ages of 60
            // seconds or less, and future times, fall through to the plain "今天 " form.
            day = age / (60);
            return day + "分钟前 " + getMinTime(time);
        }

        return "今天 " + getMinTime(time);
    }

    public static long getCompareDate(String strDate1, String strDate2)
            throws ParseException {
        SimpleDateFormat formator = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = formator.parse(strDate1);
        Date date2 = formator.parse(strDate2);
        // Returns whole days from date1 to date2, negative when date2 is earlier; a string that
        // does not start with the pattern throws ParseException.
        return (date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24);
    }

    public static String yueTime(String startTime) {

        Date d = new Date();
        Calendar c0 = new GregorianCalendar();
        Calendar c = new GregorianCalendar();
        Calendar c2 = new GregorianCalendar();
        c0.setTime(d);// 此处为今日日期
        c.setTime(d);// 此处为今日日期
        // Calendar.add rolls into the next month or year, so the last day of a month still yields
        // the correct tomorrow.
        c.add(Calendar.DAY_OF_MONTH, 1);
        c2.setTime(d);
        c2.add(Calendar.DAY_OF_MONTH, 2);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String today = sdf.format(c0.getTime());
        String tomorrow = sdf.format(c.getTime());
        String houtian = sdf.format(c2.getTime());

        // A match needs exactly the ten-character form; a string with a time appended matches none
        // of the three and takes the fallback.
        if (startTime.equals(today)) {
            return "今天";
        } else if (startTime.equals(tomorrow)) {
            return "明天";
        } else if (startTime.equals(houtian)) {
            return "后天";
        }
        // The fallback returns characters 5 to 9, the "MM-dd" part; a string shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        return "" + startTime.subSequence(5, 10);
    }

    public static String yueTime2(String startTime) {

        Date d = new Date();
        Calendar c0 = new GregorianCalendar();
        Calendar c = new GregorianCalendar();
        Calendar c2 = new GregorianCalendar();
        c0.setTime(d);// 此处为今日日期
        c.setTime(d);// 此处为今日日期
        c.add(Calendar.DAY_OF_MONTH, 1);
        c2.setTime(d);
        c2.add(Calendar.DAY_OF_MONTH, 2);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String today = sdf.format(c0.getTime());
        String tomorrow = sdf.format(c.getTime());
        String houtian = sdf.format(c2.getTime());

        if (startTime.equals(today)) {
            return "今天";
        } else if (startTime.equals(tomorrow)) {
            return "明天";
        } else if (startTime.equals(houtian)) {
            return "后天";
        }

        // parseInt removes leading zeros, so a month "03" and a day "07" give "3月7日"; non-digits
        // at these positions throw NumberFormatException.
        return Integer.parseInt(startTime.substring(5, 7)) + "月"
                + Integer.parseInt(startTime.substring(8, 10)) + "日";
    }

    public static String getChatTime(long timesamp) {
        return getMinTime(timesamp);
    }

    public static String getPrefix(long timesamp) {
        // The limits below are int products, and the largest, 259 200 000, still fits in an int.
        // Ages of one day or less, and future times, all give "今天 ".
        long cha = System.currentTimeMillis() - timesamp;
        L.i(" " + (cha - 60 * 60 * 1000));

        if (cha > 3 * 24 * 60 * 60 * 1000) {
            return getDayTime(timesamp) + " " + getMinTime(timesamp);
        }

        if (cha > 2 * 24 * 60 * 60 * 1000) {
            return "前天 " + getMinTime(timesamp);
        }
        if (cha > 24 * 60 * 60 * 1000) {
            return "昨天 " + getMinTime(timesamp);
        }

        return "今天 " + getMinTime(timesamp);
    }

    public static String getDayTime(long timesamp) {
        // Uses a two-digit year, unlike the yyyy patterns elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        return sdf.format(new Date(timesamp));
    }

    public static String getMonthAndDayTime(long timesamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(timesamp));
    }

    public static String getMinTime(long timesamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf.format(new Date(timesamp));
    }

    public static String getOnlyHourAndMinTime(long timesamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(timesamp));
    }

    /**
     * 格式化需要显示的时间
     *
     * @param feedTime
     * @param timeFormat feedTime 的格式
     * @return 本月内显示"XX天前", 上个月显示"一个月前", 更早的今年内显示"MM月dd日", 今年以前显示"yyyy年MM月dd日"
     */
    public static String formatDisplayTime(String feedTime, String timeFormat) {
        // Stays empty when feedTime is null or when any parse fails; the exception is only
        // printed.
        String ret = "";
        if (feedTime != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
                Date d = sdf.parse(feedTime);
                Date now = new Date();

                sdf = new SimpleDateFormat("yyyy");
                // Formatting now to "yyyy" and parsing it back gives midnight on January 1 of the
                // current year; the next pair does the same to get midnight today.
                Date thisYear = new Date(sdf.parse(sdf.format(now)).getTime());// 今年
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date today = new Date(sdf.parse(sdf.format(now)).getTime());// 今天

                Date yesterday = new Date(today.getTime() - 1000 * 60 * 60 * 24);// 昨天

                if (d != null) {
                    sdf = new SimpleDateFormat("MM月dd日");

                    long offset = now.getTime() - d.getTime();
                    // The branch order matters: anything before this year is settled first, so the
                    // month tests below only compare months within one year.
                    if (d.before(thisYear)) { // 是否在今年以前
                        sdf = new SimpleDateFormat("yyyy年MM月dd日");
                        ret = sdf.format(d);
                    } else if (offset < 60 * 1000) {
                        ret = "刚刚";
                    } else if (offset < 60 * 60 * 1000) {// 是否在一小时内
                        // The division is on longs and already truncated before Math.ceil sees it:
                        // 150 000 ms gives 2.
                        ret = (int) (Math.ceil(offset / (60 * 1000))) + "分钟前";
                    } else if (offset < 24 * 60 * 60 * 1000
                            && d.after(today)) {// 是否在今天
                        ret = (int) (Math.ceil(offset / (60 * 60 * 1000)))
                                + "小时前";
                    } else if (d.after(yesterday) && d.before(today)) {// 是否在昨天
                        sdf = new SimpleDateFormat("HH:mm");
                        ret = "昨天" + sdf.format(d);
                    } else if (d.before(today) && now.getMonth() == d.getMonth()) {// 是否在本月
                        ret = (int) (Math.ceil(offset / (24 * 60 * 60 * 1000)))
                                + "天前";
                    } else if (d.before(today)
                            && now.getMonth() - d.getMonth() == 1) {
                        ret = "一个月前";
                    } else {// 超过一个月后
                        // Uses the "MM月dd日" format created before the branches.
                        ret = sdf.format(d);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
