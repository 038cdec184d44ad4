/*
 * Samples the current process's memory, battery level and CPU share once per request and hands the
 * result to a listener. recordPerformanceInfo waits 150 ms on the handler and then runs
 * collectPerformance in an AsyncTask, so the listener is called on a background thread. CPU share
 * comes from two reads of /proc/stat and /proc/<pid>/stat taken 200 ms apart through
 * Process.readProcFile, which is reached by reflection; the format arrays tell that method which
 * fields to parse. The readers log the error and return zero values when a platform call fails.
 */
package com.taobao.taopai.tracking;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Process;

import com.taobao.taopai.business.session.DefaultSessionClient;

import java.lang.reflect.Method;

import unnamed.Logger;

public class PerformanceCapturer {
    private static final String TAG = "Tracking";
    private Context mContext;
    private BatteryManager mBatteryManager;
    /**
     * Created without a looper argument, so it binds to the looper of the constructing thread,
     * which must have one.
     */
    private Handler mHandler = new Handler();

    public PerformanceCapturer(DefaultSessionClient sessionClient) {
        mContext = sessionClient.getContext().getApplicationContext();
        mBatteryManager = (BatteryManager) sessionClient.getContext().getSystemService(Context.BATTERY_SERVICE);
    }

    public static class PerformanceInfo {
        public float memory;
        public float memoryIncrement;
        public int batteryRemain;
        public double batteryCapacity;
        public float cpuUsage;

        @Override
        public String toString() {
            return "PerformanceInfo{" +
                    "memory=" + memory +
                    ", memoryIncrement=" + memoryIncrement +
                    ", batteryRemain=" + batteryRemain +
                    ", batteryCapacity=" + batteryCapacity +
                    ", cpuUsage=" + cpuUsage +
                    '}';
        }
    }

    public interface OnPerformanceListener {
        void onComplete(PerformanceInfo info);
    }

    /**
     * Format flags for readProcFile: the low byte is the field terminator, here a space, and the
     * higher bits select combining, parenthesised fields and storing the field as a long.
     */
    public static final int PROC_COMBINE = 0x100;
    public static final int PROC_PARENS = 0x200;
    public static final int PROC_SPACE_TERM = (int)' ';
    public static final int PROC_OUT_LONG = 0x2000;

    /**
     * The leading combined field skips the "cpu" label of the first /proc/stat line, and the seven
     * long fields after it fill nums[0] to nums[6].
     */
    private static final int[] SYSTEM_CPU_FORMAT = new int[] {
            PROC_SPACE_TERM | PROC_COMBINE,
            PROC_SPACE_TERM | PROC_OUT_LONG,            // 1: user time
            PROC_SPACE_TERM | PROC_OUT_LONG,            // 2: nice time
            PROC_SPACE_TERM | PROC_OUT_LONG,            // 3: sys time
            PROC_SPACE_TERM | PROC_OUT_LONG,            // 4: idle time
            PROC_SPACE_TERM | PROC_OUT_LONG,            // 5: iowait time
            PROC_SPACE_TERM | PROC_OUT_LONG,            // 6: irq time
            PROC_SPACE_TERM | PROC_OUT_LONG             // 7: softirq time
    };

    /**
     * These are indices into the output array, not into the stat line: only PROC_OUT_LONG fields
     * are stored, in order minor faults 0, major faults 1, utime 2, stime 3.
     */
    public static final int PROCESS_STAT_UTIME = 2;
    public static final int PROCESS_STAT_STIME = 3;
    private static final int[] PROCESS_STATS_FORMAT = new int[] {
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_PARENS,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,      // 9: minor faults
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,      // 11: major faults
            PROC_SPACE_TERM,
            PROC_SPACE_TERM|PROC_OUT_LONG,      // 13: utime
            PROC_SPACE_TERM|PROC_OUT_LONG       // 14: stime
    };

    private void collectPerformance(OnPerformanceListener listener) {
        // PSS values are in kilobytes; index 2 holds the total.
        long pss[] = getPSS(mContext, Process.myPid());

        int remain = mBatteryManager.getIntProperty(4);

        PerformanceInfo info = new PerformanceInfo();
        // Kilobytes to megabytes: 204800 KB gives 200.0.
        info.memory = (float) pss[2] * 1.0f / 1024;
        info.batteryRemain = remain;
        // Blocks this background thread for about 200 ms while it samples.
        info.cpuUsage = getProcessCpuUsage();

        if (listener != null)
            listener.onComplete(info);
    }

