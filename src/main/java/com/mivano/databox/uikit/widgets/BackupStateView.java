/*
 * Shows a backup status icon by playing fixed frame ranges of one Lottie animation, chosen by a
 * State value. setState compares the new state with the stored mState to pick which range to play.
 * Three listener objects chain ranges together: the uploading start runs into an endless uploading
 * loop, a pause requested during uploading waits for the loop's next repeat and then jumps to
 * frame 239, and the completion range notifies the StateAnimationListener. Before playing a new
 * range, setState removes all listeners, so a chain from the previous state cannot fire
 * afterwards.
 */
package com.mivano.databox.uikit.widgets;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

public class BackupStateView extends LottieAnimationView {
    private static transient ISurgeon $surgeonFlag;

    public StateAnimationListener mListener;

    public State mState;

    /**
     * Fires once: at the end of the 239–330 range it detaches itself, then calls onComplete on the
     * current listener if one is set.
     */
    public final DummyAnimationListener mCompleteListener = new DummyAnimationListener() {
        private static transient ISurgeon $surgeonFlag;
        @Override
        public void onAnimationEnd(Animator animation) {
            if (InstrumentAPI.support($surgeonFlag,"-1598602740")) {
                $surgeonFlag.surgeon$dispatch("-1598602740", new Object[]{this,animation});
                return;
            }
            removeAnimatorListener(this);
            if (mListener != null) {
                mListener.onComplete();
            }
        }
    };

    /**
     * Chains the 59–84 start range into the looping 84–239 range. It removes itself first so that
     * a later end event cannot start the loop again.
     */
    public final DummyAnimationListener mUploadingFirstHalfListener = new DummyAnimationListener() {
        private static transient ISurgeon $surgeonFlag;
        @Override
        public void onAnimationEnd(Animator animation) {
            if (InstrumentAPI.support($surgeonFlag,"-629021717")) {
                $surgeonFlag.surgeon$dispatch("-629021717", new Object[]{this,animation});
                return;
            }
            removeAnimatorListener(this);
            playUploadingAnimationSecondHalf();
        }
    };

