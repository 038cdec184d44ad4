/*
 * Wraps the native ddopustools library, loading it once per class load and recording whether
 * loading succeeded. Static counters track Opus record and play failures; each increment also
 * commits a count event to the statistics artifact. canRecordWithOpus and canPlayWithOpus allow
 * Opus only while the library is loaded and fewer than 2 failures have been counted; recording
 * also checks a global switch. Instance methods call native code to write files (startRecord,
 * writeFrame, stopRecord, closeOpusFile) or to read and seek them, plus position helpers built on
 * the native PCM counters.
 */
package com.alibaba.doraemon.audio.opus;

import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.statistics.Statistics;

import java.nio.ByteBuffer;

/**
 * Opus JNI 实现
 */
public class OpusTool {

    private static final String TAG = OpusTool.class.getName();
    private static final int MAX_ERROR_TIMES = 2;
    /**
     * Static and shared by every instance, and never reset within this class, so after two counted
     * record failures canRecordWithOpus stays false for the rest of the process.
     */
    private static int sRecordErrorTimes = 0;
    private static boolean isOpusSupported = false;
    private static int sPlayErrorTimes = 0;

    static {
        try {
            System.loadLibrary("ddopustools");
            isOpusSupported = true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Could not load library ");
            isOpusSupported = false;
        }
    }

    /**
     * 获取opus音频库是否加载成功
     */
    public static boolean isOpusSupported() {
        return isOpusSupported;
    }

    public static void increaseOpusRecordErrorTimes() {
        OpusTool.sRecordErrorTimes++;
        Statistics statService = (Statistics) Doraemon.getArtifact("STATISTICS");
        statService.commitCountEvent("Doraemon", "opusRecord", 1.0d);
    }

    /**
     * record with opus
     */
    public static boolean canRecordWithOpus() {
        return isOpusSupported && sRecordErrorTimes < MAX_ERROR_TIMES && !DoraemonSwitch.isAudioRecorderUseCommon();
    }

    public static void increaseOpusPlayErrorTimes() {
        OpusTool.sPlayErrorTimes++;
        Statistics statService = (Statistics) Doraemon.getArtifact("STATISTICS");
        statService.commitCountEvent("Doraemon", "opusPlay", 1.0d);
    }

    /**
     * play with opus
     */
    public static boolean canPlayWithOpus() {
        return isOpusSupported && sPlayErrorTimes < MAX_ERROR_TIMES;
    }

    private native long getPcmOffset();

    private native long getTotalPcmDuration();

    public native void closeOpusFile();

    public native int getChannelCount();

    public native byte[] getWaveform(String path);

    public native byte[] getWaveform2(short[] samples, int count);

    public native int isOpusFile(String path);

    public native String nativeGetString();

    public native int openOpusFile(String path);

    public native void readOpusFile(ByteBuffer buffer, int capacity, int[] args);

    public native int seekOpusFile(float position);

    public native void setForceFlush(boolean forceFlush);

    public native int startRecord(String path);

    public native void stopRecord();

    public native int writeFrame(ByteBuffer frame, int length);

    public int getCurrentPCMOffset() {
        // Narrows the native long offset to int.
        return (int) getPcmOffset();
    }

    public int getTotalPCMDuration() {
        return (int) getTotalPcmDuration();
    }

    public long getCurrentPosition() {
        // Divides the native PCM offset by 48, so an offset of 96000 gives 2000.
        return getPcmOffset() / 48;
    }

    public long getTotalDuration() {
        return getTotalPcmDuration() / 48;
    }
}
