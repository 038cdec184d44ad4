/*
 * Named time durations, mostly in milliseconds and built from one another, plus two clock-time
 * strings marking the start and end of a day.
 */
package com.mivano.common.constants;

import java.util.concurrent.TimeUnit;

/**
 * 时间常数
 */
public class TimeConsts {

    public static final long MILLIS_30 = 30;

    public static final long MILLIS_50 = 50;

    public static final long MILLIS_100 = 100;

    public static final long MILLIS_150 = 150;

    public static final long MILLIS_200 = 200;

    public static final long BASE_SETTLE_DURATION = 256;

    /**
     * TimeUnit converts 30 seconds to 30,000 ms.
     */
    public static final long MILLIS_OF_HALF_MINUTE = TimeUnit.SECONDS.toMillis(30L);


    public static final long MILLIS_300 = 300;

    public static final long MILLIS_500 = 500;

    public static final long MILLIS_600 = 600;

    public static final long MILLIS_1000 = 1L * 1000L;

    public static final long MILLIS_2000 = 2L * MILLIS_1000;

    public static final long MILLIS_5000 = 5L * MILLIS_1000;

    /**
     * Seconds, not millis: 3600 * 24 * 30 = 2,592,000, computed as an int and widened to long.
     */
    public static final long SECONDS_OF_ONE_MONTH = 3600 * 24 * 30;    // 一月（秒）

    public static final long MILLIS_OF_ONE_MINUTE = 60 * MILLIS_1000;

    public static final long MILLIS_OF_FIVE_MINUTE = 5 * MILLIS_OF_ONE_MINUTE;

    public static final long MILLIS_OF_TEN_MINUTE = 10 * MILLIS_OF_ONE_MINUTE;

    /**
     * Despite the name this is 15 minutes: 15 * 60,000 = 900,000 ms.
     */
    public static final long MILLIS_OF_FIFTY_MINUTES = 15 * MILLIS_OF_ONE_MINUTE;

    public static final long MILLIS_OF_HALF_HOUR = 30 * MILLIS_OF_ONE_MINUTE;

    public static final long MILLIS_OF_ONE_HOUR = 60 * MILLIS_OF_ONE_MINUTE;

    public static final long MILLIS_OF_ONE_DAY = 24 * MILLIS_OF_ONE_HOUR;

    public static final long MILLIS_OF_ONE_WEEK = 7 * MILLIS_OF_ONE_DAY;

    /**
     * 30 * 86,400,000 = 2,592,000,000 ms, which is past the int range; this works because
     * MILLIS_OF_ONE_DAY is a long.
     */
    public static final long MILLIS_OF_ONE_MONTH = 30 * MILLIS_OF_ONE_DAY;


    public static final String HOUR_TIME_OF_BEGINNING_OF_TODAY = "00:00";

    public static final String HOUR_TIME_OF_ENDING_OF_TODAY = "24:00";


}
