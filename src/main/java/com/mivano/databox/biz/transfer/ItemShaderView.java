/*
 * Draws a horizontal progress line for a transfer item. setStateAndProgress, setProgress and
 * setCurrentType store the percentage and the task state, then schedule a redraw. onDraw draws a
 * background line at mid-height. For the paused, running and failed states it also draws a
 * coloured line at linePositionY. Both lines run from the left edge to the progress fraction of
 * the width.
 */
package com.mivano.databox.biz.transfer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.mivano.databox.R;
import com.mivano.pantransfer.task.enums.TaskStateEnum;

import unnamed.ResourceUtils;

public class ItemShaderView extends View {

    public int progress;
    public TaskStateEnum taskState;
    public Paint uploadPaint;
    public Paint pausedPaint;
    public Paint runningPaint;
    public Paint failedPaint;
    public float linePositionY;

    public ItemShaderView(Context context) {
        this(context, null);
    }

    public ItemShaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemShaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 告诉硬件加速区为软件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }

        // All four paints use the butt cap, so each line ends exactly at its x coordinate. Only
        // the background paint takes its own width dimension; the other three share dp2.
        uploadPaint = new Paint();
        uploadPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.upload_item_shader_width));// 线的宽度
        uploadPaint.setColor(ResourceUtils.getColor(R.color.ui_divider_tertiary));
        uploadPaint.setStrokeCap(Paint.Cap.BUTT);
        // 绘制上传中的线
        runningPaint = new Paint();
        runningPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp2));
        runningPaint.setColor(ResourceUtils.getColor(R.color.ui_theme_primary));
        runningPaint.setStrokeCap(Paint.Cap.BUTT);
        // 绘制上传失败的线
        failedPaint = new Paint();
        failedPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp2));
        failedPaint.setColor(ResourceUtils.getColor(R.color.ui_red_primary));
        failedPaint.setStrokeCap(Paint.Cap.BUTT);
        // 绘制上传暂停的线
        pausedPaint = new Paint();
        pausedPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp2));// 线的宽度
        pausedPaint.setColor(ResourceUtils.getColor(R.color.ui_context_tertiary));
        pausedPaint.setStrokeCap(Paint.Cap.BUTT);
        // Offset in pixels from the top of the view for the state line; the background line uses
        // the vertical centre instead.
        linePositionY = getResources().getDimensionPixelSize(R.dimen.upload_item_line_position_y);
    }

    public void setStateAndProgress(TaskStateEnum state, int progress) {
        this.progress = progress;
        this.taskState = state;
        // postInvalidate may be called from any thread, so these setters need not run on the UI
        // thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Values outside 0 to 100 draw nothing, not even the background. A state other than
        // paused, running or failed, null included, leaves only the background line. Example: a
        // width of 300 and progress 40 give rx = 300 * 0.4 = 120 pixels.
        if (progress >= 0 && progress <= 100) {
            float rx = getWidth() * ((float) progress / 100f);
            //画背景
            canvas.drawLine(0, getHeight() / 2, rx, getHeight() / 2, uploadPaint);
            //根据状态画前景
            if (taskState == TaskStateEnum.PAUSED) {
                canvas.drawLine(0, linePositionY, rx, linePositionY, pausedPaint);
            } else if (taskState == TaskStateEnum.RUNNING) {
                canvas.drawLine(0, linePositionY, rx, linePositionY, runningPaint);
            } else if (taskState == TaskStateEnum.FAILED) {
                canvas.drawLine(0, linePositionY, rx, linePositionY, failedPaint);
            }
        }
    }

    public void setCurrentType(TaskStateEnum currentType) {
        this.taskState = currentType;
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Progress only grows through this setter: a smaller value is ignored, so a late update
        // cannot move the line back. setStateAndProgress has no such check and can lower it.
        if (progress < this.progress) {
            return;
        }
        this.progress = progress;
        postInvalidate();
    }
}
