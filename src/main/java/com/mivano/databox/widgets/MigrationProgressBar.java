/*
 * Draws a ring over a full circular track, filling clockwise from the top while running and
 * switching to a full ring with a success or failure gradient afterwards. setProgress animates an
 * internal value toward percent times PROGRESS_MULTIPLIER, and each frame stores the value and
 * redraws. An animation that ends at 1000 switches the state to SUCCEED. setState(SUCCEED) goes
 * through that same animation, while FAILED cancels any animation and shows the failure ring at
 * once. onSizeChanged builds the square ring bounds, centred in the view, which every draw uses.
 */
package com.mivano.databox.widgets;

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
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.mivano.databox.R;

import android.animation.AnimatorListenerAdapter;

public class MigrationProgressBar extends View {

    public enum State {

        RUNNING,
        SUCCEED,
        FAILED,

    }

    /**
     * Maps a percent onto the 0..1000 internal range: 45 percent animates to 450.
     */
    public static final int PROGRESS_MULTIPLIER = 10;

    private SweepGradient sweepGradient;
    private Paint progressPaint;
    private Paint trackPaint;
    private LinearGradient successGradient;
    private LinearGradient failGradient;

    private RectF arcBounds;

    /**
     * Thousandths of a full turn.
     */
    private int progress;
    private State state = State.RUNNING;
    private ValueAnimator progressAnimator;

    /**
     * Ring size in pixels from 256 dp, fixed whatever the view size.
     */
    private float diameter;

    public MigrationProgressBar(Context context) {
        this(context, null);
    }

    public MigrationProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MigrationProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaintsAndShaders();
    }

    private void initPaintsAndShaders() {
        // The gradients are laid out over a 264 dp square, slightly larger than the 256 dp ring;
        // both are converted to pixels for this display.
        final float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 264, getResources().getDisplayMetrics());
        diameter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 256, getResources().getDisplayMetrics());
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp8));

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(getResources().getColor(R.color.ui_divider_tertiary));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp8));

        // The -90 degree rotation moves the sweep's start to the top, where the arc starts, so the
        // color runs along the arc as it grows.
        sweepGradient = new SweepGradient(width / 2, width / 2, Color.parseColor("#00637DFF"), Color.parseColor("#FF637DFF"));
        Matrix rotateMatrix = new Matrix();
        rotateMatrix.setRotate(-90, width / 2, width / 2);
        sweepGradient.setLocalMatrix(rotateMatrix);

        successGradient = new LinearGradient(0, 0, width, width,
                Color.parseColor("#FF446DFF"), Color.parseColor("#00637DFF"), Shader.TileMode.CLAMP);
        failGradient = new LinearGradient(0, 0, width, width,
                Color.parseColor("#EB6C73"), Color.parseColor("#F1AB84"), Shader.TileMode.CLAMP);
    }

    /**
     * The int cast relies on the animator being built with ofInt.
     */
    private void updateProgress(ValueAnimator animation) {
        progress = (int) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawArc(arcBounds, -90, 360, false, trackPaint);
        // Clamps the stored value, so a target beyond 100 percent still draws at most a full ring.
        if (progress < 0) progress = 0;
        if (progress > 1000) progress = 1000;
        if (state == State.SUCCEED) {
            progressPaint.setShader(successGradient);
            canvas.drawArc(arcBounds, -90, 360, false, progressPaint);
        } else if (state == State.FAILED) {
            progressPaint.setShader(failGradient);
            canvas.drawArc(arcBounds, -90, 360, false, progressPaint);
        } else {
            // For example, progress 250 sweeps 90 degrees, a quarter ring starting at the top.
            final float sweepAngle = (float) progress * 360 / 1000;
            progressPaint.setShader(sweepGradient);
            canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres the ring: a 300 px view with a 256 px diameter leaves (300 - 256) / 2 = 22 px on
        // each side.
        final int deltaW = (w - (int) diameter) / 2;
        final int deltaH = (h - (int) diameter) / 2;
        arcBounds = new RectF(deltaW, deltaH, deltaW + diameter, deltaH + diameter);
    }

    /**
     * Cancelling the previous animator first means a new call starts from the current value, so
     * the ring continues from where it is. Each change runs for 2.7 s and decelerates.
     */
    public void setProgress(int percent) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(progress, percent * PROGRESS_MULTIPLIER);
        progressAnimator = valueAnimator;
        valueAnimator.setDuration(2700);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(this::updateProgress);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only an animation ending at exactly 1000 marks success, which a target of 100
                // percent gives.
                if (progress == 1000) {
                    state = State.SUCCEED;
                    invalidate();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * SUCCEED is not stored directly; the view animates to 100 percent and the end listener sets
     * the state. RUNNING leaves any running animation going.
     */
    public void setState(State state) {
        if (state == State.SUCCEED) {
            setProgress(100);
        } else {
            // The state is assigned after the cancel, so the result is FAILED even if the
            // cancelled animation's end callback had just marked success.
            if (state == State.FAILED && progressAnimator != null) {
                progressAnimator.cancel();
            }
            this.state = state;
            invalidate();
        }
    }
}
