package com.mivano.databox.photos.add

import com.alibaba.android.dingtalkui.utils.ContextUtils
import com.alibaba.doraemon.performance.CalendarProxy
import com.mivano.databox.photos.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 根据时间戳格式化成 今天、昨天或日期的格式
 *
 * @return 格式化后的时间
 */
fun Long.formatCreateDate(): String {
    val createTimeCal = CalendarProxy.getCalendar().apply { timeInMillis = this@formatCreateDate }
    val createYear = createTimeCal.get(Calendar.YEAR)
    val createDay = createTimeCal.get(Calendar.DAY_OF_YEAR)

    val nowTime = System.currentTimeMillis()
    val nowCal = CalendarProxy.getCalendar().apply { timeInMillis = nowTime }
    val nowYear = nowCal.get(Calendar.YEAR)
    val nowDay = nowCal.get(Calendar.DAY_OF_YEAR)


    // Checking YEAR together with DAY_OF_YEAR keeps the same day in another year from counting as
    // today.
    return if (nowYear == createYear && createDay == nowDay) {
        ContextUtils.getString(R.string.album_view_type_title_today)
    } else if (nowTime > this && nowTime - this <= 24 * 60 * 60 * 1000) {
        // "Yesterday" means any earlier time within 24 hours that is not today. Created 20:00 and
        // now 21:00 the next day is 25 hours, so it falls through to a date format. Future times
        // on other days do as well.
        ContextUtils.getString(R.string.album_view_type_title_yesterday)
    } else if (nowYear == createYear) {
        SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_day_same_year),
            Locale.getDefault()
        ).format(this)
    } else {
        SimpleDateFormat(
            ContextUtils.getString(R.string.album_view_type_title_day_not_same_year),
            Locale.getDefault()
        ).format(this)
    }
}