    /**
     * Gives this process's share of all CPU time over the window in whole percent: a process delta
     * of 6 ticks against a total delta of 40 gives 6 * 100 / 40 = 15. The long division truncates
     * before the result becomes a float, and a zero total delta returns 0.
     */
    private float getProcessCpuUsage() {
        try {
            long cpuTime1 = getTotalCpuTime();
            long processCpu1 = getProcessCpuTime();
            // The pause lets the tick counters advance between the two samples; an interruption is
            // caught and gives 0.
            Thread.sleep(200L);
            long cpuTime2 = getTotalCpuTime();
            long processCpu2 = getProcessCpuTime();

            long duration = cpuTime2 - cpuTime1;

            if (duration != 0)
                return (processCpu2 - processCpu1) * 100 / duration;
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "", e);
        }
        return 0;
    }


    private long getTotalCpuTime() {
        long total = 0;
        try {
            long nums[] = new long[7];

            // readProcFile is looked up and invoked reflectively; any failure in the lookup, the
            // access or the call returns 0.
            Method readProcFile = Process.class.getMethod("readProcFile"
                    , new Class[] {String.class, int[].class, String[].class, long[].class, float[].class});
            readProcFile.setAccessible(true);

            boolean result = (Boolean) readProcFile.invoke(null
                    , new Object[]{"/proc/stat", SYSTEM_CPU_FORMAT, null, nums, null});

            if (result) {
                // Sum of user, nice, system, idle, iowait, irq and softirq ticks.
                return nums[0] + nums[1] + nums[2] + nums[3] + nums[4] + nums[5] + nums[6];
            }
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "", e);
        }
        return total;
    }

    /**
     * Builds the internal PowerProfile by reflection and reads its capacity; returns 0 when the
     * class or method cannot be used.
     */
    public double getBatteryCapacity(Context context) {
        Object mPowerProfile_ = null;
        double batteryCapacity = 0;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        try {
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(context);
            batteryCapacity = (double) Class.forName(POWER_PROFILE_CLASS)
                    .getMethod("getBatteryCapacity").invoke(mPowerProfile_);
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "", e);
        }
        return batteryCapacity;
    }

    public long[] getPSS(Context context, int pid) {
        // Order is dalvik PSS, native PSS, total PSS. A negative pid leaves all three at 0, and an
        // exception leaves whatever was filled before it.
        long PSS[] = new long[3];
        try {
            if (pid >= 0) {
                Debug.MemoryInfo[] memInfo = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                        .getProcessMemoryInfo(new int[] {pid });
                PSS[0] = memInfo[0].dalvikPss;
                PSS[1] = memInfo[0].nativePss;
                PSS[2] = memInfo[0].getTotalPss();

            } else {
                PSS[0] = 0;
                PSS[1] = 0;
                PSS[2] = 0;
            }
        } catch (Throwable e) {
            Logger.INSTANCE.error(TAG, "", e);
        }
        return PSS;
    }

    public long getProcessCpuTime() {
        long time = 0;
        try {
            long nums[] = new long[4];

            int pid = Process.myPid();
            String cpuPath = "/proc/" + pid + "/stat";

            Method readProcFile = Process.class.getMethod("readProcFile"
                    , new Class[] {String.class, int[].class, String[].class, long[].class, float[].class});
            readProcFile.setAccessible(true);

            boolean result = (Boolean) readProcFile.invoke(null
                    , new Object[]{cpuPath, PROCESS_STATS_FORMAT, null, nums, null});

            if (result) {
                // utime plus stime, in the same clock ticks as the /proc/stat totals they are
                // divided by.
                return nums[PROCESS_STAT_UTIME] + nums[PROCESS_STAT_STIME];
            }
        } catch (Exception e) {
            Logger.INSTANCE.error(TAG, "", e);
        }
        return time;
    }

    @SuppressLint("StaticFieldLeak")
    public void recordPerformanceInfo(OnPerformanceListener listener) {
        // Sampling waits 150 ms and then runs in an AsyncTask, off the handler's thread, because
        // the CPU sample sleeps.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new AsyncTask<Object, Object, Object>() {
                    @Override
                    public Object doInBackground(Object... params) {
                        collectPerformance(listener);
                        return null;
                    }
                }.execute();
            }
        }, 150L);
    }
}
