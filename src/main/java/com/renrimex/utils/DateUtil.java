/*
 * Formats, parses and shifts java.util.Date values with SimpleDateFormat and Calendar in the
 * default time zone, and turns a "yyyy-MM-dd HH:mm:ss" time into a short relative Chinese label.
 * The parsing helpers swallow errors: parse returns null, stringToDate returns the current time
 * and dateDiff returns 0. Day, week and month starts come from splitting a date with getDetail,
 * rebuilding a midnight string with StringUtil.padLeft and parsing it back through parse.
 * getTimeStateNew picks its label from the elapsed milliseconds, then asks IsToday, IsYesterday or
 * IsToYear to compare calendar fields with the current time.
 */
package com.renrimex.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String toString(Date strDate, String dateFormat) {
        // A new SimpleDateFormat is made per call because instances are not thread-safe and must
        // not be shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(strDate);
    }

    public static String getCurTimeString(String dateFormat) {
        return date2String(new Date(), dateFormat);
    }

    public static Date parse(String strTime) {
        // Stays null when strTime does not match "yyyy-MM-dd HH:mm:ss"; getMonthFirstDay, getDate
        // and getTimeStateNew all build or expect this exact format.
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = dateFormat.parse(strTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String parseString(String strTime) {
        // Starts as the current time, so a failed parse formats "now" and the method never returns
        // null. Parsing stops after the minutes and ignores trailing text, so a value ending in
        // "10:30:45" comes back ending in "10:30".
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = dateFormat.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormat.format(date);
    }

    public static long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        // The int products fit in int (a day is 86,400,000 ms, below Integer.MAX_VALUE) before
        // widening to long.
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long diff;
        long day = 0;
        try {
            // 获得两个时间的毫秒时间差异
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            // Integer division truncates, so 1 day 23 hours gives day 1; the hour, minute and
            // second parts feed only the printout. If either string fails to parse, day stays 0.
            day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            long sec = diff % nd % nh % nm / ns;// 计算差多少秒
            // 输出结果
            System.out.println("时间相差：" + day + "天" + hour + "小时" + min + "分钟" + sec + "秒。");

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    public static String date2String(Date date, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat,
                Locale.getDefault());
        return sdf.format(date);
    }

    public static DateDetail getDetail(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Changing the first day of the week does not renumber DAY_OF_WEEK, which stays Sunday = 1
        // through Saturday = 7.
        calendar.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        DateDetail theDate = new DateDetail();
        theDate.year = calendar.get(java.util.Calendar.YEAR);
        // MONTH is zero-based (January = 0), so callers add 1 before formatting.
        theDate.month = calendar.get(java.util.Calendar.MONTH);
        theDate.day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        theDate.dayOfWeak = calendar.get(java.util.Calendar.DAY_OF_WEEK);
        theDate.hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
        theDate.minute = calendar.get(java.util.Calendar.MINUTE);
        theDate.second = calendar.get(java.util.Calendar.SECOND);
        return theDate;
    }

    public static Date getMonthFirstDay(Date date) {
        DateDetail dateDetail = getDetail(date);
        // E.g. a date in March gives month 2, padded to "03", so the string is "year-03-01
        // 00:00:00", parsed as local midnight.
        String firstDay = dateDetail.year + "-"
                + StringUtil.padLeft(String.valueOf(dateDetail.month + 1), 2, '0') + "-01 00:00:00";
        return parse(firstDay);
    }

    public static Date getWeakFirstTime(Date date) {
        DateDetail dateDetail = getDetail(date);
        // Steps back dayOfWeak - 1 days, so Sunday (1) stays put and Wednesday (4) moves back 3
        // days to Sunday; getDate then cuts the time to midnight.
        Date firstDay = addDay(date, -(dateDetail.dayOfWeak - 1));
        return getDate(firstDay);
    }

    public static Date getDate(Date datetime) {
        DateDetail dateDetail = getDetail(datetime);
        // Truncates to local midnight by writing out year, month and day and parsing them again,
        // which drops the time part.
        String day = dateDetail.year + "-"
                + StringUtil.padLeft(String.valueOf(dateDetail.month + 1), 2, '0') + "-"
                + StringUtil.padLeft(String.valueOf(dateDetail.day), 2, '0') + " 00:00:00";
        return parse(day);
    }

    public static Date addMonth(Date date, int month) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(date.getTime());
        // Calendar.add clamps the day, so day 31 plus one month into a 30-day month gives day 30;
        // negative amounts go back.
        ca.add(java.util.Calendar.MONTH, month);
        return ca.getTime();
    }

    public static Date addDay(Date date, int day) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(date.getTime());
        ca.add(java.util.Calendar.DAY_OF_MONTH, day);
        return ca.getTime();
    }

    public static Date addHour(Date date, int hour) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(date.getTime());
        ca.add(java.util.Calendar.HOUR_OF_DAY, hour);
        return ca.getTime();
    }

    public static boolean isLeapYear(int year) {
        // Years divisible by 4 are leap except those divisible by 100, which also need
        // divisibility by 400; e.g. 4 gives true, 100 false, 400 true.
        return ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) ? true : false;
    }

    /**
     * Plain holder filled by getDetail; month is zero-based and dayOfWeak uses Calendar's Sunday =
     * 1 numbering.
     */
    public static class DateDetail {
        public int year;
        public int month;
        public int day;
        public int dayOfWeak;
        public int hour;
        public int minute;
        public int second;
    }

    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unlike parse, a failed parse yields the current time instead of null.
            date = new Date();
        }
        return date;
    }

    /**
     * 时间显示状态
     *
     * <pre>
     * 1.一小时以内：“x分钟前”或“刚刚”
     * 2.今天时：“今天 时：分 ”如：今天 10：10
     * 3.昨天时：“昨天 时：分 ”或“02-01 时：分” 如：昨天 10：10 或 02-01 10:50
     * 4.两天以前且在本年：“月-日 时：分”如：01-01 10:50
     * 5.本年以前：“年-月-日时：分”如：2016-01-01 10:50
     * </pre>
     *
     * @param _createTime 格式为 yyyy-MM-dd HH:mm:ss 的时间
     */
    public static String getTimeStateNew(String _createTime) {
        String newTime = null;
        // Unparseable input is returned as is, so callers always get a displayable string.
        Date date = parse(_createTime);
        if (date == null) {
            return _createTime;
        }
        long times_new = date.getTime();
        String string = String.valueOf(times_new);
        // 这个时候如果结果是小数点。就尝试*1000再拿结果去除1000000000000以此类推。
        if (Long.valueOf(string) / Long.valueOf(("1000000000000")) < 1) {
            if (Long.valueOf(string) / Long.valueOf(("1000000000")) >= 1) {
                string = string + "000";
            }
        }

        Timestamp ts = new Timestamp(date.getTime());
        long today = new Timestamp(System.currentTimeMillis()).getTime(); // 获取当前时间
        long time = today - ts.getTime();
        // Whole days elapsed, truncated toward zero; a future time gives a negative difference and
        // ends in the "刚刚" branch.
        long dd = time / (24 * 60 * 60 * 1000);

        if (Long.valueOf(dd + "") < 2) { // 当时间在两天以内
            // Between 24 and 48 hours ago: "昨天" plus the time when it falls on yesterday's
            // calendar date, otherwise "MM-dd HH:mm", e.g. 30 hours before 00:30 lands two
            // calendar days back.
            if (Long.valueOf(dd + "") == 1) { // 当时间相差一天以上

                if (IsYesterday(_createTime)) { // 如果是昨天
                    newTime = "昨天" + toString(date, "HH:mm");
                } else {
                    newTime = toString(date, "MM-dd HH:mm"); // 如果不是昨天
                }

            } else if (time / (60 * 60 * 1000) >= 1) { // 时间在一天之内且超过一小时

                // Between 1 and 24 hours ago the time may still fall before midnight, so 5 hours
                // ago checked at 02:00 gives "昨天" with the time.
                if (IsToday(_createTime)) {
                    newTime = "今天" + toString(date, "HH:mm");
                } else {
                    newTime = "昨天" + toString(date, "HH:mm");
                }

            } else {
                // 时间在一小时以内时
                dd = time / (60 * 1000);
                // Under an hour the label uses whole minutes, e.g. 90 seconds gives "1分钟前"; under
                // a minute, and any future time, gives "刚刚".
                if (Long.valueOf(dd + "") >= 1) {
                    newTime = Long.valueOf(dd + "") + "分钟前";
                } else {
                    newTime = "刚刚";
                }
            }
        } else {
            // 48 hours or more ago is shown as a date, without the year when it is in the current
            // year.
            newTime = IsToYear(date);
        }

        return newTime;

    }

    /**
     * 判断当前时间是否在同一年
     *
     * @param nowTime
     * @return
     */
    public static String IsToYear(Date nowTime) {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar dc = Calendar.getInstance();
        dc.setTime(nowTime);

        String date = "";
        if (dc.get(Calendar.YEAR) == (c.get(Calendar.YEAR))) { // 如果是今年
            date = toString(nowTime, "MM-dd HH:mm");
        } else {
            date = toString(nowTime, "yyyy-MM-dd HH:mm");
        }
        return date;
    }

    // 是否为今天
    public static boolean IsToday(String strTime) {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));

        Calendar dc = Calendar.getInstance();
        dc.setTime(parse(strTime));

        // Both values must share the year before DAY_OF_YEAR is compared; in IsYesterday the same
        // rule means the last day of a year never counts while today is the first day of the next.
        return dc.get(Calendar.YEAR) == (c.get(Calendar.YEAR))
                && (dc.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == 0);

    }

    // 是否为昨天
    public static boolean IsYesterday(String strTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));

        Calendar dc = Calendar.getInstance();

        dc.setTime(parse(strTime));

        return dc.get(Calendar.YEAR) == (c.get(Calendar.YEAR))
                && (dc.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == -1);

    }
}
