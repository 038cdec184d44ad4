/*
 * Draws a horizontal progress bar whose colour follows a task state. Subclasses choose the bar's
 * vertical placement and whether a shadow track is drawn. Callers push progress and state through
 * the setters, which schedule a redraw with postInvalidate. onDraw then scales the 0–100 progress
 * to the view width. Paints are built once during construction, and the bar's Y position is
 * computed on first draw and cached.
 */
package com.mivano.pantransfer.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.mivano.pantransfer.R;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

public abstract class AbstractLinearProgressView extends View {
    /**
     * 最大的进度
     */
    public static final int MAX_PROGRESS = 100;

    public Paint mGreenLine;
    public Paint mGrayLine;
    public Paint mShadow;
    public Paint mBlueLine;
    public Paint mRedLine;

    public int mCurrentProgress;
    public TaskStateEnum mCurrentType;
    /**
     * -1 means the Y position has not been computed yet; getLinePositionY fills it in when first
     * used and keeps any non-negative result, even if the view's height later changes.
     */
    public float mLinePositionY = -1;

    public AbstractLinearProgressView(Context context) {
        this(context, null);
    }

    public AbstractLinearProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractLinearProgressView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    public final void initPaints() {
        mShadow = new Paint();
        mShadow.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.upload_item_shader_width));
        mShadow.setColor(ContextUtils.getColor(R.color.ui_divider_tertiary));
        mShadow.setStrokeCap(Paint.Cap.BUTT);

        mBlueLine = new Paint();
        mBlueLine.setStrokeWidth(getBottomLineStrokeWidth());
        mBlueLine.setColor(ContextUtils.getColor(R.color.ui_theme_primary));
        mBlueLine.setStrokeCap(Paint.Cap.BUTT);

        mGreenLine = new Paint();
        mGreenLine.setStrokeWidth(getBottomLineStrokeWidth());
        mGreenLine.setColor(ContextUtils.getColor(R.color.ui_sea_green_primary));
        mGreenLine.setStrokeCap(Paint.Cap.BUTT);

        mRedLine = new Paint();
        mRedLine.setStrokeWidth(getBottomLineStrokeWidth());
        mRedLine.setColor(ContextUtils.getColor(R.color.ui_red_primary));
        mRedLine.setStrokeCap(Paint.Cap.BUTT);

        mGrayLine = new Paint();
        mGrayLine.setStrokeWidth(getBottomLineStrokeWidth());
        mGrayLine.setColor(ContextUtils.getColor(R.color.ui_context_tertiary));
        mGrayLine.setStrokeCap(Paint.Cap.BUTT);
    }

    private int getBottomLineStrokeWidth() {
        return getResources().getDimensionPixelSize(R.dimen.dp2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Progress outside 0–100 draws nothing at all rather than a clamped bar.
        if (mCurrentProgress >= 0 && mCurrentProgress <= MAX_PROGRESS) {
            // For example, progress 40 on a 500 px wide view gives a bar ending at 200 px.
            float realProgress = (mCurrentProgress / (100.f)) * getWidth();
            if (hasProgressShadow()) {
                // The shadow runs along the vertical centre and is drawn before the coloured line,
                // so it sits underneath it.
                canvas.drawLine(0, getHeight() / 2f, realProgress, getHeight() / 2f, mShadow);
            }
            // Any state not matched below, including null, draws only the shadow, if there is one.
            if (mCurrentType == TaskStateEnum.PAUSED) {
                canvas.drawLine(0, getLinePositionY(), realProgress, getLinePositionY(), mGrayLine);
            } else if (mCurrentType == TaskStateEnum.RUNNING) {
                canvas.drawLine(0, getLinePositionY(), realProgress, getLinePositionY(), mBlueLine);
            } else if (mCurrentType == TaskStateEnum.FAILED) {
                canvas.drawLine(0, getLinePositionY(), realProgress, getLinePositionY(), mRedLine);
            } else if (mCurrentType == TaskStateEnum.COMPLETED) {
                canvas.drawLine(0, getLinePositionY(), realProgress, getLinePositionY(), mGreenLine);
            }
        }
    }

    private float getLinePositionY() {
        if (mLinePositionY < 0) {
            // For example, a height of 20 px, a 2 px stroke and a ratio of 0.5 give Y = 9.
            mLinePositionY = (getHeight() - getBottomLineStrokeWidth()) * getBottomLinePositionYRatio();
        }
        return mLinePositionY;
    }


    /**
     * Fraction of (height minus stroke width) at which the coloured line is drawn.
     */
    public abstract float getBottomLinePositionYRatio();

    public abstract boolean hasProgressShadow();

    /**
     * Sets both values without the forward-only check, so this is the way to lower progress.
     */
    public void setProgressAndType(TaskStateEnum type, int progress) {
        mCurrentProgress = progress;
        mCurrentType = type;
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Progress only moves forward here; a smaller value is ignored and no redraw is scheduled.
        if (progress >= mCurrentProgress) {
            mCurrentProgress = progress;
            postInvalidate();
        }
    }

    public void setCurrentType(TaskStateEnum type) {
        mCurrentType = type;
        postInvalidate();
    }
}
