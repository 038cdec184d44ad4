/*
 * Each SyncAck created by the merger can be attached to mPending. A successful ack is removed, and
 * the last removal ends the merge through complete(null). mDone lets the merge end only once:
 * after complete or failed, later attaches, ack answers, timeouts and calls return at once.
 * Callbacks and listeners are copied under the lock and run outside it.
 */
package com.alibaba.wukong.auth;

import android.os.Handler;
import android.os.Looper;
import com.alibaba.wukong.base.AckUtils;
import com.alibaba.wukong.sync.SyncAck;
import com.selrovel.idl.client.push.ReceiverMessageHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * Merges the acks of one sync push into the push's one ack. The push succeeds when every attached
 * ack succeeded and every callback's onBeforeAckSuccess agreed; it fails on the first failed ack,
 * on failed(), or when the timeout (if set) passes first. An unreliable push is acked as a success
 * whatever its outcome. Callbacks run before the push's ack, listeners after it.
 */
public class SyncAckMerger {

    public interface AckCallback {
        boolean onBeforeAckSuccess();

        void onBeforeAckFailed();
    }

    public interface AckListener {
        void onAfterAckSuccess();

        void onAfterAckFailed();
    }

    /**
     * Main-looper handler, so the timeout's failed("timeout") runs on the main thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * The push's own ack, answered through AckUtils by whichever of complete or failed sets mDone
     * first.
     */
    private final ReceiverMessageHandler.AckCallback mCallback;
    private final List<AckCallback> mCallbacks = new ArrayList<AckCallback>();
    private final List<AckListener> mListeners = new ArrayList<AckListener>();
    private final List<SyncAck> mPending = new ArrayList<SyncAck>();
    private boolean mUnreliable;
    private boolean mDone;
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            failed("timeout");
        }
    };

    public SyncAckMerger(ReceiverMessageHandler.AckCallback callback) {
        mCallback = callback;
    }

    public synchronized void setUnreliable(boolean unreliable) {
        mUnreliable = unreliable;
    }

    /**
     * Restarts the timer, so a second call replaces the earlier deadline. The timeout is in
     * milliseconds.
     */
    public void setTimeout(long timeout) {
        sHandler.removeCallbacks(mTimeoutRunnable);
        sHandler.postDelayed(mTimeoutRunnable, timeout);
    }

    public synchronized void addCallback(AckCallback callback) {
        mCallbacks.add(callback);
    }

    public synchronized void addAckListener(AckListener listener) {
        mListeners.add(listener);
    }

    public SyncAck createAck(String tag) {
        return new SyncAck(this, tag);
    }

    public List<SyncAck> getAcks(int size) {
        List<SyncAck> acks = new ArrayList<SyncAck>(size);
        for (int i = 0; i < size; i++) {
            acks.add(new SyncAck(this));
        }
        return acks;
    }

    public synchronized void attach(SyncAck ack) {
        if (!mDone) {
            mPending.add(ack);
        }
    }

    /**
     * An ack that is not pending (never attached or already answered) is ignored, so a repeated
     * success counts once. With a and b attached, a's success leaves b; b's success leaves none,
     * and complete(null) ends the merge.
     */
    public void ackSuccess(SyncAck ack) {
        boolean all;
        synchronized (this) {
            if (mDone || !mPending.remove(ack)) {
                return;
            }
            all = mPending.isEmpty();
        }
        if (all) {
            complete(null);
        }
    }

    /**
     * Only a pending ack can fail the merge. failed checks mDone again under its own lock, so only
     * one ending takes effect.
     */
    public void ackFailed(SyncAck ack, String reason) {
        synchronized (this) {
            if (mDone || !mPending.contains(ack)) {
                return;
            }
        }
        failed(reason);
    }

    /**
     * Ends the merge as a success once the given acks, or none, are answered along with those
     * already attached.
     */
    public void complete(List<SyncAck> acks) {
        List<AckCallback> callbacks;
        synchronized (this) {
            if (mDone) {
                return;
            }
            if (acks != null) {
                for (SyncAck ack : acks) {
                    if (!mPending.contains(ack)) {
                        mPending.add(ack);
                    }
                }
            }
            // Still waiting on acks: nothing is ended here, and the last successful ack later
            // calls complete again.
            if (!mPending.isEmpty()) {
                return;
            }
            mDone = true;
            callbacks = new ArrayList<AckCallback>(mCallbacks);
        }
        sHandler.removeCallbacks(mTimeoutRunnable);
        // Every callback is called even after one returns false, because &= evaluates its right
        // side each time.
        boolean success = true;
        for (AckCallback callback : callbacks) {
            success &= callback.onBeforeAckSuccess();
        }
        // An unreliable push is acked as a success even when a callback refused, but listeners
        // still get the real outcome.
        if (success || mUnreliable) {
            AckUtils.ackSuccess(mCallback);
        } else {
            AckUtils.ackFailed(mCallback, "ack callback failed");
        }
        for (AckListener listener : listeners()) {
            if (success) {
                listener.onAfterAckSuccess();
            } else {
                listener.onAfterAckFailed();
            }
        }
    }

    /**
     * Clears the pending acks, so answers that come later are ignored. It also ends a merge that
     * has no acks attached.
     */
    public void failed(String reason) {
        List<AckCallback> callbacks;
        synchronized (this) {
            if (mDone) {
                return;
            }
            mDone = true;
            mPending.clear();
            callbacks = new ArrayList<AckCallback>(mCallbacks);
        }
        sHandler.removeCallbacks(mTimeoutRunnable);
        for (AckCallback callback : callbacks) {
            callback.onBeforeAckFailed();
        }
        if (mUnreliable) {
            AckUtils.ackSuccess(mCallback);
        } else {
            AckUtils.ackFailed(mCallback, reason);
        }
        for (AckListener listener : listeners()) {
            listener.onAfterAckFailed();
        }
    }

    /**
     * A copy made under the lock, so listeners run without holding it.
     */
    private synchronized List<AckListener> listeners() {
        return new ArrayList<AckListener>(mListeners);
    }
}
