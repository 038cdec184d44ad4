/*
 * Date helpers for the time grouping: a binary search that finds where a newest-first run of dates
 * stops meeting a threshold, and the day, month and year comparisons that drive that search. Each
 * comparison loads two Calendar instances in the default time zone and compares their fields, so
 * dates within the same day, month or year compare as equal. Group ids are produced as yyyyMMdd
 * integers.
 */
package com.mivano.databox.filecore.group

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeGroupingStrategyHelper {
    // 二分查找最后一个满足分组条件的索引
    fun getEqualIndex(
        groupStartIndex : Int,
        groupEndIndex : Int,
        timeList: List<Date>,
        currentDate: Date,  // 固定时间判定条件
        comparisonType : ComparisonType, // 分组类型，按天、按月还是按年
    ): Int {
        // startIndex stays on an entry that meets the condition, and endIndex on one that may not;
        // the caller's start entry must qualify, and the entries must be newest first so that the
        // qualifying ones form a prefix.
        var startIndex = groupStartIndex
        var endIndex = groupEndIndex
        var middleIndex = (startIndex + endIndex) / 2
        // The loop stops when start and end are adjacent or equal. Example: for range 0..4 with
        // entries 0 to 2 qualifying, middle 2 qualifies so start becomes 2; middle 3 fails so end
        // becomes 3; middle is then 2, equal to start, and the loop stops.
        while (middleIndex != startIndex && middleIndex != endIndex) {
            val middleItem = timeList[middleIndex]
            if (isGreaterOrEqualByType(
                    comparisonType,
                    middleItem,
                    currentDate
            )) {
                startIndex = middleIndex
            } else {
                endIndex = middleIndex
            }
            middleIndex = (startIndex + endIndex) / 2
        }
        // At this point middleIndex always equals startIndex, the last entry known to qualify, so
        // that index is returned when the end entry fails (2 in the example).
        if (!isGreaterOrEqualByType(
                comparisonType,
                timeList[endIndex],
                currentDate
            )) {
            return middleIndex
        }
        // When the end entry qualifies, the whole range up to it belongs to the group.
        return endIndex
    }

    // 根据分组类型，判断当前传入的时间是否符合分组条件
    fun isGreaterOrEqualByType(
        type: ComparisonType,
        dateA: Date,  // 比较时间
        dateB: Date  // 固定时间判定条件
    ): Boolean {
        return when (type) {
            ComparisonType.DAY -> {
                isDateAGreaterOrEqual(dateA, dateB)
            }
            ComparisonType.MONTH -> {
                isDateAMonthGreaterOrEqual(dateA, dateB)
            }
            ComparisonType.YEAR -> {
                isDateAYearGreaterOrEqual(dateA, dateB)
            }
        }
    }

    // 判断 dateA 是否大于等于 dateB（按天)
    fun isDateAGreaterOrEqual(dateA: Date, dateB: Date): Boolean {
        val calendarA = Calendar.getInstance()
        calendarA.time = dateA
        val calendarB = Calendar.getInstance()
        calendarB.time = dateB
        // The year is compared first; within the same year DAY_OF_YEAR is compared, so the time of
        // day plays no part.
        return if (calendarA.get(Calendar.YEAR) > calendarB.get(Calendar.YEAR)) {
            true
        } else if (calendarA.get(Calendar.YEAR) < calendarB.get(Calendar.YEAR)) {
            false
        } else {
            if (calendarA.get(Calendar.DAY_OF_YEAR) < calendarB.get(Calendar.DAY_OF_YEAR)) {
                false
            } else {
                true
            }
        }
    }

    // 判断 dateA 是否大于等于 dateB（按月)
    fun isDateAMonthGreaterOrEqual(dateA: Date, dateB: Date): Boolean {
        val calendarA = Calendar.getInstance()
        calendarA.time = dateA
        val calendarB = Calendar.getInstance()
        calendarB.time = dateB
        // The same pattern at month level; Calendar.MONTH is 0-based, but because both sides use
        // the same base, the comparison is unaffected.
        return if (calendarA.get(Calendar.YEAR) > calendarB.get(Calendar.YEAR)) {
            true
        } else if (calendarA.get(Calendar.YEAR) < calendarB.get(Calendar.YEAR)) {
            false
        } else {
            if (calendarA.get(Calendar.MONTH) < calendarB.get(Calendar.MONTH)) {
                false
            } else {
                true
            }
        }
    }

    // 判断 dateA 是否大于等于 dateB（按年)
    fun isDateAYearGreaterOrEqual(dateA: Date, dateB: Date): Boolean {
        val calendarA = Calendar.getInstance()
        calendarA.time = dateA
        val calendarB = Calendar.getInstance()
        calendarB.time = dateB
        // Only years are compared, so any date in the same or a later year qualifies.
        return if (calendarA.get(Calendar.YEAR) < calendarB.get(Calendar.YEAR)) {
            false
        } else {
            true
        }
    }

    // 获取前 certainDays 天的日期
    fun getDateBeforeCertainDays(currentDate : Date, certainDays: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = currentDate
        // Subtracting certainDays - 1 makes the returned day, counted together with the days up to
        // currentDate, span certainDays days; Calendar.add rolls across month and year boundaries.
        calendar.add(Calendar.DAY_OF_YEAR, -(certainDays - 1))
        return calendar.time
    }

    // 通过具体时间得到相关 id
    fun getTimeGroupIdByDate(year: Int, month: Int, day: Int): Int {
        // Starts from the current time and overwrites the year, month and day; the time of day is
        // kept but is not formatted.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // month comes in 0-based and MM prints it 1-based: year Y, month 0 and day 1 give "Y0101",
        // which is then parsed as an Int.
        val sdf = SimpleDateFormat("yyyyMMdd")
        return sdf.format(calendar.time).toInt()
    }

    // 判断 date1 和 date2 是否为同一年
    fun isSameYear(date1: Date, date2: Date): Boolean {
        val calendarA = Calendar.getInstance()
        calendarA.time = date1
        val calendarB = Calendar.getInstance()
        calendarB.time = date2
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR)
    }

    // 分组类型
    enum class ComparisonType {
        DAY, MONTH, YEAR
    }
}
