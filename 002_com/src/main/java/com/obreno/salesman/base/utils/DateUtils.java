/*
 * Static helpers that parse, format, shift and compare dates held as strings, Date, Calendar or
 * millisecond values, plus two helpers that round doubles. Three ThreadLocal SimpleDateFormat
 * fields give each thread its own formatter for the full date-time, date-only and hour-minute
 * patterns, while most other methods build a fresh SimpleDateFormat on each call, so no formatter
 * instance is shared between threads. Calendar arithmetic uses Calendar.getInstance(), so results
 * follow the default time zone and locale. Some parsers catch ParseException and fall back to
 * null, false, zero or the input string, while others declare it, so each caller must handle the
 * contract of the method it uses.
 */
package com.obreno.salesman.base.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Per-thread formatter for yyyy-MM-dd HH:mm:ss, created lazily by initialValue on a thread's
     * first get(). SimpleDateFormat keeps mutable parse state, so a ThreadLocal keeps threads from
     * interfering with each other.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    /**
     * Per-thread date-only formatter, used by toDate1 and the today/yesterday checks.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * Per-thread HH:mm formatter, used only to render the output of getHourAndMinute.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater3 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm");
        }
    };

    /**
     * 功能描述：在start和end区间内随机生成日期
     *
     * @param start 开始日期
     * @param end   结束日期
     * @return 随机生成的日期字符串，start不早于end时返回null
     */
    public static String randomDate(Date start, Date end) {
        try {
            // An empty or reversed range returns null before random is reached, because random
            // needs at least one value strictly between its bounds.
            if (start.getTime() >= end.getTime()) {
                return null;
            }
            long date = random(start.getTime(), end.getTime());
            String yyyyMM = U.formatDate(U.FORMAT_YYYY, new Date(date));
            return yyyyMM;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return U.formatDate(U.FORMAT_YYYY, start);
    }

    public static long random(long begin, long end) {
        // Math.random() lies in [0,1), so the sum falls in [begin, end). For example, begin=1000,
        // end=2000 and a draw of 0.25 give 1250. Truncation can land exactly on begin, which
        // triggers another draw.
        long rtn = begin + (long) (Math.random() * (end - begin));
        // 如果返回的是开始时间和结束时间，则递归调用本函数查找随机值
        if (rtn == begin || rtn == end) {
            return random(begin, end);
        }
        return rtn;
    }

    public static Date getDateByHours(int unzipDdate, int day, int m, int am, int s) {
        // Starts from the current instant, so the year and milliseconds stay those of now.
        // unzipDdate sets the zero-based Calendar.MONTH, day the day of month, m the hour of day,
        // am the minute and s the second. The Calendar is lenient, so day 32 in a 31-day month
        // rolls into the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, unzipDdate);
        calendar.set(Calendar.DAY_OF_MONTH,day);
        calendar.set(Calendar.HOUR_OF_DAY,m);
        calendar.set(Calendar.MINUTE,am);
        calendar.set(Calendar.SECOND,s);
        return calendar.getTime();
    }

    /**
     * 毫秒时间戳转分秒
     *
     * @param millisecond
     * @return
     */
    public static String timeParse(long millisecond) {
        // Sub-second milliseconds are dropped. Each part below 10 gets a leading zero, and the
        // hour part is printed only when it is nonzero. For example, 3723000 ms is 3723 s, which
        // gives hour 1, remainder 123 s, minute 2 and second 3, so the result is "01:02:03". An
        // input of 65000 ms gives "01:05".
        long second = millisecond / 1000;
        StringBuffer sb = new StringBuffer();
        long hour = second / 3600;
        if (hour != 0) {
            sb.append(hour < 10 ? "0" + hour + ":" : hour + ":");
        }
        second = second % 3600;
        long minute = second / 60;
        sb.append(minute < 10 ? "0" + minute + ":" : minute + ":");
        second = second % 60;
        sb.append(second < 10 ? "0" + second : second + "");
        return sb.toString();
    }

    /*
     * 当前时间是否在startDate和endDate之间
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static boolean isRegionByCurrentDate(String startDate, String endDate) {
        // If either bound is empty, the result is false. Both ends are strict, so a current time
        // exactly equal to start or end counts as outside.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            Date start = U.formatDate(U.FORMAT_YYYY, startDate);
            Date end = U.formatDate(U.FORMAT_YYYY, endDate);
            Date currentDate = new Date();
            return currentDate.after(start) && currentDate.before(end);
        }
        return false;
    }

    /*
     * 是否在时间内
     *
     * @param currentDate
     * @return
     */
    public static boolean isRegionByCurrentDate(String currentDate, Date startDate, Date endDate) {
        // The same strict between-check as above, but it tests a parsed string instead of the
        // clock, against bounds that are already Date objects.
        Date currentTime = U.formatDate(U.FORMAT_YYYY, currentDate);
        if (currentTime.after(startDate) && currentTime.before(endDate)) {
            return true;
        }
        return false;
    }

    /*
     * yyyy-MM-dd 日期转毫秒数
     *
     * @param time
     * @return
     */
    public static Long getTimeDifference(String time) throws ParseException {
        Long TimeDifference = null;
        // The string is parsed to local midnight of that day in the default zone. The String round
        // trip back to Long yields the same epoch milliseconds. Malformed input propagates
        // ParseException.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = df.parse(time);
        Long fTime = date.getTime();
        TimeDifference = Long.parseLong(String.valueOf(fTime));

        return TimeDifference;
    }

    /*
     * yyyy-MM-dd HH:mm:ss 时间转毫秒数
     *
     * @param dateStr
     * @return
     */
    public static Long getLongTime(String dateStr) {

        // Unlike getTimeDifference, a parse failure is caught and null is returned, so callers
        // must check for null before unboxing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        Long TimeDifference = date.getTime();
        return TimeDifference;
    }

    /*
     * 获得月份的毫秒数
     *
     * @param time
     * @return
     */
    public static Long getTimeDifferenceNozero(String time) throws ParseException {
        Long TimeDifference = null;
        // A yyyy-MM string parses to local midnight on the first day of that month, so the result
        // is the epoch milliseconds at the start of the month.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        Date date = df.parse(time);
        Long fTime = date.getTime();
        TimeDifference = Long.parseLong(String.valueOf(fTime));

        return TimeDifference;
    }

    /*
     * 毫秒时间戳转 yyyy年MM月dd日 HH:mm:ss
     *
     * @param cc_time
     * @return
     */
    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String re_StrTime = null;

        // The input must be a decimal millisecond timestamp. Long.valueOf throws
        // NumberFormatException for null or non-numeric text, and nothing here catches it.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));

        return re_StrTime;
    }

    /*
     * 给定日期增加N天
     *
     * @param num
     * @param newTime
     * @return
     */
    public static String plusDay(int num, String newTime) throws ParseException {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date currdate = format.parse(newTime);
        // Calendar.add carries across month and year boundaries, so adding 1 to a month's last day
        // gives the 1st of the next month. A negative num steps backwards.
        Calendar ca = Calendar.getInstance();
        ca.setTime(currdate);
        ca.add(Calendar.DATE, num);
        Date newDate = ca.getTime();
        String enddate = format.format(newDate);
        return enddate;
    }

    /**
     * 计算是否为闰年
     *
     * @param i
     * @return
     */
    public static boolean checkLeapYear(int i) {
        // Gregorian rule: a year is leap when it is divisible by 4 and not by 100, or when it is
        // divisible by 400. For example, 8 is leap, 100 is not, and 400 is.
        if (i % 4 == 0) {
            if (i % 100 == 0) {
                if (i % 400 == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取当天时间
     *
     * @return
     */
    public static String getNowDate() {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        // Month and day are zero-padded to two digits.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(date);
        return time;
    }

    /**
     * 获取当天时间
     *
     * @return
     */
    public static String getNowDateNoZero() {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        // The single-letter M and d drop leading zeros, so the ninth day of the third month prints
        // as yyyy-3-9 instead of yyyy-03-09.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        String time = dateFormat.format(date);
        return time;
    }

    /**
     * 获取昨天日期
     *
     * @return
     */
    public static String getUpTime() {
        Calendar c = Calendar.getInstance();//获取当前日期
        c.add(Calendar.DATE, -1);//往前推一天
        Date date = c.getTime();//获取昨天日期
        // Because the step back uses Calendar.add, on the 1st of a month this yields the last day
        // of the previous month.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = dateFormat.format(date);
        return time;
    }

    public static double getTwoDecimal(double num) {
        // Rounds to two decimals through text. DecimalFormat rounds HALF_EVEN by default, and
        // Locale.US symbols force a '.' separator, so Double.valueOf can read the result in any
        // device locale. For example, 3.14159 becomes "3.14" and then 3.14. An input of 0.5
        // becomes ".50", because '#' omits the leading zero, and Double.valueOf still accepts it.
        DecimalFormat dFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        String yearString = dFormat.format(num);

        Double temp = Double.valueOf(yearString);
        return temp;
    }

    public static double getZeroDecimal(double num) {
        // Rounds to a whole number with the same HALF_EVEN default, so 2.5 gives "2" and then 2.0,
        // while 3.5 gives 4.0.
        DecimalFormat dFormat = new DecimalFormat("#", new DecimalFormatSymbols(Locale.US));
        String yearString = dFormat.format(num);

        Double temp = Double.valueOf(yearString);
        return temp;
    }

    /*
     * 上几天，下几天日期转换
     *
     * @param downTime
     * @param num
     * @return
     */
    public static String getAddDate(String downTime, int num) {
        String date = downTime;
        // If parsing fails, the input string comes back unchanged.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sd.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return downTime;
        }

        // Shifts the time by num blocks of 86400000 ms rather than by calendar days, so num=2 adds
        // 172800000 ms. The 1000L literal makes the product long arithmetic, so a large num does
        // not overflow int.
        Date date2 = new Date(date1.getTime() + (60 * 60 * 24 * 1000L * num));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String s = sdf.format(date2);

        return s;
    }

    public static String getAddDateHours(String downTime, int num) {
        try {
            // Input and output both use the per-thread yyyy-MM-dd HH:mm:ss formatter. Added hours
            // carry into the date, so 23:00 plus 2 gives 01:00 on the next day. Unparseable input
            // is returned as is.
            Date nextOrUpDay = dateFormater.get().parse(downTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nextOrUpDay);
            calendar.add(Calendar.HOUR, num);
            return dateFormater.get().format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return downTime;
        }
    }

    /*
     * 上几天，下几天日期转换
     *
     * @param downTime
     * @param num
     * @return
     */
    public static String getDeleteDate(String downTime, int num) {
        String date = downTime;
        // Mirrors getAddDate but subtracts num 24-hour blocks, so a negative num moves the date
        // forward.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = sd.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return downTime;
        }
        Date s = new Date(date1.getTime() - (60 * 60 * 24 * 1000L * num));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date2 = simpleDateFormat.format(s);
        return date2;
    }

    /**
     * 去掉日期年份
     */
    public static String removeDateYear(String time) {
        // Parses with U.FORMAT_YYYY and reformats as MM-dd HH:mm. On a parse failure, the catch is
        // empty and the original string is returned.
        SimpleDateFormat sd = new SimpleDateFormat(U.FORMAT_YYYY);
        try {
            Date date = sd.parse(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
            String newTime = simpleDateFormat.format(date);
            return newTime;
        } catch (ParseException e) {
        }
        return time;
    }


    /**
     * 月份差
     */
    public static int getMonthDiff(Date d1, Date d2) {
        Date now;
        Date returnDate;
        // Orders the two dates so the calculation always runs from the earlier one (returnDate) to
        // the later one (now). Equal dates take the else branch.
        if (d1.after(d2)) {
            now = d1;
            returnDate = d2;
        } else {
            now = d2;
            returnDate = d1;
        }

        Calendar c1 = Calendar.getInstance();
        c1.setTime(returnDate);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(now);

        // c3 is the day after the later date. Its DATE being 1 means the later date is the last
        // day of its month.
        Calendar c3 = Calendar.getInstance();
        c3.setTime(now);
        c3.add(Calendar.DATE, 1);


        int year;
        int month;
        year = c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR);
        // Raw month gap, raised by one when the later day of month is past the earlier one, so a
        // partial month counts as a full month.
        month = c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
        int day = c2.get(Calendar.DATE) - c1.get(Calendar.DATE);
        if (day > 0) {
            month++;
        }

        // Example: the earlier date is day 1 of month 0 and the later date is day 31 of month 0 in
        // the same year. The month gap is 0, the day gap of 30 raises it to 1, and both end
        // conditions hold, so the result is 0*12+1+1 = 2.
        if (c1.get(Calendar.DATE) == 1 && c3.get(Calendar.DATE) == 1) {
            return year * 12 + month + 1;
        } else if (c1.get(Calendar.DATE) != 1 && c3.get(Calendar.DATE) == 1) {//开始日期不是1号，结束日期是月末
            return year * 12 + month;
        } else if (c1.get(Calendar.DATE) == 1 && c3.get(Calendar.DATE) != 1) {
            return year * 12 + month;
        }
        // Example: the earlier date is day 15 of month 2 and the later date is day 10 of month 3.
        // The month gap is 1, the day gap of -5 leaves it unchanged, and no end condition holds,
        // so the result is 1. Any result of 0 or below comes back as 0.
        int result = year * 12 + month;
        return result - 1 < 0 ? 0 : result;
    }

    public static Date toDate(String str) {
        try {
            // Returns null when the full date-time pattern cannot parse the string.
            // SimpleDateFormat.parse reads a leading match and ignores any trailing text.
            return dateFormater.get().parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate1(String str) {
        try {
            // Date-only parse to local midnight, so a string with a time after the date still
            // parses, and the time is ignored.
            return dateFormater2.get().parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 返回传入日期是星期几
     */
    public static String DateToWeek(Date date) {

        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index minus 1 maps onto the
        // Sunday-first label array. The range check guards the array access.
        int week_index = cal.get(Calendar.DAY_OF_WEEK);
        if (week_index < 1 || week_index > 7) {
            return null;
        }
        return weeks[week_index - 1];
    }

    /**
     * 功能描述：时间转换 yyyy-MM-dd类型转成MM-dd
     *
     * @param str
     * @return java.lang.String
     */
    public static String StringToDate(String str) throws ParseException {
        // Any text after yyyy-MM-dd is ignored by parse. Malformed input throws ParseException to
        // the caller. The three variants below differ only in their output pattern.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = formatter.parse(str);
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM-dd");
        return formatter1.format(date);
    }

    /**
     * 功能描述：时间转换 yyyy-MM-dd类型转成 MM月dd日
     *
     * @param str
     * @return java.lang.String
     */
    public static String StringToDate1(String str) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = formatter.parse(str);
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM月dd日");
        return formatter1.format(date);
    }

    /**
     * 功能描述：时间转换 yyyy-MM-dd类型转成 MM/dd类型
     *
     * @param str
     * @return java.lang.String
     */
    public static String StringToDate2(String str) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = formatter.parse(str);
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM/dd");
        return formatter1.format(date);
    }

    /**
     * 功能描述：时间转换 yyyy-MM-dd HH:mm:ss类型转成 MM-dd HH:mm类型
     *
     * @param str
     * @return java.lang.String
     */
    public static String StringToDate3(String str) throws ParseException {
        // The input needs the full date-time form. The seconds are parsed but not shown in the
        // output.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = formatter.parse(str);
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM-dd HH:mm");
        return formatter1.format(date);
    }

    /**
     * 判断是否为今天
     *
     * @param day 传入的时间 yyyy-MM-dd
     * @return true今天 false不是
     */
    public static boolean isToday(String day) {

        try {
            Calendar pre = Calendar.getInstance();
            // Parses to local midnight. Any exception, including one from null input, yields
            // false.
            Date predate = dateFormater2.get().parse(day);
            pre.setTime(predate);

            return isToday(pre);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否为今天
     *
     * @param pre
     * @return
     */
    public static boolean isToday(Calendar pre) {
        try {
            Calendar cal = Calendar.getInstance();
            Date today = new Date(System.currentTimeMillis());
            cal.setTime(today);

            // The same day means equal YEAR and equal DAY_OF_YEAR in the default zone, so the time
            // of day in pre has no effect.
            return pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && pre.get(Calendar.DAY_OF_YEAR)
                    - cal.get(Calendar.DAY_OF_YEAR) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否为昨天
     *
     * @param day
     * @return
     */
    public static boolean isYesterday(String day) {
        try {
            // A parse failure falls through to the empty catch and returns false. The clock is
            // stepped back before comparing, so on day 1 of a year, yesterday correctly has the
            // previous YEAR and that year's last DAY_OF_YEAR.
            Calendar cal = Calendar.getInstance();
            Date today = new Date(System.currentTimeMillis());
            cal.setTime(today);

            Calendar pre = Calendar.getInstance();
            Date predate = dateFormater2.get().parse(day);
            pre.setTime(predate);

            // Today is stepped back one day, then YEAR and day-of-year must both match.
            cal.add(Calendar.DATE, -1);
            return pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && pre.get(Calendar.DAY_OF_YEAR)
                    - cal.get(Calendar.DAY_OF_YEAR) == 0;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 判断是否为前天
     *
     * @param day
     * @return
     */
    public static boolean isBeforeYesterday(String day) {
        try {
            Calendar cal = Calendar.getInstance();
            Date today = new Date(System.currentTimeMillis());
            cal.setTime(today);

            Calendar pre = Calendar.getInstance();
            Date predate = dateFormater2.get().parse(day);
            pre.setTime(predate);

            // Steps back two days; otherwise the comparison is identical to isYesterday.
            cal.add(Calendar.DATE, -2);
            return pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                    && pre.get(Calendar.DAY_OF_YEAR)
                    - cal.get(Calendar.DAY_OF_YEAR) == 0;
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isSameDate(String now, String part) throws ParseException {
        // Both strings must be in the full yyyy-MM-dd HH:mm:ss form. Only the calendar day is
        // compared, so 08:00 and 23:59 on the same day give true. Parse errors propagate.
        Date date = dateFormater.get().parse(now);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        Date predate = dateFormater.get().parse(part);
        Calendar pre = Calendar.getInstance();
        pre.setTime(predate);

        return pre.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && pre.get(Calendar.DAY_OF_YEAR)
                - cal.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * 判断 start 是否在 end 与 dateStr 之间（HH:mm:ss）
     *
     * @param start
     * @param end
     * @param dateStr
     * @return
     */
    public static boolean hourMinuteBetween(String start, String end, String dateStr) {

        try {
            // Each time-only string parses to that time on the epoch base day in the default zone,
            // so the getTime values sort by time of day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

            Date date1 = simpleDateFormat.parse(start);
            Date date2 = simpleDateFormat.parse(end);
            Date date3 = simpleDateFormat.parse(dateStr);
            long time = date1.getTime();
            long time2 = date2.getTime();
            long time3 = date3.getTime();

            // Inclusive at both ends: true when end <= start <= dateStr. For example, start
            // 09:00:00, end 08:00:00 and dateStr 10:00:00 give true, and swapping end and dateStr
            // gives false. Any parse failure gives false.
            if (time >= time2 && time <= time3) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }


    }

    /**
     * 返回时分
     *
     * @param smsDate
     * @return
     */
    public static CharSequence getHourAndMinute(String smsDate) {
        Date date = null;
        try {
            // A parse failure leaves date null, and the original string is returned, so the caller
            // always gets displayable text.
            date = dateFormater.get().parse(smsDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null){
            return smsDate;
        }
        CharSequence charSequence = dateFormater3.get().format(date);
        return charSequence;
    }

    /**
     * 返回小时差距
     *
     * @param cloudTime
     * @return
     */
    public static int getDistanceByCurrentTime(String cloudTime) {
        long nowTime;
        long createTime;
        int between = 0;
        try {
            Date currentAppointTime = new Date();
            //长型时间转换
            Date cloutDate = dateFormater.get().parse(cloudTime);
            nowTime = currentAppointTime.getTime();
            createTime = cloutDate.getTime();
            // Absolute gap between now and the parsed time, truncated to whole hours at 3600000 ms
            // per hour. For example, 5400000 ms (1.5 h) gives 1. Unparseable input is swallowed
            // and leaves 0, the same result as a gap under one hour.
            if (nowTime < createTime) {
                between = (int) ((createTime - nowTime) / 3600000);
            } else {
                between = (int) ((nowTime - createTime) / 3600000);
            }

        } catch (Exception e) {
        }
        return between;
    }

    /**
     * 返回实际毫秒差距
     *
     * @param cloudTime
     * @return
     */
    public static long getDiffByCurrentTime(String cloudTime) {
        long nowTime;
        long createTime;
        long between = 0;
        try {
            Date currentAppointTime = new Date();
            //长型时间转换
            Date cloutDate = dateFormater.get().parse(cloudTime);
            createTime = cloutDate.getTime();
            nowTime = currentAppointTime.getTime();
            // The result is signed: positive when the parsed time is in the future and negative
            // when it is past. A parse failure returns 0.
            between = createTime - nowTime;
        } catch (Exception e) {
        }
        return between;
    }

    /**
     * 返回时间的日-时:分，如 02-07:20
     */
    public static String getDayByDate(String expirationTime) {
        String dayTime = "0-00:00";
        try {
            Calendar calendar = Calendar.getInstance();
            Date data = dateFormater.get().parse(expirationTime);
            calendar.setTime(data);
            // Day of month, hour and minute are each zero-padded to two digits, so day 2 at 07:20
            // gives "02-07:20". On any failure, the default "0-00:00" is kept, which has a
            // single-digit day.
            dayTime = String.format("%02d-%02d:%02d", calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } catch (Exception e) {
        }

        return dayTime;
    }

    /**
     * 通过时分秒创建Date日期
     *
     * @param h
     * @param m
     * @param s
     * @return
     */
    public static Date createByHMS(int h, int m, int s) {
        // Keeps today's date and the current millisecond. Only hour, minute and second are
        // replaced. The Calendar is lenient, so h=24 rolls over to 00 on the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, s);
        return calendar.getTime();
    }

    /**
     * 通过时分秒创建Date日期(减一天)
     *
     * @param h
     * @param m
     * @param s
     * @return
     */
    public static Date createByHMSDeleteDay(int h, int m, int s) {
        Calendar calendar = Calendar.getInstance();
        // The day is moved before the time is set, so the result is yesterday at h:m:s.
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, s);
        return calendar.getTime();
    }

    /**
     * 通过时分秒创建Date日期(加一天)
     *
     * @param h
     * @param m
     * @param s
     * @return
     */
    public static Date createByHMSAddDay(int h, int m, int s) {
        Calendar calendar = Calendar.getInstance();
        // The day is moved first, so the result is tomorrow at h:m:s, with the current millisecond
        // kept.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, h);
        calendar.set(Calendar.MINUTE, m);
        calendar.set(Calendar.SECOND, s);
        return calendar.getTime();
    }


    // 判断大月份
    public static boolean isBigMonth(int month) {
        // Expects a 1-based month (1 = January), unlike the 0-based Calendar.MONTH. It is true for
        // the seven 31-day months.
        return month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12;
    }

    // 获取本月第一天
    public static String getTimesMonthmorning() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Only year, month and date are set. The output pattern shows no time, so the remaining
        // time fields do not matter.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);

        return format.format(cal.getTime());
    }

    // 获取本周一日期
    public static String getMondayOfThisWeek() {
        Calendar c = Calendar.getInstance();
        // Converts Calendar's Sunday=1 numbering to Monday=1 through Sunday=7, then steps back
        // dayOfWeek-1 days. For example, Wednesday (DAY_OF_WEEK 4) becomes 3 and moves back 2
        // days, while Sunday becomes 7 and moves back 6, so a week runs from Monday to Sunday.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        c.add(Calendar.DATE, -dayOfWeek + 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
