/*
 * Date-level helpers that mostly wrap a Date in a Calendar through fromDate, call the same-named
 * Calendar-side helper, and unwrap the result with .time. When fromDate gives null, predicates
 * fall back to false, getFieldOfDate to 0 and most date-returning helpers to null. getStartOfYear,
 * from and getEndOfThisWeek build from Calendar.getInstance, so they use the default time zone and
 * the current instant. Formatting and parsing use a new SimpleDateFormat on each call, fixed to
 * Locale.US and UTC.
 */
@file:JvmName("DateUtil")

package com.lanvaza.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

const val DATE_FORMAT_RRULE = "yyyyMMdd'T'HHmmss'Z'"

const val ISO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

fun getStartOfYear(year: Int): Date {
    val calendar = Calendar.getInstance()
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = Calendar.JANUARY
    calendar[Calendar.DAY_OF_MONTH] = 1
    calendar.setStartOfDate()
    return calendar.time
}

fun from(
    year: Int = 1970,
    month: Int = 0,
    date: Int = 1,
    hourOfDay: Int = 0,
    minute: Int = 0,
    second: Int = 0
): Date {
    val calendar = Calendar.getInstance()
    // month is zero-based as in Calendar, so the defaults give 1 January 1970 00:00:00 in the
    // default time zone.
    calendar.set(year, month, date, hourOfDay, minute, second)
    // set(...) keeps the milliseconds of the current instant, so they are cleared to make equal
    // inputs give equal Dates.
    calendar[Calendar.MILLISECOND] = 0
    return calendar.time
}

/**
 * 复制时间, 将 timeToCopy 的时分秒复制到今天
 */
fun todayOfCopyTime(timeToCopy: Date?): Date? {
    return fromDate(timeToCopy)
        ?.let { it.copyTime(Calendar.getInstance()) }
        ?.time
}

