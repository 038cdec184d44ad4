/*
 * Draws a circular progress ring, centred in the view, whose fill is animated toward a target
 * percentage and whose look follows a three-value State. setProgress and accumulateProgress start
 * a ValueAnimator that moves mCurrentProgress, in tenths of a percent, and invalidates on each
 * frame. onDraw turns that value into an arc sweep and reports it back, in whole percent, to the
 * AnimatedProgressListener. An animation ending on exactly 1000 switches the state to SUCCEED, and
 * setState(SUCCEED) works by animating to 100 rather than by setting the state.
 */
package com.mivano.contacts.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.mivano.contacts.R;
import com.mivano.databox.uikit.widgets.DummyAnimatorListener;

public class MigrationProgressBar extends View {
    public float mSize;
    public LinearGradient mGradientSucceed;
    public SweepGradient mGradientRunning;
    public LinearGradient mGradientFailed;
    public RectF mRectF;
    public Paint mProgressPaint;
    public Paint mBackgroundPaint;
    /**
     * Animated progress in tenths of a percent; onDraw clamps it to 0..1000, so 450 draws a ring
     * 45 percent full.
     */
    public int mCurrentProgress;
    public static final int PROGRESS_MULTIPLIER = 10;
    public State mState = State.RUNNING;
    public AnimatedProgressListener animatedProgressListener;
    private ValueAnimator mProgressAnimator;

    public MigrationProgressBar(Context context) {
        this(context, null);
    }

    public MigrationProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MigrationProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 初始化矩形
        int left = (w - (int) mSize) / 2;
        // Centres a square of side mSize in the view. For example, at density 1 a 300 by 300 view
        // gives left = top = (300 - 256) / 2 = 22 and a rectangle from 22 to 278.
        int top = (h - (int) mSize) / 2;
        mRectF = new RectF(left, top, left + mSize, top + mSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //画圆环背景
        canvas.drawArc(mRectF, -90, 360, false, mBackgroundPaint);
        //画圆环进度
        if (mCurrentProgress < 0) {
            mCurrentProgress = 0;
        }
        if (mCurrentProgress > 1000) {
            mCurrentProgress = 1000;
        }

        if (mState == State.SUCCEED) {
            mProgressPaint.setShader(mGradientSucceed);
            canvas.drawArc(mRectF, -90, 360, false, mProgressPaint);
        } else if (mState == State.FAILED) {
            mProgressPaint.setShader(mGradientFailed);
            canvas.drawArc(mRectF, -90, 360, false, mProgressPaint);
        } else {
            // The arc grows clockwise from the top (-90 degrees); for example 250 tenths gives 250
            // * 360 / 1000 = 90 degrees, a quarter ring.
            float progressSweep = mCurrentProgress * 360 / 1000f;
            mProgressPaint.setShader(mGradientRunning);
            canvas.drawArc(mRectF, -90, progressSweep, false, mProgressPaint);
        }
        // 回调监听
        if (animatedProgressListener != null) {
            // Runs on every draw, including each animation frame, and integer division reports
            // whole percent, so 457 is reported as 45.
            animatedProgressListener.onAnimatedProgressChanged(mCurrentProgress / PROGRESS_MULTIPLIER, mState);
        }
    }

    public final void init() {
        // The gradients are laid out in a 264dp box, while the ring is 256dp across. The
        // gradients' centre (132dp) meets the ring's centre only when the view itself is 264dp
        // square.
        float progressBarContainerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 264, getResources().getDisplayMetrics());
        mSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, getResources().getDisplayMetrics());
        //画笔
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp8));

        //背景画笔
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(getResources().getColor(R.color.ui_divider_tertiary));
        mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp8));
        //渐变
        mGradientRunning = new SweepGradient(progressBarContainerSize / 2, progressBarContainerSize / 2, Color.parseColor("#00637DFF"), Color.parseColor("#FF637DFF"));
        Matrix matrix = new Matrix();
        // A SweepGradient starts at three o'clock, so rotating it by -90 degrees about its centre
        // makes the colour ramp begin at the top, where the arc starts.
        matrix.setRotate(-90, progressBarContainerSize / 2, progressBarContainerSize / 2);
        mGradientRunning.setLocalMatrix(matrix);

        mGradientSucceed = new LinearGradient(0, 0, progressBarContainerSize, progressBarContainerSize, Color.parseColor("#FF446DFF"),
                Color.parseColor("#00637DFF"), Shader.TileMode.CLAMP);
        mGradientFailed = new LinearGradient(0, 0, progressBarContainerSize, progressBarContainerSize, Color.parseColor("#EB6C73"),
                Color.parseColor("#F1AB84"), Shader.TileMode.CLAMP);
    }

    public void setAnimatedProgressListener(AnimatedProgressListener animatedProgressListener) {
        this.animatedProgressListener = animatedProgressListener;
    }

    public void accumulateProgress(int progressValue) {
        // 当目标值滞后于当前值时不更新进度
        if (progressValue > mCurrentProgress / PROGRESS_MULTIPLIER) {
            this.setProgress(progressValue);
        }
    }

    public void setProgress(int value) {
        // Cancelling the previous animator leaves a single writer of mCurrentProgress. The new one
        // starts from the value shown, so a change mid-animation continues instead of jumping.
        if (mProgressAnimator != null) {
            mProgressAnimator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mCurrentProgress, value * PROGRESS_MULTIPLIER);
        mProgressAnimator = valueAnimator;
        valueAnimator.setDuration(2700L);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator()); //设置加速减速插值器
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            mCurrentProgress = (int) valueAnimator1.getAnimatedValue();
            invalidate();
        });
        valueAnimator.addListener(new DummyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also ends an animator, so this check runs after cancelled animations
                // too. Only an animation stopping on exactly 1000, that is target 100, switches to
                // SUCCEED.
                if (mCurrentProgress == 1000) {
                    mState = State.SUCCEED;
                    invalidate();
                }
            }
        });
        valueAnimator.start();
    }

    public void setState(State state) {
        if (state == State.SUCCEED) {
            // SUCCEED is reached indirectly: the ring animates to 100 percent and the end listener
            // above sets the state.
            setProgress(100);
        } else {
            // FAILED freezes the ring at its current value by stopping the animation; RUNNING
            // leaves any running animation going.
            if (state == State.FAILED && mProgressAnimator != null) {
                mProgressAnimator.cancel();
            }
            mState = state;
            invalidate();
        }
    }

    public interface AnimatedProgressListener {
        void onAnimatedProgressChanged(int value, State state);
    }

    public enum State {
        RUNNING,
        SUCCEED,
        FAILED
    }
}
