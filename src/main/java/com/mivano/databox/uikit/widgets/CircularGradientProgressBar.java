/*
 * Draws a circular progress indicator centred in the view: a filled disc of radius mRadius, a full
 * background ring around it, and, when mProgress is above zero, an arc that starts at the top and
 * sweeps clockwise in proportion to mProgress out of 100. The constructor reads the attributes
 * through initAttrs before initVariable builds the three paints, because the paints take their
 * colours and stroke width from those fields. onDraw recomputes the centre on every frame and
 * builds the sweep gradient once, caching it. reDrawColor clears that cache so the next draw
 * rebuilds the gradient with the new colours. setProgress posts an invalidate, so it can be called
 * from a non-UI thread.
 */
package com.mivano.databox.uikit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.databox.uikit.R;

/**
 * @description 自定义渐变圆圈进度条
 */

public class CircularGradientProgressBar extends View {
    /**
     * Static hook checked at the top of the guarded methods: when InstrumentAPI.support reports
     * the given key, the call is handed to surgeon$dispatch with the receiver and arguments, and
     * the local body does not run.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Overwritten on every onDraw from the current size; integer division truncates, so a width of
     * 201 gives 100.
     */
    public int mXCenter;
    public int mYCenter;
    /**
     * Not clamped here; the arc sweep is mProgress / 100 * 360 degrees, so 25 yields a 90-degree
     * arc.
     */
    public int mProgress;
    public int mCircleColor;
    public int mRingGradientColor;
    public int mRingColor;
    public Paint mCirclePaint;
    public Paint mRingPaintBg;
    public Paint mRingPaint;
    public float mRadius;      // 圆形半径
    /**
     * Derived as mRadius + mStrokeWidth / 2 so the stroke's inner edge meets the disc edge; with
     * the defaults, 110 + 7 = 117 and the stroke covers radii 110 to 124.
     */
    public float mRingRadius;  // 圆环半径
    public float mStrokeWidth; // 圆环宽度
    /**
     * Built lazily in onDraw around the centre at that moment; null means it must be rebuilt
     * before the next arc is drawn.
     */
    public SweepGradient sweepGradient;
    public final int mTotalProgress = 100;
    /**
     * Reused on every frame for the progress arc, so that path allocates no new rectangle.
     */
    public RectF oval;
    public int mRingBgColor;

    public CircularGradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取自定义属性
        initAttrs(context, attrs);
        // 初始化
        initVariable();
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-241480689")) {
            surgeon.surgeon$dispatch("-241480689", new Object[]{this, context, attrs});
            return;
        }
        // Defaults passed to getDimension are used as raw pixels. The circle colour default
        // 0xFFFFFF has a zero alpha byte, so the default disc is fully transparent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularGradientProgressBar, 0, 0);
        mRadius = typedArray.getDimension(R.styleable.CircularGradientProgressBar_cgp_radius, 110);
        mStrokeWidth = typedArray.getDimension(R.styleable.CircularGradientProgressBar_cgp_strokeWidth, 14);
        mCircleColor = typedArray.getColor(R.styleable.CircularGradientProgressBar_cgp_circleColor, 0xFFFFFF);
        mRingGradientColor = typedArray.getColor(R.styleable.CircularGradientProgressBar_cgp_ringGradientColor, 0xFFFFFFFF);
        mRingColor = typedArray.getColor(R.styleable.CircularGradientProgressBar_cgp_ringColor, 0xFFFFFFFF);
        mRingBgColor = typedArray.getColor(R.styleable.CircularGradientProgressBar_cgp_ringBgColor, 0xFFFFFFFF);
        mRingRadius = mRadius + mStrokeWidth / 2;
        // Progress can be preset from XML; 0 means no arc until setProgress is called.
        mProgress = typedArray.getInteger(R.styleable.CircularGradientProgressBar_cgp_progress, 0);
        // The TypedArray must be recycled only after every attribute has been read.
        typedArray.recycle();
    }

    public final void initVariable() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1451550717")) {
            surgeon.surgeon$dispatch("-1451550717", new Object[]{this});
            return;
        }
        // Filled in onDraw once the view has a size; its coordinates are not meaningful before the
        // first draw.
        oval = new RectF();

        // 中心填充圆的定义
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);

        // 圆环背景的定义
        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        // 圆环的定义
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        // Round caps give the arc rounded ends. The shader is attached later in onDraw, once the
        // centre is known.
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1826904793")) {
            surgeon.surgeon$dispatch("1826904793", new Object[]{this, canvas});
            return;
        }
        // 中心圆
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

        // 圆环背景
        RectF rectFBg = new RectF();
        rectFBg.left = mXCenter - mRingRadius;
        rectFBg.top = mYCenter - mRingRadius;
        rectFBg.right = mXCenter - mRingRadius + mRingRadius * 2 ;
        rectFBg.bottom = mYCenter - mRingRadius + mRingRadius * 2;
        // Drawn before the progress arc so the arc paints on top of the background ring.
        canvas.drawArc(rectFBg, 0, 360f, false, mRingPaintBg);

        // Zero or negative progress skips the arc, leaving only the disc and the background ring.
        if (mProgress > 0) {
            // 圆环
            oval.left = mXCenter - mRingRadius;
            oval.top = mYCenter - mRingRadius;
            oval.right = mXCenter - mRingRadius + mRingRadius * 2;
            oval.bottom = mYCenter - mRingRadius + mRingRadius * 2;

            // 渐变效果
            if (sweepGradient == null) {
                // Stops 0, 0.5 and 0.95 run from ring colour to gradient colour and back; the last
                // 5% of the sweep stays at the ring colour.
                sweepGradient = new SweepGradient(mXCenter, mYCenter,
                        new int[]{mRingColor, mRingGradientColor, mRingColor}, new float[]{0f, 0.5f, 0.95f});
                Matrix matrix = new Matrix();
                // The sweep gradient starts at 3 o'clock by default; rotating it -90 degrees about
                // the centre lines position 0 up with the arc's -90 start angle.
                matrix.setRotate(-90, mXCenter, mYCenter); //使渐变的起始位置处于正北方向
                sweepGradient.setLocalMatrix(matrix);
                mRingPaint.setShader(sweepGradient);
            }
            // Example: progress 40 gives 40 / 100 * 360 = 144 degrees clockwise from the top.
            canvas.drawArc(oval, -90, (float) mProgress / mTotalProgress * 360, false, mRingPaint);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1137405719")) {
            surgeon.surgeon$dispatch("1137405719", new Object[]{this, progress});
            return;
        }
        // The value is stored as given; the arc reflects it on the next frame.
        mProgress = progress;
        postInvalidate();
    }

    public void reDrawColor(@ColorRes int ringColor, @ColorRes int ringGradientColor) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1225461233")) {
            surgeon.surgeon$dispatch("-1225461233", new Object[]{this, ringColor, ringGradientColor});
            return;
        }
        // 修改图标颜色
        if(ringColor == mRingColor && ringGradientColor == mRingGradientColor) {
            return;
        }
        mRingColor = getContext().getResources().getColor(ringColor);
        mRingGradientColor = getContext().getResources().getColor(ringGradientColor);
        // Dropping the cached shader makes onDraw rebuild it with the new colours; without this
        // line the old gradient would keep being used.
        sweepGradient = null;
        postInvalidate();
    }
}
