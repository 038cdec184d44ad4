package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/*
 * function note:
 * note:
 *   1. toolset class
 */

public class TimeUtil {
    /**
     * 24-hour clock with zero-padded fields.
     */
    public static final String DEFAULT_TIME_FMT = "yyyy-MM-dd HH:mm:ss";

    /*
     * format current tick to string
     *
     * @param tickFormat - IN, tick format
     * @return string presentation of current tick.
     * @exception null
     */
    public static String formatCurrentTick(final String tickFormat) {
        return formatTick(System.currentTimeMillis(), tickFormat);
    }

    /*
     * function note:
     *   format duration millisecond to string presentation. The raw offset
     *   of the default time zone is subtracted before formatting, so that
     *   e.g. HH:mm:ss shows the duration itself.
     *
     * @param milli - IN, duration in milliseconds
     * @param dateFormat - IN, date format
     * @return string presentation of duration. like {@code 12:00:01}
     * @exception null
     */
    @Deprecated
    public static String formatDuration(
        final long milli,
        final String dateFormat) {
        // Subtracting the raw offset cancels the zone shift applied in formatTick. In UTC+8 (raw
        // offset 28,800,000 ms), 3,661,000 ms with "HH:mm:ss" gives "01:01:01". DST is not part of
        // the raw offset and is not removed. HH wraps at 24 hours.
        return formatTick(milli - TimeZone.getDefault().getRawOffset(),
            dateFormat);
    }

    /*
     * tick to format string
     *
     * @param milli - IN, millisecond tick presentation of a time point
     * @param dateFormat - IN, date format
     * @return date string. like {@code 12:00:01}
     * @exception null
     */
    public static String formatTick(
        final long milli,
        final String dateFormat) {
        AssertEx.logic(StrUtil.isValidStr(dateFormat));
        // A new formatter is built per call, since SimpleDateFormat instances are not thread-safe.
        // The default locale and time zone apply.
        return new SimpleDateFormat(
            dateFormat,
            Locale.getDefault()).format(new Date(milli));
    }

    /**
     * Measures with System.nanoTime, which is unaffected by wall-clock changes.
     */
    public static class ElapsedTick {
        public long mStartNanoTicks;

        /*
         * function note: ctor
         * @param
         *   none
         * @return none
         * @exception null
         */
        public ElapsedTick() {
            // -1 marks "not started".
            mStartNanoTicks = -1;
        }

        /*
         * function note: get millisecond elapsed since start.
         * {@code start} should have been called to init
         * elapsed begin time.
         *
         * @param
         *   none
         * @return elapsed milliseconds.
         * @exception null
         */
        public long elapsedMilliseconds() {
            AssertEx.logic(isStarted());
            // Conversion truncates: 1,999,999,999 ns gives 1999 ms, and in elapsedSeconds gives 1.
            return TimeUnit.MILLISECONDS.convert(
                System.nanoTime() - mStartNanoTicks,
                TimeUnit.NANOSECONDS);
        }

        /*
         * function note: get second elapsed since start.
         * {@code start} should have been called to init
         * elapsed begin time.
         *
         * @param
         *   none
         * @return elapsed seconds.
         * @exception null
         */
        public long elapsedSeconds() {
            AssertEx.logic(isStarted());
            return TimeUnit.SECONDS.convert(
                System.nanoTime() - mStartNanoTicks,
                TimeUnit.NANOSECONDS);
        }

        /*
         * function note: is elapsed measurement begin, {@code start} invoked.
         *
         * @param
         *   none
         * @return true: begin has invoked, false: not invoked.
         * @exception null
         */
        public boolean isStarted() {
            return mStartNanoTicks >= 0;
        }

        /*
         * function note: start elapsed measurement.
         *
         * @param
         *   none
         * @return none
         * @exception null
         */
        public void start() {
            mStartNanoTicks = System.nanoTime();
        }

        /*
         * function note: stop elapsed measurement.
         *
         * @param
         *   none
         * @return none
         * @exception null
         */
        public void stop() {
            mStartNanoTicks = -1;
        }
    }

    /**
     * Measures with wall-clock millis, so changes to system time shift results and can make them
     * negative.
     */
    public static class ElapsedTime {
        // default -1 represent not start
        public long mStartMillis;

        /*
         * function note: ctor
         * @param
         *   none
         * @return none
         * @exception null
         */
        public ElapsedTime() {
            // -1 marks "not started".
            mStartMillis = -1;
        }

        /*
         * function note: get days elapsed since start.
         * {@code start} should have been called to init
         * elapsed begin time.
         *
         * @param
         *   none
         * @return elapsed days.
         * @exception null
         */
        public long elapsedDays() {
            AssertEx.logic(isStarted());
            // Conversion truncates: 47 hours elapsed gives 1 day.
            return TimeUnit.DAYS.convert(
                System.currentTimeMillis() - mStartMillis,
                TimeUnit.MILLISECONDS);
        }

        /*
         * function note: get hours elapsed since start.
         * {@code start} should have been called to init
         * elapsed begin time.
         *
         * @param
         *   none
         * @return elapsed hours.
         * @exception null
         */
        public long elapsedHour() {
            AssertEx.logic(isStarted());
            return TimeUnit.HOURS.convert(
                System.currentTimeMillis() - mStartMillis,
                TimeUnit.MILLISECONDS);
        }

        /*
         * function note: get millisecond elapsed since start.
         * {@code start} should have been called to init
         * elapsed begin time.
         *
         * @param
         *   none
         * @return elapsed milliseconds.
         * @exception null
         */
        public long elapsedMilliseconds() {
            AssertEx.logic(isStarted());
            return System.currentTimeMillis() - mStartMillis;
        }

        /*
         * function note: get minutes elapsed since start.
         * {@code start} should have been called to init
         * elapsed begin time.
         *
         * @param
         *   none
         * @return elapsed minutes.
         * @exception null
         */
        public long elapsedMinutes() {
            AssertEx.logic(isStarted());
            return TimeUnit.MINUTES.convert(
                System.currentTimeMillis() - mStartMillis,
                TimeUnit.MILLISECONDS);
        }

        /*
         * function note: get seconds elapsed since start.
         * {@code start} should have been called to init
         * elapsed begin time.
         *
         * @param
         *   none
         * @return elapsed seconds.
         * @exception null
         */
        public long elapsedSeconds() {
            AssertEx.logic(isStarted());
            return TimeUnit.SECONDS.convert(
                System.currentTimeMillis() - mStartMillis,
                TimeUnit.MILLISECONDS);
        }

        /*
         * function note: is elapsed measurement begin, {@code start} invoked.
         *
         * @param
         *   none
         * @return true: begin has invoked, false: not invoked.
         * @exception null
         */
        public boolean isStarted() {
            return mStartMillis >= 0;
        }

        /*
         * function note: start elapsed measurement.
         *
         * @param
         *   none
         * @return none
         * @exception null
         */
        public void start() {
            start(System.currentTimeMillis());
        }

        /*
         * function note: start elapsed measurement.
         *
         * @param
         *   startMillis - IN, start tick
         * @return none
         * @exception null
         */
        public void start(final long startMillis) {
            // Must be positive, keeping clear of -1, which marks "not started".
            AssertEx.logic(startMillis > 0);
            mStartMillis = startMillis;
        }

        /*
         * function note: stop elapsed measurement.
         *
         * @param
         *   none
         * @return none
         * @exception null
         */
        public void stop() {
            // After stop, the elapsed* methods fail their isStarted assertion until start is
            // called again.
            mStartMillis = -1;
        }
    }

}