fun Date?.toISOString(): String? {
    return this?.let {
        // The 'Z' in the pattern is a literal and no offset is printed, so the zone must be UTC
        // for the output to be correct.
        val sdf = SimpleDateFormat(ISO_DATE_FORMAT, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf.format(it)
    }
}

fun Date?.isSameDay(other: Date?): Boolean {
    val sameDay = fromDate(this)?.let {
        it.isSameDay(fromDate(other))
    } ?: false
    return sameDay
}

fun Date?.isToday(): Boolean {
    val isToday = fromDate(this)?.let { it.isToday() } ?: false
    return isToday
}

fun Date?.isTodayOrBefore(): Boolean {
    val isTodayOrBefore = fromDate(this)?.let { it.isTodayOrBefore() } ?: false
    return isTodayOrBefore
}

fun Date?.isTodayOrAfter(): Boolean {
    val isTodayOrAfter = fromDate(this)?.let { it.isTodayOrAfter() } ?: false
    return isTodayOrAfter
}

fun Date?.isYesterday(): Boolean {
    val isYesterday = fromDate(this)?.let { it.isYesterday() } ?: false
    return isYesterday
}

fun Date?.isYesterdayOrBefore(): Boolean {
    val isYesterdayOrBefore = fromDate(this)?.let { it.isYesterdayOrBefore() } ?: false
    return isYesterdayOrBefore
}

fun Date?.isYesterdayOrAfter(): Boolean {
    val isYesterdayOrAfter = fromDate(this)?.let { it.isYesterdayOrAfter() } ?: false
    return isYesterdayOrAfter
}

fun Date?.isTomorrow(): Boolean {
    val isTomorrow = fromDate(this)?.let { it.isTomorrow() } ?: false
    return isTomorrow
}

fun Date?.isTomorrowOrBefore(): Boolean {
    val isTomorrowOrBefore = fromDate(this)?.let { it.isTomorrowOrBefore() } ?: false
    return isTomorrowOrBefore
}

fun Date?.isTomorrowOrAfter(): Boolean {
    val isTomorrowOrAfter = fromDate(this)?.let { it.isTomorrowOrAfter() } ?: false
    return isTomorrowOrAfter
}


fun Date?.isThisYear(): Boolean {
    val isThisYear = fromDate(this)?.let { it.isThisYear() } ?: false
    return isThisYear
}

fun Date?.isStartOfDate(): Boolean {
    val isStartOfDate = fromDate(this)?.let { it.isStartOfDate() } ?: false
    return isStartOfDate
}

fun Date?.isEndOfDate(): Boolean {
    val isEndOfDate = fromDate(this)?.let { it.isEndOfDate() } ?: false
    return isEndOfDate
}

/**
 * 0 is returned when fromDate gives null; for Calendar.MONTH the same 0 also means January.
 */
fun Date?.getFieldOfDate(calendarField: Int): Int {
    return fromDate(this)?.let {
        it.get(calendarField)
    } ?: 0
}

fun Date?.getStartOfDate(): Date? {
    return fromDate(this)?.let {
        it.getStartOfDate()
    }?.time
}

fun Date?.getStartOfThisWeek(firstDayOfWeek: Int): Date? {
    fromDate(this)?.let {
        // DAY_OF_WEEK is resolved inside the calendar's current week, whose first day comes from
        // the locale, so the result can fall after the input. For example, with weeks starting
        // Sunday, a Sunday input with MONDAY gives the next day.
        it.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        it.setStartOfDate()
        return it.time
    }
    return null
}

fun Date?.getStartOfThisMonth(): Date {
    // The !! throws NullPointerException when fromDate gives null, so unlike most helpers here
    // this one never returns null.
    return fromDate(this)?.let { it.getStartOfMonth() }.let { it!!.time }
}

fun Date?.getEndOfThisMonth(): Date {
    return fromDate(this)?.let { it.getEndOfMonth() }.let { it!!.time }
}

fun getEndOfThisWeek(lastDayOfWeek: Int): Date {
    val cal = Calendar.getInstance()
    // This ignores any date and counts forward from today. Adding 7 keeps the operand of %
    // non-negative. For a Wednesday (4) and Saturday (7): (7 - 4 + 7) % 7 = 3 days ahead. On the
    // same weekday the offset is 0.
    cal.add(Calendar.DAY_OF_MONTH, (lastDayOfWeek - cal[Calendar.DAY_OF_WEEK] + 7) % 7)
    cal.setEndOfDate()
    return cal.time
}

fun Date?.getLastWeek(): Date? {
    val calendar = fromDate(this)
    calendar?.let {
        // Adding to a week field shifts by whole weeks, so this moves back seven days.
        it.add(Calendar.WEEK_OF_MONTH, -1)
    }

    return calendar?.time
}

fun Date?.getEndOfDate(): Date? {
    return fromDate(this)?.let {
        it.getEndOfDate()
    }?.time
}

fun Date?.plus(amount: Int, unit: Int): Date? {
    return fromDate(this)?.let { it.plus(amount, unit) }?.time
}

/**
 * @param plusMinute 大于0时, 向当前时间点之后加, 小于0时, 向当前时间点之前减
 * @return date + plusMinute
 */
fun Date?.datePlusMinute(plusMinute: Int): Date? {
    return fromDate(this)?.let { it.datePlusMinute(plusMinute) }?.time
}

/**
 * @param plusHour 大于0时, 向当前时间点之后加, 小于0时, 向当前时间点之前减
 * @return date + plusHour
 */
fun Date?.datePlusHour(plusHour: Int): Date? {
    return fromDate(this)?.let { it.datePlusHour(plusHour) }?.time
}

/**
 * @param plusDay 大于0时, 向当前时间点之后加, 小于0时, 向当前时间点之前减
 * @return date + plusDay
 */
fun Date?.datePlusDay(plusDay: Int): Date? {
    return fromDate(this)?.let { it.datePlusDay(plusDay) }?.time
}

/**
 * @param plusWeek 大于0时, 向当前时间点之后加, 小于0时, 向当前时间点之前减
 * @return date + plusWeek
 */
fun Date?.datePlusWeek(plusWeek: Int): Date? {
    return fromDate(this)?.let { it.datePlusWeek(plusWeek) }?.time
}

/**
 * @param plusMonth 大于0时, 向当前时间点之后加, 小于0时, 向当前时间点之前减
 * @return date + plusMonth
 */
fun Date?.datePlusMonth(plusMonth: Int): Date? {
    return fromDate(this)?.let { it.datePlusMonth(plusMonth) }?.time
}

fun Date?.getBetweenDays(end: Date?): Int {
    return if (this != null && end != null) {
        val startDate = this.getStartOfDate()
        val endDate = end.getStartOfDate()
        // Both ends are first moved to the start of their day, and the absolute value makes order
        // irrelevant. Rounding absorbs days that are not 24 hours long: a 23-hour span gives
        // 0.958, which rounds to 1.
        Math.round((startDate!!.time - endDate!!.time).absoluteValue.toDouble() / TimeUnit.DAYS.toMillis(1)).toInt()
    } else 0
}

/**
 * 复制时间, 将当前日期的时分秒复制到 dateSeed 的时间
 */
fun Date?.copyTime(dateSeed: Date?): Date? {
    // A null on either side returns null before fromDate is called. The !! throws if the
    // Calendar-side copyTime yields null.
    if (this == null || dateSeed == null) return null
    return fromDate(this)?.copyTime(fromDate(dateSeed))!!.time
}

fun Date?.formatRRule(): String? {
    return this?.let {
        val sdf = SimpleDateFormat(DATE_FORMAT_RRULE, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf.format(it)
    }
}

@Throws(ParseException::class)
fun String?.parseRRule(): Date? {
    // Null or blank input returns null instead of throwing. Text that does not match the pattern
    // throws ParseException, while trailing characters after a match are not rejected.
    return this?.takeIf { it.isNotBlank() }?.let {
        val sdf = SimpleDateFormat(DATE_FORMAT_RRULE, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf.parse(it)
    }
}

@Throws(ParseException::class)
fun String?.parseISO8601(): Date? {
    // The pattern needs exactly three fraction digits and a literal Z. Input without milliseconds,
    // or with an offset such as +08:00, throws ParseException.
    return this?.takeIf { it.isNotBlank() }?.let {
        val sdf = SimpleDateFormat(ISO_DATE_FORMAT, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        sdf.parse(it)
    }
}
