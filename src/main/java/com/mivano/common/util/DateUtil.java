/*
 * Converts between epoch milliseconds, calendar fields and display strings. It covers
 * fixed-pattern formatting, ISO-8601 parsing, relative labels (today, yesterday, just now, N units
 * ago) built from string resources, duration text and day-boundary timestamps. Most pattern-based
 * calls go through getDateFormat, which takes this thread's SimpleDateFormat from
 * DATE_FORMAT_THREAD_LOCAL and re-applies the pattern, and the zone when one is given, on every
 * call. The parsing helpers do not throw on blank or unparseable input; they fall back to zero,
 * the current time, null or the input itself. The relative-label methods read the current time and
 * compare the calendar year, month and day of both instants.
 */
package com.mivano.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.doraemon.performance.CalendarProxy;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.utils.StringUtils;
import com.mivano.common.R;
import com.mivano.databox.library.AppContext;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Threshold below which a calendar field gets a leading "0", so that month, day, hour, minute
     * and second always take two digits in the hand-built strings.
     */
    public static final int INT_10 = 10;

    // 格式化时分
    public static final String TIME_FORMAT_PATTERN = "HH:mm";

    // 格式化年月日
    public static final String DATE_FORMAT_PATTERN = "yyyy/MM/dd";

    // 格式化年月日时分
    public static final String DATE_WITH_TIME_FORMAT_PATTERN = "yyyy/MM/dd HH:mm";

    public static final String DATE_TIME_FORMAT = "yyyy年MM月dd日";
    public static final String DATE_TIME_FORMAT_PATTERN = "yyyy年MM月dd日 HH:mm";

    /**
     * A single-digit month stays one digit, while the day is always padded to two.
     */
    public static final String DATE_TIME_SHORT_FORMAT = "M.dd";

    public static final String VIDEO_DURATION_MINUTE_FORMAT_PATTERN = "mm:ss";

    public static final String VIDEO_DURATION_MINUTE_FORMAT_PATTERN_SHORT = "m:ss";

    /**
     * "HH" wraps at 24, so this pattern only reads correctly for durations under a day;
     * formatDurationTime splits longer durations into a day count plus this pattern.
     */
    public static final String VIDEO_DURATION_HOUR_FORMAT_PATTERN = "HH:mm:ss";

    public static final String SLEEP_BACKUP_TIME_FORMAT = "yyyy-MM-dd";

    /**
     * Gives each thread its own SimpleDateFormat, because a SimpleDateFormat keeps mutable state
     * while parsing and formatting. getDateFormat overwrites the pattern on every use, so nothing
     * depends on the default pattern set here.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT_THREAD_LOCAL = new ThreadLocal<SimpleDateFormat>() {

        @Override
        @Nullable
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat();
        }
    };
    /**
     * 24 * 60 * 60 * 1000. formatVideoTime divides it by 24 to get one hour.
     */
    public static final long ONE_DAY_MILLISECOND = 86400000L;
    public static final String STR_SPACE = " ";
    public static final String STR_COLON = ":";
    public static final String STR_0 = "0";
    public static final String STR_ROD = "-";

    /**
     * Builds "yyyy-MM-dd HH:mm:ss:" and then the millisecond field by hand, from the local fields
     * of the calendar returned by CalendarProxy. Each two-digit field is padded through the INT_10
     * check.
     */
    public static String getDateWithMillis(long millis) {
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(millis);

        StringBuilder sb = new StringBuilder();

        // year
        sb.append(calendar.get(Calendar.YEAR)).append("-");

        // month
        int m = calendar.get(Calendar.MONTH) + 1;
        if (m < INT_10) {
            sb.append(STR_0);
        }
        sb.append(m).append("-");

        // day
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        if (d < INT_10) {
            sb.append(STR_0);
        }
        sb.append(d).append(STR_SPACE);

        // hour
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        if (h < INT_10) {
            sb.append(STR_0);
        }
        sb.append(h).append(STR_COLON);

        // minute
        int min = calendar.get(Calendar.MINUTE);
        if (min < INT_10) {
            sb.append(STR_0);
        }
        sb.append(min).append(STR_COLON);

        // second
        int s = calendar.get(Calendar.SECOND);
        if (s < INT_10) {
            sb.append(STR_0);
        }
        sb.append(s).append(STR_COLON);

        // millis
        sb.append(calendar.get(Calendar.MILLISECOND));

        return sb.toString();
    }

    /**
     * 带秒的yyyy-MM-dd HH:mm:ss
     */
    public static String getDateWithSeconds(long millis) {
        // Builds the same fields as getDateWithMillis, but appends them to a DDStringBuilder and
        // stops at seconds, with no trailing colon or millisecond part.
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(millis);

        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();

        // year
        sb.append(calendar.get(Calendar.YEAR)).append("-");

        // month
        int m = calendar.get(Calendar.MONTH) + 1;
        if (m < INT_10) {
            sb.append(STR_0);
        }
        sb.append(m).append("-");

        // day
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        if (d < INT_10) {
            sb.append(STR_0);
        }
        sb.append(d).append(STR_SPACE);

        // hour
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        if (h < INT_10) {
            sb.append(STR_0);
        }
        sb.append(h).append(STR_COLON);

        // minute
        int min = calendar.get(Calendar.MINUTE);
        if (min < INT_10) {
            sb.append(STR_0);
        }
        sb.append(min).append(STR_COLON);

        // second
        int s = calendar.get(Calendar.SECOND);
        if (s < INT_10) {
            sb.append(STR_0);
        }
        sb.append(s);

        return sb.toString();
    }

    /**
     * 将服务端返回的UTC标准时间字符串转换为对应的unix时间戳，如果字符串不合法，则返回0或者当前时间
     *
     * @param dateString UTC标准时间字符串，格式为yyyy-MM-ddTHH:mm:ss.SSSZ
     * @param useZeroDefault 是否使用0值作为默认值，true is return 0, false else return currentTimeMillis
     * @return 如果输入dateString结构有效，则返回对应的unix时间戳，否则返回0或currentTimeMillis
     */
    public static long convertISO8601DateToLong(String dateString, Boolean useZeroDefault) {
        // The quoted 'T' and 'Z' are matched literally, so the trailing Z is not read as an
        // offset. The UTC zone passed along is what makes the fields count as UTC.
        return formatDate(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"), useZeroDefault);
    }

    /**
     * 将UTC的unix时间转换为UTC标准时间字符串，转换结果为String类型，格式为yyyy-MM-ddTHH:mm:ss.SSSZ
     *
     * @param dateMills unix时间
     * @return UTC标准时间字符串
     */
    public static String toISO8601DateString(long dateMills) {
        // Formats in UTC, so the output ends in a literal Z and does not depend on the device
        // zone.
        return format(dateMills, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"));
    }

    /**
     * 将UTC unix时间转换为相册中拍照日期的格式，yyyyMMdd_HHmmssSSS
     *
     * @param dateMills utc的unix时间
     * @return 拍照日期的格式，yyyyMMdd_HHmmssSSS
     */
    public static String toCameraShootDateString(long dateMills) {
        // Creates its own formatter in the default zone instead of using the thread-local one, so
        // the result is local wall-clock time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());
        return sdf.format(new Date(dateMills));
    }

    /**
     * 将服务端返回的UTC标准时间字符串转换为对应的unix时间戳，如果字符串不合法，则返回当前时间
     *
     * @param dateString UTC标准时间字符串，格式为yyyy-MM-ddTHH:mm:ssZ
     * @return 如果输入dateString结构有效，则返回对应的unix时间戳，否则返回currentTimeMillis
     */
    public static long convertISO8601DateWithoutMillisecondToLong(String dateString) {
        // Passes useZeroDefault as false, so an empty or unparseable string yields the current
        // time.
        return formatDate(dateString, "yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC"), false);
    }

    /**
     * 将服务端返回的UTC标准时间字符串转换为对应的unix时间戳，如果字符串不合法，则返回0或者当前时间
     *
     * @param dateString UTC标准时间字符串，格式为yyyy-MM-ddTHH:mm:ssZ
     * @param useZeroDefault 是否使用0值作为默认值，true is return 0, false else return currentTimeMillis
     * @return 如果输入dateString结构有效，则返回对应的unix时间戳，否则返回0或currentTimeMillis
     */
    public static long convertISO8601DateWithoutMillisecondToLong(String dateString, Boolean useZeroDefault) {
        return formatDate(dateString, "yyyy-MM-dd'T'HH:mm:ss'Z'", TimeZone.getTimeZone("UTC"), useZeroDefault);
    }

    /**
     * 将服务端返回的UTC标准时间字符串转换为对应的unix时间戳，如果字符串不合法，则返回当前时间
     *
     * @param dateString UTC标准时间字符串，格式为yyyy-MM-ddTHH:mm:ss+08:00
     * @return 如果输入dateString结构有效，则返回对应的unix时间戳，否则返回currentTimeMillis
     */
    public static long convertISO8601TimeZoneDateWithoutMillisecondToLong(String dateString) {
        // XXX parses an explicit offset such as +08:00 or Z. The parsed offset fixes the instant;
        // the UTC zone is only the formatter's zone.
        return formatDate(dateString, "yyyy-MM-dd'T'HH:mm:ssXXX", TimeZone.getTimeZone("UTC"), false);
    }

    /**
     * 将服务端返回的UTC标准时间字符串转换为对应的unix时间戳，如果字符串不合法，则返回0或者当前时间
     *
     * @param dateString UTC标准时间字符串，格式为yyyy-MM-ddTHH:mm:ss.SSS+08:00
     * @return 如果输入dateString结构有效，则返回对应的unix时间戳，否则返回0或currentTimeMillis
     */
    public static long convertISO8601TimeZoneDateWithMillisecondToLong(String dateString, Boolean useZeroDefault) {
        // Same as the variant without milliseconds, but requires a three-digit millisecond field
        // before the offset.
        return formatDate(dateString, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", TimeZone.getTimeZone("UTC"), useZeroDefault);
    }

    /**
     * 将服务端返回的UTC标准时间字符串转换为对应的unix时间戳，如果字符串不合法，则返回当前时间
     *
     * @param dateString UTC标准时间字符串，格式为pattern
     * @param pattern UTC标准时间字符串格式
     * @param zone 解析使用的时区
     * @param useZeroDefault 是否使用0值作为默认值，true is return 0, false else return currentTimeMillis
     *
     * @return 如果输入dateString结构有效，则返回对应的unix时间戳，否则返回currentTimeMillis或者0
     */
    public static long formatDate(String dateString, String pattern, TimeZone zone, Boolean useZeroDefault) {
        // The fallback is picked before any parsing, so every failure path (empty input, a null
        // parse result, an exception) returns the same value. useZeroDefault is unboxed here, so
        // it must not be null.
        long defaultMillis;
        if (useZeroDefault) {
            defaultMillis = 0L;
        } else {
            defaultMillis = System.currentTimeMillis();
        }
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(dateString)) {
            return defaultMillis;
        }
        try {
            // parse catches its own errors and returns null. A null here therefore means failure,
            // and the ternary below falls back to defaultMillis.
            Date date = parse(dateString, pattern, zone);
            // The Calendar round trip returns the millis it was given, so the result is exactly
            // date.getTime() or defaultMillis.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date != null ? date.getTime() : defaultMillis);
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultMillis;
        }
    }

    /**
     * 将参数毫秒数转为对应的具体格式的时间
     *
     * @param context 上下文
     * @param timeMills 毫秒数
     *
     * @return 格式为【今天 11:00】、【昨天 11:00】、【2019/07/06 11:00】这样的格式
     */
    public static String formatWithTime(Context context, long timeMills) {
        // Reads year, month and day for now and for the target from the same calendar instance.
        // The second setTimeInMillis overwrites the first, so all three values for now must be
        // read before it.
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(currentTimeMillis);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(timeMills);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);

        // Today and yesterday labels apply only when the year and month match. A target on the
        // last day of the previous month therefore gets the full yyyy/MM/dd HH:mm form.
        if (year1 == year2 && month1 == month2) {
            String hHMM = format(timeMills, TIME_FORMAT_PATTERN);
            if (day2 == day1) {
                return StringUtils.getAppendString(context.getResources().getString(R.string.calendar_today),
                        STR_SPACE, hHMM);
            }
            // Only a difference of exactly one day gives yesterday. Any other difference,
            // including a later day in this month (a negative value), gives the full date.
            int greenDay = day1 - day2;
            if (greenDay == 1) {
                return StringUtils.getAppendString(context.getResources().getString(R.string.calendar_yesterday),
                        STR_SPACE, hHMM);
            } else {
                return format(timeMills, DATE_WITH_TIME_FORMAT_PATTERN);
            }
        }

        return format(timeMills, DATE_WITH_TIME_FORMAT_PATTERN);
    }

    /**
     * 将参数毫秒数转为对应的具体格式的时间
     *
     * @param context 上下文
     * @param timeMills 毫秒数
     * @return 格式同 formatTime(context, timeMills, false)
     */
    public static String formatTime(Context context, long timeMills) {
        // Passes dataOnly as false, so the hour and minute are always appended.
        return formatTime(context, timeMills, false);
    }

    /**
     * 将参数毫秒数转为对应的具体格式的时间，5分钟以内显示【刚刚】
     *
     * @param context 上下文
     * @param timeMills 毫秒数
     * @return 5分钟以内为【刚刚】，否则格式同 formatTime(context, timeMills, false)
     */
    public static String formatTimeWithJustNow(Context context, long timeMills) {
        long currentTimeMillis = System.currentTimeMillis();
        // A difference under 300,000 ms gives just now. A future timestamp makes the difference
        // negative, so it also lands here.
        if (currentTimeMillis - timeMills < 5 * 60 * 1000L) {
            return context.getString(R.string.just_now);
        }
        return formatTime(context, timeMills, false);
    }

    /**
     * 将参数毫秒数转为对应的具体格式的时间
     *
     * @param context 上下文
     * @param timeMills 毫秒数
     * @param dataOnly 仅显示日期
     * @return 格式为【今天 14:16】、【昨天 14:16】、【2月16日 14:16】、【2018年03月08日 14:16】这样的格式，仅显示日期时省略时分
     */
    public static String formatTime(Context context, long timeMills, boolean dataOnly) {
        // Uses the same year/month/day comparison as formatWithTime, then picks the label from the
        // closest match outward: today, yesterday, same year, other year.
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(currentTimeMillis);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(timeMills);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);

        Resources resources = context.getResources();
        // Computed up front in the default zone through the thread-local formatter; the dataOnly
        // branches never use it.
        String hHMM = format(timeMills, TIME_FORMAT_PATTERN);

        if (year1 == year2 && month1 == month2) {
            if (day2 == day1) {
                String today = resources.getString(R.string.calendar_today);
                if (dataOnly) {
                    return today;
                }
                return StringUtils.getAppendString(today, STR_SPACE, hHMM);
            }
            // Other days in this month show the unpadded month number, the R.string.month text,
            // the unpadded day and a literal 日.
            int greenDay = day1 - day2;
            if (greenDay == 1) {
                String yesterday = resources.getString(R.string.calendar_yesterday);
                if (dataOnly) {
                    return yesterday;
                }
                return StringUtils.getAppendString(yesterday, STR_SPACE, hHMM);
            } else {
                if (dataOnly) {
                    return StringUtils.getAppendString(String.valueOf(month2), resources.getString(R.string.month),
                            String.valueOf(day2), "日");
                } else {
                    return StringUtils.getAppendString(String.valueOf(month2), resources.getString(R.string.month),
                            String.valueOf(day2), "日", STR_SPACE, hHMM);
                }
            }
        }

        // A different month in the same year uses the same month-day form as the branch above.
        if (year1 == year2) {
            if (dataOnly) {
                return StringUtils.getAppendString(String.valueOf(month2), resources.getString(R.string.month),
                        String.valueOf(day2), "日");
            } else {
                return StringUtils.getAppendString(String.valueOf(month2), resources.getString(R.string.month),
                        String.valueOf(day2), "日", STR_SPACE, hHMM);
            }
        } else {
            // A different year uses the padded pattern, which equals DATE_TIME_FORMAT.
            String yMD = format(timeMills, "yyyy年MM月dd日");
            if (dataOnly) {
                return yMD;
            }
            return StringUtils.getAppendString(yMD, STR_SPACE, hHMM);
        }
    }

    /**
     * 将参数天数转为对应的具体格式的时长
     *
     * @param timeDays 天数
     * @return 返回时间格式, 如【1年2个月4天】
     */
    public static String formatDaysDuration(int timeDays) {

        // Zero, negative values and one all return "1 天".
        if (timeDays <= 1) {
            return "1 天";
        }

        int days;
        int months;
        int years;
        // Treats a year as 365 days and a month as 30. For 400: years 1, months (400 % 365) / 30 =
        // 1, days 400 - 365 - 30 = 5, giving "1 年1 个月5 天". Zero parts are dropped, so 365 gives "1
        // 年".
        years = timeDays / 365;
        months = (timeDays % 365) / 30;
        days = timeDays - 365 * years - 30 * months;

        String y = years > 0 ? years + " 年" : "";
        String m = months > 0 ? months + " 个月" : "";
        String d = days > 0 ? days + " 天" : "";
        return y + m + d;
    }

    /**
     * 将sleep接口里返回的日期转换成本地格式化返回
     *
     * @param date yyyy-MM-dd格式的日期
     * @return 返回格式化后的日期
     */
    public static String formatSleepBackupTime(String date) {

        // Creates a new formatter per call in the default locale. A null or unparseable input
        // throws inside the try and falls through to return the input unchanged.
        SimpleDateFormat dateFormat = new SimpleDateFormat(SLEEP_BACKUP_TIME_FORMAT, Locale.getDefault());
        try {
            Date pareDate = dateFormat.parse(date);
            int curYear = Calendar.getInstance().get(Calendar.YEAR);
            Calendar sleep = Calendar.getInstance();
            sleep.setTime(pareDate);
            int year = sleep.get(Calendar.YEAR);
            int month = sleep.get(Calendar.MONTH) + 1;
            int day = sleep.get(Calendar.DAY_OF_MONTH);
            // The year is shown only when it differs from the current year. Month and day are
            // unpadded.
            if (curYear == year) {
                return month + "月" + day + "日";
            } else {
                return year + "年" + month + "月" + day + "日";
            }
        } catch (Exception ee) {
            // 解析失败时返回原字符串
        }
        return date;
    }

    /**
     * 格式化日期成yyyy年MM月dd日的格式
     *
     * @param date 时间戳
     * @return 按照格式返回年月日
     */
    public static String formatDayTime(long date) {
        return format(date, DATE_TIME_FORMAT);
    }

    public static String shortFormatDayTime(long date) {
        // Formats in the default zone through the thread-local formatter.
        return format(date, DATE_TIME_SHORT_FORMAT);
    }

    /**
     * 格式化日期成yyyy/MM/dd的格式
     *
     * @param date 时间戳
     * @return 按照格式返回年月日
     */
    public static String formatDate(long date) {
        return format(date, DATE_FORMAT_PATTERN);
    }

    /**
     * 格式化日期成yyyy/MM/dd HH:mm的格式
     *
     * @param date 时间戳
     * @return 按照格式返回年月日、小时和分钟
     */
    public static String formatDateTime(long date) {
        return format(date, DATE_WITH_TIME_FORMAT_PATTERN);
    }

    /**
     * 格式化日期成yyyy/MM/dd HH:mm的格式
     *
     * @param dateString UTC标准时间字符串
     * @return 按照格式返回年月日、小时和分钟
     */
    public static String formatDateTime(String dateString) {
        // parseISO8601 falls back to the current time, so an unparseable string is formatted as
        // now.
        return format(parseISO8601(dateString), DATE_WITH_TIME_FORMAT_PATTERN);
    }

    /**
     * 将参数毫秒数转为对应的具体格式的时间
     * @param millis 毫秒数
     * @return 格式为【*小时*分钟*秒】这样的格式
     */
    public static String convertMillisToFormatTime(long millis) {
        // Each unit is the remainder inside the next larger unit. For 3,725,000 ms: hour 1,
        // minutes 125,000 / 60,000 = 2, seconds 5,000 / 1,000 = 5, giving "1小时2分钟5秒". When the
        // hour is non-zero, zero minutes are still printed.
        long hour = millis / 3600000;
        long minutes = (millis % 3600000) / 60000;
        long seconds = (millis % 60000) / 1000;
        if (hour > 0) {
            return hour + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (minutes > 0) {
            return minutes + "分钟" + seconds + "秒";
        }
        return seconds + "秒";
    }


    public static String convertSecondsToFormatTime(long seconds) {
        // Leftover seconds under a minute are dropped. 3,660 gives "1小时1分钟" and 3,600 gives "1小时".
        long hour = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        // Anything under a minute, including zero and negative input, becomes "1分钟", so the result
        // is never empty.
        if (sb.length() == 0) {
            sb.append("1分钟");
        }
        return sb.toString();
    }

    /**
     * 获取今天开始的毫秒数
     *
     * @return 获取今天开始的毫秒数
     */
    public static long getCurrentDayStartMillis() {
        // Takes a fresh Calendar in the default zone and zeroes the time fields, keeping today's
        // date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取当前时间一天之后的毫秒数
     *
     * @return 当前时间一天之后的毫秒数
     */
    public static long getNextDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // Adds one calendar day to the current instant and keeps the current time of day, so the
        // result is now plus a day rather than a midnight.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取某一天开始的毫秒数
     *
     * @param timeMills 某一天时间
     * @return
     */
    public static long getStartOfDayMillis(long timeMills) {
        // Zeroes the time fields of the given instant in the zone of the calendar from
        // CalendarProxy.
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(timeMills);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        return calendar.getTimeInMillis();
    }

    /**
     * 当前时间的描述，主要用于 【今天、昨天、日期】
     *
     * @param context 上下文
     * @param time 时间戳，相对于nowDate
     *
     * @return 上下文描述
     */
    public static String format(Context context, long time) {
        // Same year/month/day comparison as formatWithTime, but it returns only the label or
        // yyyy/MM/dd, with no time.
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(currentTimeMillis);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH) + 1;
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(time);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH) + 1;
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);

        if (year1 == year2 && month1 == month2) {
            if (day2 == day1) {
                return context.getResources().getString(R.string.calendar_today);
            }
            int greenDay = day1 - day2;
            if (greenDay == 1) {
                return context.getResources().getString(R.string.calendar_yesterday);
            } else {
                return format(time, DATE_FORMAT_PATTERN);
            }
        }
        return format(time, DATE_FORMAT_PATTERN);
    }

    /**
     * 格式化时间，获取刚刚、几分钟前、几天前等
     * 
     * @param context
     * @param mills 时间戳
     * @return 返回值，主要用于 刚刚、几分钟前、几小时前、几天前、日期
     */
    public static String formatDeltaTimeAgo(Context context, long mills) {
        // Uses the absolute difference, so future and past instants get the same "ago" text. For
        // 9,000,000 ms, 9,000,000 / 3,600,000 = 2 is followed by the hour and ago strings. A week
        // or more returns the full yyyy年MM月dd日 date.
        long delta = Math.abs(mills - System.currentTimeMillis());
        if (delta <= 300000) {
            return context.getResources().getString(R.string.just_now);
        } else if (delta < 3600000) {
            return delta / 60000 + context.getString(R.string.minute) + context.getString(R.string.ago);
        } else if (delta < 24 * 3600000) {
            return delta / 3600000 + context.getString(R.string.hour) + context.getString(R.string.ago);
        } else if (delta < 7 * 24 * 3600000) {
            return delta / (24 * 3600000) + context.getString(R.string.day) + context.getString(R.string.ago);
        }
        return format(mills, "yyyy年MM月dd日");
    }

    public static String formatVideoTime(long millis) {
        // Below one hour only minutes and seconds are shown. Both cases use UTC, so the millis
        // are read as an elapsed duration and not shifted by a local offset.
        if (millis < ONE_DAY_MILLISECOND / 24) {
            return format(millis, VIDEO_DURATION_MINUTE_FORMAT_PATTERN, TimeZone.getTimeZone("UTC"));
        }
        // For 3,725,000 ms the result is "01:02:05"; under an hour, 65,000 ms gives "01:05".
        return format(millis, VIDEO_DURATION_HOUR_FORMAT_PATTERN, TimeZone.getTimeZone("UTC"));
    }

    public static String formatDurationTime(long millis) {
        // Under a day, this reuses HH:mm:ss in UTC. For 90,000,000 ms: day 1, then 3,600,000 is
        // formatted, giving the day count, the day text and "01:00:00".
        if (millis < ONE_DAY_MILLISECOND) {
            return format(millis, VIDEO_DURATION_HOUR_FORMAT_PATTERN, TimeZone.getTimeZone("UTC"));
        }
        long day = millis / ONE_DAY_MILLISECOND;
        return day + ContextUtils.getString(R.string.day) + format(millis - (ONE_DAY_MILLISECOND), VIDEO_DURATION_HOUR_FORMAT_PATTERN, TimeZone.getTimeZone("UTC"));
    }

    /**
     * 返回今天23:59:59的时间戳
     */
    public static long getCurrentEndOfDayTime() {
        // Moves to the last millisecond of today, 23:59:59.999, in the calendar's zone.
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * 返回今天00:00:00的时间戳
     */
    public static long getCurrentStartOfDayTime() {
        Calendar calendar = CalendarProxy.getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取零点
     * 
     * @return Date
     */
    public static Date getDayBegin() {
        // Zeroes the time fields without setting the calendar's instant first, so the date comes
        // from whatever time that calendar already holds.
        Calendar aCal = CalendarProxy.getCalendar();
        aCal.set(Calendar.HOUR_OF_DAY, 0);
        aCal.set(Calendar.MINUTE, 0);
        aCal.set(Calendar.SECOND, 0);
        aCal.set(Calendar.MILLISECOND, 0);
        return aCal.getTime();
    }

    /**
     * 获取昨天零点
     * 
     * @return
     */
    public static long getBeginTimeOfYesterday() {

        Calendar aCal = CalendarProxy.getCalendar();
        // Starts from getDayBegin's midnight. Calendar.add rolls the month and year back when
        // needed.
        aCal.setTime(getDayBegin());
        aCal.add(Calendar.DAY_OF_MONTH, -1);
        return aCal.getTimeInMillis();
    }

    public static long getBeginTimeOf7dayAgo() {

        Calendar aCal = CalendarProxy.getCalendar();
        aCal.setTime(getDayBegin());
        // Calendar.DATE is the same field as DAY_OF_MONTH; this gives midnight seven days before
        // today.
        aCal.add(Calendar.DATE, -7);
        return aCal.getTimeInMillis();
    }

    /**
     * 将服务端返回的UTC标准时间字符串转换为对应的unix时间戳，如果字符串不合法，则返回当前时间
     *
     * @param UTC UTC标准时间字符串
     * @return unix时间戳
     */
    public static long parseISO8601(String UTC) {
        Date date = parse(UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"));
        // Null or unparseable input yields the current time, not zero.
        return date != null ? date.getTime() : System.currentTimeMillis();
    }

    public static String formatRFC3339(Date date) {
        // Null gives "". format(Date, String) uses the default zone, so the offset is the
        // device's.
        return date == null ? "" : format(date, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
    }

    /**
     * 将UTC格式的时间戳转换成几天前等
     * 
     * @param UTC 带毫秒的UTC标准时间字符串
     * @return 时间差描述
     */
    public static String formatTimeDelta(String UTC) {
        Date date = parse(UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", TimeZone.getTimeZone("UTC"));
        // An unparseable string falls back to now, which makes the difference near zero and the
        // result usually empty.
        return formatTimeDelta(date != null ? date.getTime() : System.currentTimeMillis());
    }

    /**
     * 格式化日期，以文案形式提示
     * 
     * @param time
     * @return
     */
    public static String formatTimeDelta(long time) {

        // Each unit is the remainder inside the next larger one. Years (365 days) and months (30
        // days) are computed separately from the same difference. For 400 days: year 1, month 13 %
        // 12 = 1, day 400 % 30 = 10. A 90-minute difference gives the hour text for 1, then the
        // minute text for 30. Under a minute returns "".
        long delta = Math.abs(time - System.currentTimeMillis());

        long minute = delta / (60 * 1000) % 60;
        long hour = delta / (60 * 60 * 1000) % 24;
        long day = delta / (24 * 60 * 60 * 1000) % 30;

        long month = delta / (30L * 24 * 60 * 60 * 1000) % 12;
        long year = delta / (365L * 24 * 60 * 60 * 1000);

        StringBuilder result = new StringBuilder();
        if (year != 0) {

            result.append(year).append(ContextUtils.getString(R.string.year));
        }

        if (month != 0) {

            result.append(month).append(ContextUtils.getString(R.string.month));
        }

        if (day != 0) {

            result.append(day).append(ContextUtils.getString(R.string.day));
        }

        if (hour != 0) {

            result.append(hour).append(ContextUtils.getString(R.string.hour));
        }

        if (minute != 0) {
            result.append(minute).append(ContextUtils.getString(R.string.minute));
        }

        return result.toString();
    }

    /**
     * 格式化日期，以文案形式提示
     * 
     * @param time
     * @return
     */
    @Nullable
    public static String formatGeneralTimeDelta(long time) {

        // Splits units the same way as formatTimeDelta, but returns only the largest non-zero
        // unit. A difference under a minute returns null.
        long delta = Math.abs(time - System.currentTimeMillis());

        long minute = delta / (60 * 1000) % 60;
        long hour = delta / (60 * 60 * 1000) % 24;
        long day = delta / (24 * 60 * 60 * 1000) % 30;

        long month = delta / (30L * 24 * 60 * 60 * 1000) % 12;
        long year = delta / (365L * 24 * 60 * 60 * 1000);

        Context context = AppContext.get();
        if (year != 0) {
            return year + context.getString(R.string.year);
        }

        if (month != 0) {
            return month + context.getString(R.string.month);
        }

        if (day != 0) {
            return day + context.getString(R.string.day);
        }

        if (hour != 0) {
            return hour + context.getString(R.string.hour);
        }

        if (minute != 0) {
            return minute + context.getString(R.string.minute);
        }

        return null;

    }

    /**
     * 格式化日期，以文案形式提示
     *
     * @param expireTime
     * @return
     */
    @Nullable
    public static String formatGeneralTimeDeltaToDay(long expireTime) {
        Context context = AppContext.get();
        // A past instant returns early with the expired text. After that the difference is
        // non-negative and the days are not wrapped at 30, so 45 days stays 45.
        if (expireTime < System.currentTimeMillis()) {
            return context.getString(R.string.expired);
        }
        long delta = Math.abs(expireTime - System.currentTimeMillis());

        long minute = delta / (60 * 1000) % 60;
        long hour = delta / (60 * 60 * 1000) % 24;
        long day = delta / (24 * 60 * 60 * 1000);

        if (day != 0) {
            return day + context.getString(R.string.day);
        }

        if (hour != 0) {
            return hour + context.getString(R.string.hour);
        }

        // At least a minute but under an hour gives the almost-expired text; under a minute gives
        // null.
        if (minute != 0) {
            return context.getString(R.string.almost_expired);
        }

        return null;
    }

    public static String format(@NonNull Date date, String format) {
        // Always formats in the default zone, because it goes through format(long, String).
        return format(date.getTime(), format);
    }

    public static Date parse(String date, String format) {
        // A null zone keeps whatever zone this thread's formatter was last given, so the result
        // can depend on earlier calls on the same thread.
        return parse(date, format, null);
    }

    @Nullable
    public static Date parse(String dateStr, String format, TimeZone zone) {
        // Null is checked explicitly. Any other failure is caught, printed and returned as null.
        if (dateStr == null) {
            return null;
        } else {
            try {
                return getDateFormat(format, zone).parse(dateStr);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static String format(long date, String format) {
        // Reads TimeZone.getDefault on every call, so a change of device zone applies at once.
        return format(date, format, TimeZone.getDefault());
    }

    public static String format(long date, String format, TimeZone zone) {
        return getDateFormat(format, zone).format(new Date(date));
    }

    public static DateFormat getDateFormat(String format, TimeZone zone) {
        // Returns this thread's shared instance. A caller must finish with it before calling
        // getDateFormat again on the same thread, because the next call overwrites its pattern.
        SimpleDateFormat sdf = DATE_FORMAT_THREAD_LOCAL.get();

        sdf.applyPattern(format);
        // With a null zone, the zone set by the previous call stays in place.
        if (zone != null) {
            sdf.setTimeZone(zone);
        }

        return sdf;
    }
}
