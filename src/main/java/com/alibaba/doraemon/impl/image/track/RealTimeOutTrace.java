/*
 * Tracks how long string keys have been pending and tells a listener on the UI thread which ones
 * have exceeded a timeout. startTrace and endTrace must be called on the main thread and update
 * concurrent maps of start times and extras. A private HandlerThread runs the periodic check,
 * which removes expired keys, collects them with their extras, and posts this object to the UI
 * thread to deliver them. A check is scheduled only when none is already pending, and it
 * reschedules itself while keys remain.
 */
package com.alibaba.doraemon.impl.image.track;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.Preconditions;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 时间跟踪器，用于跟踪每一个key的耗时，超时后在UI线程上通知监听者。
 *
 * <p>
 * <h3>流程小结：</h3><br>
 * 1、handler消息队列机制，每次处理完超时的key后，若仍有跟踪的key，则延时超时时间后再次检查；<br>
 * 2、超时的key及其附加对象会回调给监听者。<br>
 */
public class RealTimeOutTrace extends AbsTimeOutTrace implements Handler.Callback, Runnable {

    private static final String TAG = "TimeOutTrack";
    /**
     * Default timeout: 60 × 1000 = 60,000 ms.
     */
    private static final int TIMEOUT = 60 * 1000;
    private final Handler mHandler; // 用于处理超时
    /**
     * Key mapped to its start time from SystemClock.elapsedRealtime(), which keeps counting during
     * deep sleep and is unaffected by wall-clock changes.
     */
    private final Map<String, Long> mTimeoutMap;//跟踪列表
    /**
     * Refilled on each check and read by run() on the UI thread; the copy-on-write list lets the
     * two threads share it.
     */
    private final List<Pair<String, Object>> mVictims; // 受害者
    /**
     * Extra object per key, removed together with the key on expiry or on endTrace.
     */
    private final Map<String, Object> mExtraMap;
    /**
     * Timeout for each key, and also the interval between checks.
     */
    private final int mTimeOut;
    private static final int TIME_OUT_WHAT = 0;// 超时消息

    /**
     * 获得Timer实例
     *
     * @param listener
     */
    public RealTimeOutTrace(OnTimeOutListener listener) {
        this(TIMEOUT, listener);
    }

    /**
     * 获得Timer实例
     *
     * @param timeOut  以毫秒为单位，表示每个任务的超时的时间
     * @param listener
     */
    public RealTimeOutTrace(int timeOut, OnTimeOutListener listener) {
        super(listener);
        // Rejects zero or negative timeouts before any thread is started.
        Preconditions.checkArgument(timeOut > 0, "timeOut <= 0");
        assertMainThread();
        // Each instance starts its own HandlerThread, and its looper runs every check.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        mHandler = new Handler(thread.getLooper(), this);
        mTimeoutMap = new ConcurrentHashMap<String, Long>();
        mExtraMap = new ConcurrentHashMap<String, Object>();
        mVictims = new CopyOnWriteArrayList<Pair<String, Object>>();
        this.mTimeOut = timeOut;
    }

    public static void assertMainThread() {
        CommonUtils.throwExceptionNotMainThread();
    }

    /**
     * Each check happens one full timeout after it was scheduled.
     */
    private void delayProcess() {
        // 延时超时时间后再次检查超时
        mHandler.sendEmptyMessageDelayed(TIME_OUT_WHAT, mTimeOut);
    }

    /**
     * Runs on the handler thread. Because checks are spaced by the timeout, expiry can be noticed
     * late: with 60 s, a key started 30 s after the check was scheduled has 30 s elapsed at that
     * check and is reported at the next one.
     */
    private void handleTimeOutKeys() {
        // 1、处理超时key
        mVictims.clear();
        // One clock reading serves the whole pass, so every key is judged against the same
        // instant.
        long now = SystemClock.elapsedRealtime();
        Iterator<String> iter = mTimeoutMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            Long startTime = mTimeoutMap.get(key);
            // Expiry is strictly greater than the timeout; a missing start time is also treated as
            // expired.
            if (startTime == null || now - startTime > mTimeOut) {
                iter.remove();
                mVictims.add(new Pair<String, Object>(key, mExtraMap.remove(key)));
            }
        }
        // 2、在UI线程上回调超时的对象
        CallbackUtils.runOnUiThread(this);
        // 3、仍有跟踪的key时继续定时检查
        if (!mTimeoutMap.isEmpty()) {
            // Once no keys remain, checking stops until startTrace schedules it again.
            delayProcess();
        }
    }

    @Override
    public void endTrace(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The empty-id check comes before the thread check, so an empty id is ignored on any
        // thread.
        assertMainThread();
        mExtraMap.remove(id);
        mTimeoutMap.remove(id);
    }

    @Override
    public boolean handleMessage(Message message) {
        handleTimeOutKeys();
        return true;
    }

    @Override
    public void run() {
        // The listener gets a read-only view of the shared list, not a copy, so the next check's
        // clear() changes what it sees.
        mOnTimeOutListener.onTimeOut(Collections.unmodifiableList(mVictims));
    }

    @Override
    public void startTrace(String id, Object extra) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        assertMainThread();
        // 添加到超时跟踪列表
        if (mTimeoutMap.get(id) != null) {
            // A key that is already tracked keeps its original start time and extra.
            return;
        }
        mExtraMap.put(id, extra);
        // A pending check is reused, so a burst of startTrace calls schedules only one message.
        if (!mHandler.hasMessages(TIME_OUT_WHAT)) {
            delayProcess();
        }
        // The start time is recorded last, after the extra is stored and the check is scheduled.
        mTimeoutMap.put(id, SystemClock.elapsedRealtime());
    }

    @Override
    public void unTrace(String eventId) {
        this.endTrace(eventId);
    }

}
