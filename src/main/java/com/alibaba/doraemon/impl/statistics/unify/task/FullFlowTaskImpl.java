/*
 * Times one flow on the elapsedRealtime clock from construction, the last reset or setStartTime;
 * startStep records each named step's offset. The first of end or error marks the flow finished
 * and writes one log line, and after that steps, end and error are ignored until reset. All
 * methods synchronize on the instance.
 */
package com.alibaba.doraemon.impl.statistics.unify.task;

import android.os.SystemClock;

import com.alibaba.doraemon.DoraemonLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times one flow from its start: each step is kept with the milliseconds since the start, and the
 * end or the first error logs the whole flow once.
 */
public class FullFlowTaskImpl implements FullFlowTask {
    private static final String TAG = "FullFlowStatistics";

    private final String mBizType;
    private final String mId;
    private final int mNetworkType;
    /**
     * Insertion-ordered, so the log lists steps by first start; repeating a name overwrites its
     * time but keeps its place.
     */
    private final Map<String, Long> mSteps = new LinkedHashMap<String, Long>();
    private long mStartTime;
    private boolean mFinished;

    public FullFlowTaskImpl(String bizType, String id, int networkType) {
        mBizType = bizType;
        mId = id;
        mNetworkType = networkType;
        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void startStep(String name) {
        if (mFinished || name == null) {
            return;
        }
        // For example, a flow started at 1,000 ms and stepped at 1,250 ms stores the step as 250.
        mSteps.put(name, SystemClock.elapsedRealtime() - mStartTime);
    }

    @Override
    public synchronized void end() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        DoraemonLog.d(TAG, describe() + " end=" + (SystemClock.elapsedRealtime() - mStartTime));
    }

    @Override
    public synchronized void error(String errorCode, String errorMsg) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        DoraemonLog.w(TAG, describe() + " error=" + errorCode + " " + errorMsg);
    }

    @Override
    public synchronized void reset() {
        mSteps.clear();
        mFinished = false;
        mStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    private String describe() {
        return mBizType + "/" + mId + " net=" + mNetworkType + " steps=" + mSteps;
    }
}
