/*
 * Draws a horizontal progress bar whose colour follows a transfer task's state. Paints are built
 * once in the constructor. Subclasses decide whether a grey shader line is drawn through the
 * vertical middle and where the coloured line sits, as a fraction of the usable height. Callers
 * set state and progress through setStateAndProgress, setCurrentType or setProgress, and each of
 * these schedules a redraw with postInvalidate. onDraw then draws lines from the left edge to a
 * width proportional to progress on a 0 to 100 scale.
 */
package com.mivano.databox.biz.transfer.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivano.databox.R;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import unnamed.ResourceUtil;

public abstract class AbstractLinearProgressView extends View {
    private Paint shaderPaint;
    private Paint runningPaint;
    private Paint completedPaint;
    private Paint failedPaint;
    private Paint pausedPaint;
    /**
     * A value of -1 means the line position has not been computed yet; getLinePositionY fills it
     * in on first use and reuses it afterwards.
     */
    private float cachedLinePositionY = -1;
    /**
     * Progress on a 0 to 100 scale; onDraw draws nothing for values outside that range.
     */
    private int progress;
    private TaskStateEnum currentType;

    private static final int MAX_PROGRESS = 100;

    public AbstractLinearProgressView(Context context) {
        this(context, null);
    }

    public AbstractLinearProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractLinearProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaints();
    }

    private void initPaints() {
        // 上传底纹
        shaderPaint = new Paint();
        shaderPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.upload_item_shader_width));
        shaderPaint.setColor(ResourceUtil.getColor(R.color.ui_divider_tertiary));
        shaderPaint.setStrokeCap(Paint.Cap.BUTT);

        // 上传、下载进行中颜色
        runningPaint = new Paint();
        runningPaint.setStrokeWidth(getBottomLineStrokeWidth());
        runningPaint.setColor(ResourceUtil.getColor(R.color.ui_theme_primary));
        runningPaint.setStrokeCap(Paint.Cap.BUTT);

        // 上传、下载完成颜色
        completedPaint = new Paint();
        completedPaint.setStrokeWidth(getBottomLineStrokeWidth());
        completedPaint.setColor(ResourceUtil.getColor(R.color.ui_cyan_primary));
        completedPaint.setStrokeCap(Paint.Cap.BUTT);

        // 上传、下载失败颜色
        failedPaint = new Paint();
        failedPaint.setStrokeWidth(getBottomLineStrokeWidth());
        failedPaint.setColor(ResourceUtil.getColor(R.color.ui_red_primary));
        failedPaint.setStrokeCap(Paint.Cap.BUTT);

        // 上传、下载暂停颜色
        pausedPaint = new Paint();
        pausedPaint.setStrokeWidth(getBottomLineStrokeWidth());
        pausedPaint.setColor(ResourceUtil.getColor(R.color.ui_context_tertiary));
        pausedPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    public abstract boolean isShaderVisible();

    public abstract float getBottomLinePositionYRatio();

    /**
     * The same stroke width is used for all four state lines and is subtracted from the height in
     * getLinePositionY so the line fits inside the view.
     */
    private int getBottomLineStrokeWidth() {
        return getResources().getDimensionPixelSize(R.dimen.dp2);
    }

    private float getLinePositionY() {
        if (cachedLinePositionY < 0) {
            // For example, with a height of 20px, a 4px stroke and a ratio of 0.5, the position is
            // (20 - 4) * 0.5 = 8. With a positive ratio, a height of 0 before layout gives a
            // negative result, so the value is computed again on the next call instead of being
            // kept.
            cachedLinePositionY = (getHeight() - getBottomLineStrokeWidth()) * getBottomLinePositionYRatio();
        }
        return cachedLinePositionY;
    }

    /**
     * Sets both values unconditionally, so unlike setProgress this can move the progress
     * backwards.
     */
    public void setStateAndProgress(TaskStateEnum taskStateEnum, int progress) {
        this.progress = progress;
        this.currentType = taskStateEnum;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Out-of-range progress skips the shader line as well, leaving the view blank.
        if (progress < 0 || progress > MAX_PROGRESS) {
            return;
        }
        // Multiplying by 1.0f forces float division; integer division would give 0 for every
        // progress below 100. For example, a width of 300 at progress 40 gives 300 * 0.4 = 120.
        float progressWidth = getWidth() * (progress / (MAX_PROGRESS * 1.0f));
        if (isShaderVisible()) {
            canvas.drawLine(0, getHeight() / 2f, progressWidth, getHeight() / 2f, shaderPaint);
        }
        // A null state, or any state other than these four, draws only the shader line.
        if (currentType == TaskStateEnum.PAUSED) {
            canvas.drawLine(0, getLinePositionY(), progressWidth, getLinePositionY(), pausedPaint);
        } else if (currentType == TaskStateEnum.RUNNING) {
            canvas.drawLine(0, getLinePositionY(), progressWidth, getLinePositionY(), runningPaint);
        } else if (currentType == TaskStateEnum.FAILED) {
            canvas.drawLine(0, getLinePositionY(), progressWidth, getLinePositionY(), failedPaint);
        } else if (currentType == TaskStateEnum.COMPLETED) {
            canvas.drawLine(0, getLinePositionY(), progressWidth, getLinePositionY(), completedPaint);
        }
    }

    public void setCurrentType(TaskStateEnum type){
        this.currentType = type;
        this.postInvalidate();
    }

    /**
     * Only values equal to or above the current progress are accepted, so this method never moves
     * the bar backwards; lower values are dropped with no redraw.
     */
    public void setProgress(int progress) {
        if (progress >= this.progress) {
            this.progress = progress;
            postInvalidate();
        }
    }
}
