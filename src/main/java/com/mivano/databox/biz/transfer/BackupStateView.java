/*
 * Shows backup progress by playing fixed frame ranges of the R.raw.backup Lottie animation, chosen
 * by a State value. setState and the attach and visibility callbacks all go through applyState,
 * which compares the new state with the stored one and picks a frame range, a repeat count and at
 * most one listener. Three listeners chain the steps: the transition from LOCAL hands off to the
 * endless upload loop, the loop stops on frame 239 at its next repeat once a pause has been
 * recorded, and the completion run reports to the StateAnimationListener. Each listener removes
 * itself when it acts, so it fires once per animation that added it.
 */
package com.mivano.databox.biz.transfer;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.mivano.databox.R;

import unnamed.SimpleAnimatorListener;

public class BackupStateView extends LottieAnimationView {
    public enum State {
        LOCAL, WAITING, UPLOADING, PAUSING, COMPLETED
    }

    public interface StateAnimationListener {
        void onComplete();
    }

    /**
     * Null until init runs setState(LOCAL) from the constructor, so the first applyState never
     * matches the old state and always applies LOCAL.
     */
    private State state;

    private StateAnimationListener stateListener;

    // 播放完最后一帧，动画结束
    private final SimpleAnimatorListener completeListener = new SimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Removing itself first means a later animation that ends does not call onComplete
            // again unless playCompletedAnimation has re-added this listener.
            BackupStateView.this.removeAnimatorListener(this);
            if (BackupStateView.this.stateListener != null) {
                BackupStateView.this.stateListener.onComplete();
            }
        }
    };
    // 从开始播放到第一次重复播放，动画结束
    private final SimpleAnimatorListener transitionListener = new SimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // One-shot: once the range 59 to 84 ends, the range 84 to 239 starts and repeats.
            BackupStateView.this.removeAnimatorListener(this);
            BackupStateView.this.playUploadingLoop();
        }
    };
    // 播放暂停循环，从开始播放到第一次播放后，就停止
    private final SimpleAnimatorListener pauseLoopListener = new SimpleAnimatorListener() {
        @Override
        public void onAnimationRepeat(Animator animation) {
            // A pause during upload only records PAUSING in applyState. The loop is left to finish
            // its current pass and is frozen on frame 239 at the next repeat.
            if (BackupStateView.this.state == State.PAUSING) {
                BackupStateView.this.removeAnimatorListener(this);
                BackupStateView.this.showFinalFrame();
            }
        }
    };

    public BackupStateView(Context context) {
        this(context, null);
    }

    public BackupStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackupStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void playCompletedAnimation() {
        // Frames 239 to 330 play once, and completeListener fires when they end.
        setMinAndMaxFrame(239, 330);
        setRepeatCount(0);
        addAnimatorListener(completeListener);
        v();
    }
    private void showInitialFrame() {
        setMinAndMaxFrame(0, 0);
        setRepeatCount(0);
        v();
    }
    private void showFinalFrame() {
        setMinAndMaxFrame(239, 239);
        setRepeatCount(0);
        v();
    }
    private void playTransitionToUpload() {
        setMinAndMaxFrame(59, 84);
        setRepeatCount(0);
        v();
        // The listener is attached only after v() is called.
        addAnimatorListener(transitionListener);
    }
    private void playUploadingLoop() {
        setMinAndMaxFrame(84, 239);
        setRepeatCount(LottieDrawable.INFINITE);
        v();
        addAnimatorListener(pauseLoopListener);
    }

    /**
     * force re-runs the same state; the attach and visibility callbacks use it. Without force, a
     * repeated state is ignored.
     */
    private void applyState(State newState, boolean force) {
        State last = state;
        if (last == newState && !force) {
            return;
        }
        // Only the state is stored here. The running loop keeps going until pauseLoopListener sees
        // a repeat.
        if (newState == State.PAUSING && last == State.UPLOADING) {
            // 如果状态为暂停中 且 当前为正在上传，则不作处理
            state = newState;
            return;
        }
        // Drops pending one-shot listeners so that an old transition or completion cannot start
        // the loop or report completion after the state has changed.
        removeAnimatorListener(completeListener);
        removeAnimatorListener(transitionListener);
        w();
        switch (newState) {
            case LOCAL:
                showInitialFrame();
                break;
            case WAITING:
            case PAUSING:
                // Moving between WAITING and PAUSING leaves the frame alone; any other previous
                // state, including null, or a deferred pause whose upload loop still runs, resets
                // it to frame 239.
                if ((state != State.WAITING && state != State.PAUSING)
                        || getRepeatCount() == LottieDrawable.INFINITE) {
                    showFinalFrame();
                }
                break;
            case UPLOADING:
                // state still holds the previous value here. LOCAL to UPLOADING plays the range 59
                // to 84 first; WAITING to UPLOADING goes straight to the loop.
                if (state == State.LOCAL) {
                    playTransitionToUpload();
                } else {
                    playUploadingLoop();
                }
                break;
            case COMPLETED:
                playCompletedAnimation();
                break;
        }
        // The stored state is updated last, because the branches above compare against the
        // previous state.
        state = newState;
    }

    private void init() {
        setAnimation(R.raw.backup);
        // LOCAL shows frame 0.
        setState(State.LOCAL);
    }

    public State getState() {
        return state;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires only once a state exists and the view is actually shown. force makes the current
        // state's frames start again even though the state has not changed.
        if (state != null && isShown()) {
            applyState(state, true);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (state != null && isShown()) {
            applyState(state, true);
        }
    }

    /**
     * Passing the state already stored does nothing.
     */
    public void setState(State state) {
        applyState(state, false);
    }

    /**
     * Called once each time the COMPLETED range finishes playing. A null listener turns reporting
     * off.
     */
    public void setStateAnimationListener(StateAnimationListener listener) {
        this.stateListener = listener;
    }

}
