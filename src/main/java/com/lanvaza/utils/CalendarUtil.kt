/*
 * Helpers over java.util.Calendar for day boundaries, day comparisons relative to now, and date
 * arithmetic. Getters such as tomorrow or startOfToday build a fresh Calendar from the current
 * time on every read. The nullable-receiver functions clone before changing anything and return
 * null or false when given null. Day checks compare YEAR and DAY_OF_YEAR in each calendar's own
 * zone, while ordering falls back to Calendar.before and after on the exact instant. JvmName
 * exposes all of these to Java as static members of CalendarUtil.
 */
@file:JvmName("CalendarUtil")

package com.lanvaza.utils

import java.util.Calendar
import java.util.Date

/**
 * Basic Date APIs
 */
val tomorrow: Calendar get() = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }

/**
 * Calendar.add with -1 on DAY_OF_YEAR rolls into the previous year when needed, so the first day
 * of a year gives the last day of the prior one.
 */
val yesterday: Calendar get() = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }

val startOfToday: Calendar get() = Calendar.getInstance().apply { setStartOfDate() }

/**
 * apply mutates only the fresh instance that the tomorrow getter returns, never a shared value.
 */
val startOfTomorrow: Calendar get() = tomorrow.apply { setStartOfDate() }

val startOfYesterday: Calendar get() = yesterday.apply { setStartOfDate() }

val endOfToday: Calendar get() = Calendar.getInstance().apply { setEndOfDate() }

val endOfTomorrow: Calendar get() = tomorrow.apply { setEndOfDate() }

val endOfYesterday: Calendar get() = yesterday.apply { setEndOfDate() }

/**
 * Returns a new Calendar in the default zone and locale set to the same instant, or null for a
 * null date.
 */
fun fromDate(date: Date?): Calendar? {
    return date?.let {
        Calendar.getInstance().apply {
            time = it
        }
    }
}

/**
 * The date comes from a fresh now, and the hour, minute, second and millisecond come from
 * timeToCopy; null input yields null.
 */
fun todayOfCopyTime(timeToCopy: Calendar?): Calendar? {
    return timeToCopy?.copyTime(Calendar.getInstance())
}

/**
 * Both YEAR and DAY_OF_YEAR must match, so the last day of one year and the first day of the next
 * give false even when only minutes apart.
 */
fun Calendar?.isSameDay(other: Calendar?): Boolean {
    return this != null && other != null
            && isSameYear(other)
            && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
}

fun Calendar?.isSameYear(other: Calendar?): Boolean {
    return this != null && other != null
            && get(Calendar.YEAR) == other.get(Calendar.YEAR)
}

/**
 * True for any time on the same calendar day, including a later hour, or for any earlier instant.
 */
fun Calendar?.isSameDayOrBefore(other: Calendar?): Boolean {
    return this != null && other != null
            && (isSameDay(other) || before(other))
}

fun Calendar?.isSameDayOrAfter(other: Calendar?): Boolean {
    return this != null && other != null
            && (isSameDay(other) || after(other))
}

fun Calendar?.isToday(): Boolean {
    return this?.isSameDay(Calendar.getInstance()) == true
}

fun Calendar?.isYesterday(): Boolean {
    return this?.isSameDay(yesterday) == true
}

fun Calendar?.isTomorrow(): Boolean {
    return this?.isSameDay(tomorrow) == true
}

/**
 * Because the same-day check comes first, a time later today still counts as today or before.
 */
fun Calendar?.isTodayOrBefore(): Boolean {
    return this?.isSameDayOrBefore(Calendar.getInstance()) == true
}

fun Calendar?.isYesterdayOrBefore(): Boolean {
    return this?.isSameDayOrBefore(yesterday) == true
}

fun Calendar?.isTomorrowOrBefore(): Boolean {
    return this?.isSameDayOrBefore(tomorrow) == true
}

fun Calendar?.isTodayOrAfter(): Boolean {
    return this?.isSameDayOrAfter(Calendar.getInstance()) == true
}

fun Calendar?.isYesterdayOrAfter(): Boolean {
    return this?.isSameDayOrAfter(yesterday) == true
}

fun Calendar?.isTomorrowOrAfter(): Boolean {
    return this?.isSameDayOrAfter(tomorrow) == true
}

fun Calendar?.isThisYear(): Boolean {
    return this?.isSameYear(Calendar.getInstance()) == true
}


/**
 * getMinimum is 0 for each of these fields, so the receiver is set in place to 00:00:00.000 of its
 * own day.
 */
fun Calendar.setStartOfDate() {
    set(Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY.let(::getMinimum))
    set(Calendar.MINUTE, Calendar.MINUTE.let(::getMinimum))
    set(Calendar.SECOND, Calendar.SECOND.let(::getMinimum))
    set(Calendar.MILLISECOND, Calendar.MILLISECOND.let(::getMinimum))
}

/**
 * getMaximum gives 23, 59, 59 and 999, so the receiver becomes 23:59:59.999 of its own day.
 */
fun Calendar.setEndOfDate() {
    set(Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY.let(::getMaximum))
    set(Calendar.MINUTE, Calendar.MINUTE.let(::getMaximum))
    set(Calendar.SECOND, Calendar.SECOND.let(::getMaximum))
    set(Calendar.MILLISECOND, Calendar.MILLISECOND.let(::getMaximum))
}

/**
 * get the start of the calendar date equal to setting hour/minute/second/millisecond to 0/0/0/0
 *
 */