    /**
     * Checked at each loop repeat, when frame 239 wraps back to 84; it leaves the loop only when
     * setState has deferred a pause. For example, UPLOADING then setState(PAUSING) sets mState to
     * PAUSING, the loop runs on until its next repeat, and then frame 239 is held.
     */
    public final DummyAnimationListener mUploadingSecondHalfListener = new DummyAnimationListener() {
        private static transient ISurgeon $surgeonFlag;
        @Override
        public void onAnimationRepeat(Animator animation) {
            if (InstrumentAPI.support($surgeonFlag,"-23246780")) {
                $surgeonFlag.surgeon$dispatch("-23246780", new Object[]{this,animation});
                return;
            }
            if (mState == State.PAUSING) {
                removeAnimatorListener(this);
                playPausingOrWaitingAnimation();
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

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (InstrumentAPI.support($surgeonFlag,"-704851610")) {
            $surgeonFlag.surgeon$dispatch("-704851610", new Object[]{this,changedView,Integer.valueOf(visibility)});
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // When the view becomes shown, the stored state is reapplied with replay true so its
        // animation restarts even though the state is unchanged. When it is hidden, or no state
        // exists yet, any running animation is cancelled.
        if (mState != null && isShown()) {
            setState(mState, true);
        } else if (isAnimating()) {
            cancelAnimation();
        }
    }

    private void init() {
        if (InstrumentAPI.support($surgeonFlag,"-632691006")) {
            $surgeonFlag.surgeon$dispatch("-632691006", new Object[]{this});
            return;
        }
        // mState is still null at this point, so setState(LOCAL) is not skipped as a repeat, and
        // frame 0 is shown.
        setAnimation(R.raw.backup);
        setState(State.LOCAL);
    }

    public void setStateAnimationListener(StateAnimationListener listener) {
        if (InstrumentAPI.support($surgeonFlag,"-847007754")) {
            $surgeonFlag.surgeon$dispatch("-847007754", new Object[]{this,listener});
            return;
        }
        mListener = listener;
    }

    public State getState() {
        if (InstrumentAPI.support($surgeonFlag,"944147442")) {
            return (State) $surgeonFlag.surgeon$dispatch("944147442", new Object[]{this});
        }
        return mState;
    }

    public void setState(State state) {
        if (InstrumentAPI.support($surgeonFlag,"-1962753418")) {
            $surgeonFlag.surgeon$dispatch("-1962753418", new Object[]{this,state});
        } else {
            setState(state, false);
        }
    }

    public final void setState(State state, boolean replay) {
        if (InstrumentAPI.support($surgeonFlag,"-715768034")) {
            $surgeonFlag.surgeon$dispatch("-715768034", new Object[]{this,state,Boolean.valueOf(replay)});
            return;
        }
        // The same state without replay does nothing, so repeated calls do not restart the
        // animation.
        if (mState == state && !replay) {
            return;
        }

        // A pause during uploading only records the state; the running loop and its listener stay,
        // and mUploadingSecondHalfListener switches to frame 239 at the next repeat. This return
        // ignores replay.
        if (state == State.PAUSING && mState == State.UPLOADING) {
            mState = state;
            return;
        }

        // Drops listeners left by the previous state. For example, a pending first-half listener
        // is removed, so switching to COMPLETED during the start range does not later launch the
        // upload loop.
        removeAllAnimatorListeners();
        switch (state) {
            case LOCAL:
                playLocalAnimation();
                break;
            case PAUSING:
            case WAITING:
                // Moving between WAITING and PAUSING, or replaying either, plays nothing new.
                // Frame 239 is set when arriving from another state, or while a deferred pause
                // still has the upload loop running.
                if ((mState != State.WAITING && mState != State.PAUSING) || getRepeatCount() == -1) {
                    playPausingOrWaitingAnimation();
                }
                break;
            case UPLOADING:
                // Only a change from LOCAL plays the 59–84 start range. Coming from WAITING,
                // PAUSING or COMPLETED, or replaying UPLOADING, goes straight to the loop.
                if (mState == State.LOCAL) {
                    playUploadingAnimationFirstHalf();
                } else {
                    playUploadingAnimationSecondHalf();
                }
                break;
            case COMPLETED:
                playCompleteAnimation();
                break;
        }
        // Stored after playback is chosen, so every check above compares against the previous
        // state.
        mState = state;
    }

    /**
     * 播放“本地动画”，第0帧。
     */
    public final void playLocalAnimation() {
        if (InstrumentAPI.support($surgeonFlag,"-323701947")) {
            $surgeonFlag.surgeon$dispatch("-323701947", new Object[]{this});
            return;
        }
        // A single-frame range with no repeats leaves the view showing one still frame.
        setMinAndMaxFrame(0, 0);
        setRepeatCount(0);
        playAnimation();
    }

    /**
     * 播放“等待动画”，第239帧。
     */
    public final void playPausingOrWaitingAnimation() {
        if (InstrumentAPI.support($surgeonFlag,"554148767")) {
            $surgeonFlag.surgeon$dispatch("554148767", new Object[]{this});
            return;
        }
        setMinAndMaxFrame(239, 239);
        setRepeatCount(0);
        playAnimation();
    }

    /**
     * 播放“开始（上传）动画”，第59帧到第84帧。
     */
    public final void playUploadingAnimationFirstHalf() {
        if (InstrumentAPI.support($surgeonFlag,"-126070964")) {
            $surgeonFlag.surgeon$dispatch("-126070964", new Object[]{this});
            return;
        }
        setMinAndMaxFrame(59, 84);
        setRepeatCount(0);
        playAnimation();
        addAnimatorListener(mUploadingFirstHalfListener);
    }

    /**
     * 播放“激活（上传）动画”，第84帧到第239帧（一般来讲循环播放）。
     */
    public final void playUploadingAnimationSecondHalf() {
        if (InstrumentAPI.support($surgeonFlag,"815269076")) {
            $surgeonFlag.surgeon$dispatch("815269076", new Object[]{this});
            return;
        }
        setMinAndMaxFrame(84, 239);
        // -1 makes the range loop until another range replaces it; setState also reads this value
        // to tell that a deferred pause still has the loop running.
        setRepeatCount(-1);
        playAnimation();
        addAnimatorListener(mUploadingSecondHalfListener);
    }

    /**
     * 播放“完成（上传）动画”，第239帧到第330帧。
     */
    public final void playCompleteAnimation() {
        if (InstrumentAPI.support($surgeonFlag,"1076236769")) {
            $surgeonFlag.surgeon$dispatch("1076236769", new Object[]{this});
            return;
        }
        setMinAndMaxFrame(239, 330);
        setRepeatCount(0);
        // With repeat count 0 the range stops after one pass at frame 330, which is the end event
        // that mCompleteListener turns into onComplete.
        addAnimatorListener(mCompleteListener);
        playAnimation();
    }

    public interface StateAnimationListener {
        /**
         * The empty default lets implementers ignore the callback; it is called only from
         * mCompleteListener.
         */
        default void onComplete() {}
    }

    public enum State {
        LOCAL,
        WAITING,
        UPLOADING,
        PAUSING,
        COMPLETED;
    }
}
