/*
 * Writes events, with optional alarm reminders, into the system calendar provider under one
 * app-owned calendar account. addCalendarRepeatEvent gets its base values from buildCalendarValue,
 * which resolves the calendar id through checkAndAddCalendarAccount: query for the account, add it
 * if absent, then query again. addCalendarEvent then inserts the event row and, for positive
 * seconds, a reminder row tied to the new event id. The object keeps no state beyond constants;
 * the provider holds the account and the events.
 */
package com.mivano.common.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract

import java.util.TimeZone

object CalendarHelper {
    /**
     * 日历的URL
     */
    const val CALENDER_URL = "content://com.android.calendar/calendars"

    /**
     * 日历事件的URL
     */
    const val CALENDER_EVENT_URL = "content://com.android.calendar/events"

    /**
     * 日历提醒的URL
     */
    const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"


    /**
     * checkAndAddCalendarAccount returns this when no account exists and none could be added;
     * callers treat any negative id as failure.
     */
    const val INVALID_CALENDAR_ACCOUNT_ID = -1

    /**
     * Account name and type are the query key in checkCalendarAccount and the sync-adapter
     * parameters in addCalendarAccount, so changing them leaves existing calendars unfound and
     * adds a new one.
     */
    const val CALENDARS_NAME = "yunpan"
    const val CALENDARS_ACCOUNT_NAME = "calendar@account.example"
    const val CALENDARS_ACCOUNT_TYPE = "com.mivano.databox"
    const val CALENDARS_DISPLAY_NAME = "阿里云盘"

    /**
     * 添加重复日历事件
     *
     * @param title           标题
     * @param description     描述
     * @param startTime       开始时间秒
     * @param endTime         结束时间秒
     * @param rrule           周期
     * @param remindersSeconds 提前提醒时间秒，若为null，则不添加提醒
     */
    fun addCalendarRepeatEvent(
        context: Context,
        title: String,
        description: String,
        startTime: Long,
        endTime: Long,
        rrule: String,
        remindersSeconds: Int?
    ): Boolean {
        // Null means no calendar id could be resolved, and the method then returns false without
        // inserting anything.
        val newEventValue: ContentValues? = buildCalendarValue(context, title, description)
        if (newEventValue != null) {
            // The provider stores start times in milliseconds, so seconds are multiplied by 1000.
            newEventValue.put(CalendarContract.Events.DTSTART, startTime * 1000)
            // Recurring events carry a duration instead of an end time: start 1000 and end 4600
            // give "3600S", stored as "P3600S".
            val durition: String = java.lang.Long.toString(endTime - startTime) + "S"
            newEventValue.put(CalendarContract.Events.DURATION, "P$durition")
            //设置循环规则
            newEventValue.put(CalendarContract.Events.RRULE, rrule)
        }
        return if (newEventValue == null) false else addCalendarEvent(context, newEventValue, remindersSeconds)
    }

    fun buildCalendarValue(context: Context, title: String, description: String): ContentValues? {
        val calId: Int = checkAndAddCalendarAccount(context)
        if (calId < 0) return null
        val newEventValue = ContentValues()
        newEventValue.put(CalendarContract.Events.TITLE, title)
        newEventValue.put(CalendarContract.Events.DESCRIPTION, description)
        newEventValue.put(CalendarContract.Events.CALENDAR_ID, calId)
        newEventValue.put(CalendarContract.Events.HAS_ALARM, 1)
        // The event time zone is fixed here, independent of the device zone used when the calendar
        // itself is created.
        newEventValue.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        return newEventValue
    }

    fun addCalendarEvent(context: Context, newEventValue: ContentValues, remindersSeconds: Int?): Boolean {
        //插入事件
        val newEvent = context.contentResolver.insert(Uri.parse(CALENDER_EVENT_URL), newEventValue) ?: return false
        if (remindersSeconds != null && remindersSeconds > 0) {
            // Seconds become whole minutes by integer division, e.g. 300 gives 5 and 90 gives 1.
            // If this insert fails, the method returns false while the event row already written
            // stays in place.
            addCalendarReminderEvent(context, newEvent, remindersSeconds / 60) ?: return false
        }
        return true
    }

    /**
     * 添加日历提醒事件
     */
    fun addCalendarReminderEvent(context: Context, newEventUri: Uri, remindersMinutes: Int): Uri? {
        val newReminderValue = ContentValues()
        // The reminder is linked to its event through the numeric id at the end of the inserted
        // event URI.
        newReminderValue.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEventUri))
        newReminderValue.put(CalendarContract.Reminders.MINUTES, remindersMinutes)
        newReminderValue.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALARM)
        return context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), newReminderValue)
    }

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     *
     * @return 获得日历账户的ID
     */
    fun checkAndAddCalendarAccount(context: Context): Int {
        var oldId: Int = checkCalendarAccount(context)
        return if (oldId >= 0) {
            oldId
        } else {
            val addId: Long = addCalendarAccount(context).toLong()
            if (addId >= 0) {
                // After a successful insert, the id is read back by a fresh query rather than
                // taken from the insert, so the same matching rules apply; this query can still
                // return -1.
                oldId = checkCalendarAccount(context)
                oldId
            } else {
                INVALID_CALENDAR_ACCOUNT_ID
            }
        }
    }

    /**
     * 添加日历账户
     */
    fun addCalendarAccount(context: Context): Int {
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        var calendarUri = Uri.parse(CALENDER_URL)
        // The provider accepts new calendars only from callers flagged as the sync adapter for the
        // matching account name and type, so these parameters must agree with the values put
        // above.
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE).build()
        val result = context.contentResolver.insert(calendarUri, value)
        return if (result == null) -1 else ContentUris.parseId(result).toInt()
    }

    /**
     * 检查是否存在日历账户
     *
     * @return 返回日历账户的ID
     */
    fun checkCalendarAccount(context: Context): Int {
        // Only calendars of this app's own account are matched; the id returned is the first
        // such row.
        val cursor = context.contentResolver.query(
            Uri.parse(CALENDER_URL), null,
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE), null
        )
        // The finally block closes the cursor on every return path, including the early returns
        // inside the try.
        try {
            if (null == cursor) {
                return -1
            }
            val count = cursor.count
            if (count > 0) {
                cursor.moveToFirst()
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID))
            }
        } finally {
            cursor?.close()
        }

        return -1
    }
}
