/*
 * Wraps a FaceDetection.Listener, forwarding every detect begin and end to it, and while armed by
 * start() measures how long detection takes per frame. onDetectEnd adds each frame's elapsed time
 * to running totals. Once a full slice has passed, onDetectBegin hands the total time and frame
 * count to every pending listener and disarms. start() also schedules a timeout on the Handler;
 * each armed begin cancels it, and if it fires first the listeners get an empty FaceCollectorInfo.
 * Listeners are one-shot and are removed after their callback.
 */
package com.taobao.taopai.business.session;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.FaceDetection;
import unnamed.Logger;

public class FaceDetectCollector implements FaceDetection.Listener, Handler.Callback {
	private static final String TAG = "FaceDetectCollector";

	/**
	 * Running total of detection milliseconds and frames in the current slice, reset to zero after
	 * each report.
	 */
	private long frameDetectTimeAccu;
	private int frameDetectCounter;
	private long frameDetectSliceDuration = 1000L;

	private long frameDetectStartTimestamp;
	private long frameDetectSliceTimestamp;

	/**
	 * Set by start(); cleared when a slice is reported or the timeout fires, so start() must be
	 * called again to collect more.
	 */
	private AtomicBoolean mActived = new AtomicBoolean(false);

	@Override
	public void onDetectBegin(long presentationTimeInNanos) {
		this.next.onDetectBegin(presentationTimeInNanos);
		if (!mActived.get()) {
			// Clearing this makes a later onDetectEnd ignore a frame whose begin arrived before
			// start().
			mOnceDetectBegin.set(false);
			return;
		}
		mOnceDetectBegin.set(true);

		// Detection is running, so the pending timeout is cancelled.
		mHandler.removeMessages(FACE_DETECT_TIMEOUT_WHAT);

		final long now = nowMillis();
		if (!this.mIsInitSliceTimestamp) {
			this.mIsInitSliceTimestamp = true;
			this.frameDetectSliceTimestamp = now;
		}

		this.frameDetectStartTimestamp = now;
		// Example with a slice of 1000 ms: begins at 0, 300, 600 and 900, each ending 20 ms later,
		// give count 4 and time 80; the begin at 1000 reaches 1000 ≥ 1000 and reports (80, 4).
		finishFrameDetectSlice(now);
	}

	@Override
	public void onDetectEnd(long presentationTimeInNanos) {
		this.next.onDetectEnd(presentationTimeInNanos);
		if (!mActived.get() || !mOnceDetectBegin.get()) {
			return;
		}
		final long now = nowMillis();
		final long slice = now - this.frameDetectStartTimestamp;
		this.frameDetectCounter++;
		this.frameDetectTimeAccu += slice;
	}

	private static long nowMillis() {
		return SystemClock.uptimeMillis();
	}

	private void finishFrameDetectSlice(long now) {
		final long intervalDuration = now - this.frameDetectSliceTimestamp;
		if (intervalDuration < this.frameDetectSliceDuration) {
			return;
		}

		this.onFrameDetectBatchEnd(intervalDuration);

		// Clearing this flag makes the next armed begin open a fresh slice at its own timestamp.
		this.mIsInitSliceTimestamp = false;
		this.frameDetectTimeAccu = 0;
		this.frameDetectCounter = 0;
	}

	private void onFrameDetectBatchEnd(long detectIntervalTimeInS) {
		double time = frameDetectTimeAccu;
		int count = frameDetectCounter;

		mActived.set(false);
		FaceCollectorInfo result = new FaceCollectorInfo(time, count);
		// CopyOnWriteArrayList iterates over a snapshot, so removing listeners inside the loop is
		// allowed.
		for (OnFaceCollectorListener listener : mOnFaceCollectorListeners) {
			listener.onCollectorComplete(result);
			mOnFaceCollectorListeners.remove(listener);
		}
		Logger.log(TAG, "time = " + time + "   count = " + count);
	}

	private final FaceDetection.Listener next;

	public FaceDetectCollector(FaceDetection.Listener listener) {
		this.next = listener;
	}

	public interface OnFaceCollectorListener {
		void onCollectorComplete(FaceCollectorInfo info);
	}

	private List<OnFaceCollectorListener> mOnFaceCollectorListeners = new CopyOnWriteArrayList<>();

	public static class FaceCollectorInfo {
		public double time;
		public int count;

		public FaceCollectorInfo(double time, int count) {
			this.time = time;
			this.count = count;
		}

		public FaceCollectorInfo() {
		}

	}

	public void start(OnFaceCollectorListener onFaceCollectorListener) {
		mActived.set(true);
		this.mOnFaceCollectorListeners.add(onFaceCollectorListener);
		// The timeout is scheduled only if none is pending, so repeated start() calls do not push
		// it back.
		if (!mHandler.hasMessages(FACE_DETECT_TIMEOUT_WHAT)) {
			mHandler.sendEmptyMessageDelayed(FACE_DETECT_TIMEOUT_WHAT, FACE_DETECT_TIMEOUT);
		}
	}

	private boolean mIsInitSliceTimestamp;

	/**
	 * A Handler built without a Looper binds to the constructing thread's looper, so this class
	 * must be created on a thread that has one.
	 */
	private Handler mHandler = new Handler(this);

	public static final int FACE_DETECT_TIMEOUT_WHAT = 110;

	public static final long FACE_DETECT_TIMEOUT = 1500L;

	private AtomicBoolean mOnceDetectBegin = new AtomicBoolean(false);

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == FACE_DETECT_TIMEOUT_WHAT) {
			mActived.set(false);
			for (OnFaceCollectorListener listener : mOnFaceCollectorListeners) {
				// The no-arg FaceCollectorInfo carries time 0 and count 0.
				listener.onCollectorComplete(new FaceCollectorInfo());
				mOnFaceCollectorListeners.remove(listener);
			}
		}

		return false;
	}
}
