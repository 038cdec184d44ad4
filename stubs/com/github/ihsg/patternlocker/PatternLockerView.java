// Stand-in for the pattern-locker library's view, which Maven Central doesn't serve: a 3 x 3 grid
// of cells that the finger joins; the listener gets the indexes hit, in order.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    private final List<CellBean> cells = new ArrayList<>();
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private INormalCellView normalCellView =
            new DefaultLockerNormalCellView(new DefaultStyleDecorator(Color.GRAY, Color.BLUE, Color.RED));
    /**
     * No hit-cell drawer is set by default here, so hit cells are drawn by the normal drawer until
     * setHitCellView is called; the library's view starts with a default hit-cell drawer.
     */
    private IHitCellView hitCellView;
    private OnPatternChangeListener listener;
    private boolean enableAutoClean = true;
    private int freezeDuration;
    private boolean isError;
    private float endX;
    private float endY;
    private final Runnable clearRunnable = this::clearHitState;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    /**
     * The attrs go to View, but none of the library's pattern attributes (colours, line width,
     * freeze duration, auto clean) are read here, so only the setters change them.
     */
    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    public INormalCellView getNormalCellView() {
        return normalCellView;
    }

    public void setNormalCellView(INormalCellView normalCellView) {
        this.normalCellView = normalCellView;
        invalidate();
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        invalidate();
    }

    public void setEnableAutoClean(boolean enableAutoClean) {
        this.enableAutoClean = enableAutoClean;
    }

    public void setFreezeDuration(int freezeDuration) {
        this.freezeDuration = freezeDuration;
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    public void clearHitState() {
        removeCallbacks(clearRunnable);
        hitIndexList.clear();
        for (CellBean cell : cells) {
            cell.isHit = false;
        }
        isError = false;
        invalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cells.clear();
        float unit = Math.min(w, h) / 8f;
        for (int i = 0; i < 9; i++) {
            cells.add(new CellBean(i, (i % 3 * 3 + 1.5f) * unit, (i / 3 * 3 + 1.5f) * unit, unit));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hitIndexList.isEmpty()) {
            linePaint.setColor(isError ? errorColor() : hitColor());
            CellBean last = null;
            for (int index : hitIndexList) {
                CellBean cell = cells.get(index);
                if (last != null) {
                    canvas.drawLine(last.x, last.y, cell.x, cell.y, linePaint);
                }
                last = cell;
            }
            if (last != null && !isError && endX >= 0) {
                canvas.drawLine(last.x, last.y, endX, endY, linePaint);
            }
        }
        for (CellBean cell : cells) {
            if (cell.isHit && hitCellView != null) {
                hitCellView.draw(canvas, cell, isError);
            } else if (normalCellView != null) {
                normalCellView.draw(canvas, cell);
            }
        }
    }

    private int hitColor() {
        return normalCellView instanceof DefaultLockerNormalCellView
                ? ((DefaultLockerNormalCellView) normalCellView).getStyleDecorator().getHitColor() : Color.BLUE;
    }

    private int errorColor() {
        return normalCellView instanceof DefaultLockerNormalCellView
                ? ((DefaultLockerNormalCellView) normalCellView).getStyleDecorator().getErrorColor() : Color.RED;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearHitState();
                hit(event.getX(), event.getY());
                if (listener != null) {
                    listener.onStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                endX = event.getX();
                endY = event.getY();
                if (hit(endX, endY) && listener != null) {
                    listener.onChange(this, new ArrayList<>(hitIndexList));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endX = -1;
                if (listener != null && !hitIndexList.isEmpty()) {
                    listener.onComplete(this, new ArrayList<>(hitIndexList));
                }
                invalidate();
                if (enableAutoClean && !hitIndexList.isEmpty()) {
                    postDelayed(clearRunnable, isError ? freezeDuration : 0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean hit(float x, float y) {
        for (CellBean cell : cells) {
            if (!cell.isHit && Math.hypot(x - cell.x, y - cell.y) <= cell.radius) {
                cell.isHit = true;
                hitIndexList.add(cell.id);
                invalidate();
                return true;
            }
        }
        return false;
    }
}