fun Calendar?.getStartOfDate(): Calendar? {
    return (this?.clone() as Calendar?)?.apply { setStartOfDate() }
}

/**
 * get the start of the calendar month
 *
 */
fun Calendar?.getStartOfMonth(): Calendar? {
    // The DAY_OF_MONTH minimum is 1, so the clone moves to the first of its month and then to
    // 00:00:00.000.
    return (this?.clone() as Calendar?)?.apply {
                set(Calendar.DAY_OF_MONTH, getMinimum(Calendar.DAY_OF_MONTH))
            }?.apply {
                setStartOfDate()
            }
}

/**
 * Check if the date is start of date (hour/minute/second/millisecond are 0/0/0/0)
 *
 */
fun Calendar?.isStartOfDate(): Boolean {
    // Only an exact 00:00:00.000 passes; a single millisecond past midnight gives false.
    return this != null
            && get(Calendar.HOUR_OF_DAY) == Calendar.HOUR_OF_DAY.let(::getMinimum)
            && get(Calendar.MINUTE) == Calendar.MINUTE.let(::getMinimum)
            && get(Calendar.SECOND) == Calendar.SECOND.let(::getMinimum)
            && get(Calendar.MILLISECOND) == Calendar.MILLISECOND.let(::getMinimum)
}

/**
 * Check if the date is end of date (hour/minute/second/millisecond are 23/59/59/999)
 *
 */
fun Calendar?.isEndOfDate(): Boolean {
    return this != null
            && get(Calendar.HOUR_OF_DAY) == Calendar.HOUR_OF_DAY.let(::getMaximum)
            && get(Calendar.MINUTE) == Calendar.MINUTE.let(::getMaximum)
            && get(Calendar.SECOND) == Calendar.SECOND.let(::getMaximum)
            && get(Calendar.MILLISECOND) == Calendar.MILLISECOND.let(::getMaximum)
}

/**
 * get the end of the calendar date equal to setting hour/minute/second/millisecond to 23/59/59/999
 *
 */
fun Calendar?.getEndOfDate(): Calendar? {
    return (this?.clone() as Calendar?)?.apply { setEndOfDate() }
}

/**
 * get the end of the calendar month
 *
 */
fun Calendar?.getEndOfMonth(): Calendar? {
    // getActualMaximum follows the clone's own month, giving 28 or 29 for February and 30 or 31
    // for other months.
    return (this?.clone() as Calendar?)?.apply {
                set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            }?.apply {
                setEndOfDate()
            }
}

/**
 * plus day of calendar date
 *
 */
fun Calendar?.datePlusDay(plusDay: Int): Calendar? {
    // Negative values subtract days, and adding past the last day of the year continues into the
    // next year.
    return (this?.clone() as Calendar?)?.apply {
        add(Calendar.DAY_OF_YEAR, plusDay)
    }
}

/**
 * plus hour of calendar date
 *
 */
fun Calendar?.datePlusHour(plusHour: Int): Calendar? {
    return (this?.clone() as Calendar?)?.apply {
        add(Calendar.HOUR_OF_DAY, plusHour)
    }
}

/**
 * plus minutes of calendar date
 *
 */
fun Calendar?.datePlusMinute(plusMinutes: Int): Calendar? {
    return (this?.clone() as Calendar?)?.apply {
        add(Calendar.MINUTE, plusMinutes)
    }
}

/**
 * plus week of calendar date
 *
 */
fun Calendar?.datePlusWeek(plusWeek: Int): Calendar? {
    return (this?.clone() as Calendar?)?.apply {
        add(Calendar.WEEK_OF_YEAR, plusWeek)
    }
}

/**
 * plus month of calendar date
 *
 */
fun Calendar?.datePlusMonth(plusMonth: Int): Calendar? {
    // Calendar.add clamps the day, so the 31st plus one month into a 30-day month lands on the
    // 30th.
    return (this?.clone() as Calendar?)?.apply {
        add(Calendar.MONTH, plusMonth)
    }
}

/**
 * plus the given amount of the given calendar unit
 *
 */
fun Calendar?.plus(amount: Int, unit: Int): Calendar? {
    // unit is a Calendar field constant such as Calendar.HOUR, and the argument order is reversed
    // from Calendar.add.
    return (this?.clone() as Calendar?)?.apply {
        add(unit, amount)
    }
}

/**
 * copy time to target date and get a new copied date
 *
 */
fun Calendar?.copyTime(dateSeed: Calendar?): Calendar? {
    // The receiver supplies the time of day and dateSeed supplies the date. The seed is cloned, so
    // it is left unchanged, and a null on either side gives null.
    return this?.let { from ->
        dateSeed?.clone()?.let { it as Calendar }?.apply {
            set(Calendar.HOUR_OF_DAY, from.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, from.get(Calendar.MINUTE))
            set(Calendar.SECOND, from.get(Calendar.SECOND))
            set(Calendar.MILLISECOND, from.get(Calendar.MILLISECOND))
        }
    }
}

/**
 * day of year, hour of day and minute, or 0 when the calendar is null
 *
 */
val Calendar?.day: Int get() = this?.get(Calendar.DAY_OF_YEAR) ?: 0

/**
 * A null receiver gives 0, which cannot be told apart from midnight.
 */
val Calendar?.hourOfDay: Int get() = this?.get(Calendar.HOUR_OF_DAY) ?: 0

val Calendar?.minute: Int get() = this?.get(Calendar.MINUTE) ?: 0
