/*
 * Draws an ImageView clipped to a rounded rectangle with its own radius per corner. It can fill a
 * default color under the image and stroke a border along the same outline. When there is neither
 * an image nor a background, it shows a centered loading drawable instead. init reads radii and
 * the loading image from RoundedImageView attributes and the border from AvatarImageView
 * attributes, then stores them through setRoundImpl and setBorderInner; setRound and setBorder use
 * the same helpers and then invalidate. onDraw rebuilds mPath from the current size on every
 * frame.
 */
package com.alibaba.android.dingtalkui.widget.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

/**
 * 圆角&带边框 ImageView
 *
 */
public class RoundedImageView extends ImageView {

    public Paint mDefColorPaint;
    public Paint mBorderPaint;
    /**
     * Eight values: x and y radius for the top-left, top-right, bottom-right and bottom-left
     * corners, in the order Path.addRoundRect expects.
     */
    public float[] mRids = new float[8];
    public RectF mTempRectF = new RectF();
    public Path mPath = new Path();
    /**
     * Keeps the last positive width; a later non-positive width only clears mBorderPaint, so
     * onDraw also checks the paint.
     */
    public float mBorderWidth = 0;
    public int mBorderColor = 0;

    public Paint mLoadingBackgroundPaint;
    public Drawable mLoadingDrawable = null;



    public RoundedImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        // Zero radii give square corners and a zero border width gives no border.
        float leftTopRids = 0, leftBottomRids = 0, rightTopRids = 0, rightBottomRids = 0;
        float borderWidth = 0;
        int borderColor = Color.WHITE;

        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView);
            // Any failure is logged, and the locals keep whatever was read before it, the rest
            // staying at their defaults; both arrays are recycled afterwards either way.
            try {
                leftTopRids = typedArray.getDimension(R.styleable.RoundedImageView_topLeft, 0);
                rightTopRids = typedArray.getDimension(R.styleable.RoundedImageView_topRight, 0);
                int loadingResId = typedArray.getResourceId(R.styleable.RoundedImageView_loadingImage, 0);
                // A resource id of 0 means the attribute was not set.
                if (loadingResId > 0) {
                    mLoadingDrawable = ContextUtils.getDrawable(loadingResId);
                }
                leftBottomRids = typedArray.getDimension(R.styleable.RoundedImageView_bottomLeft, 0);
                rightBottomRids = typedArray.getDimension(R.styleable.RoundedImageView_bottomRight, 0);

                borderWidth = array.getDimension(R.styleable.AvatarImageView_borderWidth, 0);
                borderColor = array.getColor(R.styleable.AvatarImageView_borderColor, Color.WHITE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            typedArray.recycle();
            array.recycle();
        }

        // Arguments go clockwise from top-left, not in the order they were read.
        setRoundImpl(leftTopRids, rightTopRids, rightBottomRids, leftBottomRids);

        setBorderInner(borderWidth, borderColor);

        mLoadingBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLoadingBackgroundPaint.setColor(ContextUtils.getColor(R.color.ui_common_bg_color));
        mLoadingBackgroundPaint.setStyle(Paint.Style.FILL);
        invalidate();
    }

    /**
     * 设置圆角的大小
     *
     * @param leftTop     左上角圆角大小
     * @param rightTop    右上角圆角大小
     * @param rightBottom 右下角圆角大小
     * @param leftBottom  左下角圆角大小
     */
    public void setRound(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        setRoundImpl(leftTop, rightTop, rightBottom, leftBottom);
        invalidate();
    }

    /**
     * 设置边框
     *
     * @param width 边框宽度
     * @param color 边框颜色
     */
    public void setBorder(float width, int color) {
        setBorderInner(width, color);
        invalidate();
    }

    public final void setRoundImpl(final float leftTop, final float rightTop, final float rightBottom, final float leftBottom) {

        // Each corner gets equal x and y radii, so the corners are circular arcs.
        mRids[0] = leftTop;
        mRids[1] = leftTop;
        mRids[2] = rightTop;
        mRids[3] = rightTop;
        mRids[4] = rightBottom;
        mRids[5] = rightBottom;
        mRids[6] = leftBottom;
        mRids[7] = leftBottom;
    }

    public final void setBorderInner(final float width, final int color) {
        // A width of zero or less removes the border but leaves mBorderWidth and mBorderColor at
        // their earlier values.
        if (width <= 0) {
            mBorderPaint = null;
            return;
        }
        mBorderWidth = width;
        mBorderColor = color;

        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        // The stroke is centered on the outline and the canvas is still clipped to it when onDraw
        // strokes it, so only the inner half shows; width 4 shows about 2 pixels.
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(mBorderColor);
    }

    /**
     * Created on first use; takes effect on the next draw, as this method does not invalidate.
     */
    public void setDefaultCanvasColor(int color) {
        if (null == mDefColorPaint) {
            mDefColorPaint = new Paint();
            mDefColorPaint.setStyle(Paint.Style.FILL);
        }
        mDefColorPaint.setColor(color);
    }

    /**
     * 返回渲染图片的Path
     */
    public Path getRoundPath() {
        // Returns the shared path, which is reset and rebuilt on every onDraw from the view size
        // at that time.
        return mPath;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawn before the clip, so the placeholder fills the full unrounded rectangle.
        tryDrawLoadingDrawable(canvas);

        mPath.reset();
        final int w = getWidth();
        final int h = getHeight();
        mTempRectF.set(0, 0, w, h);
        mPath.addRoundRect(mTempRectF, mRids, Path.Direction.CW);
        // If clipping throws, the error is logged and drawing goes on without the rounded clip.
        try {
            canvas.clipPath(mPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Filled inside the clip and before the image, so transparent parts of the image show this
        // color.
        if (null != mDefColorPaint) {
            canvas.drawPath(mPath, mDefColorPaint);
        }

        super.onDraw(canvas);

        try {
            // Drawn last so the border lies over the image.
            if (mBorderWidth > 0 && null != mBorderPaint) {
                canvas.drawPath(mPath, mBorderPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void tryDrawLoadingDrawable(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        Drawable drawable = super.getDrawable();
        Drawable background = super.getBackground();

        // The placeholder appears only when there is no image, no background, and a loading
        // drawable was given.
        if (drawable != null || background != null || mLoadingDrawable == null) {
            return;
        }

        canvas.save();
        canvas.drawRect(0, 0, getWidth(), getHeight(), mLoadingBackgroundPaint);
        canvas.restore();

        int intrinsicWidth = mLoadingDrawable.getIntrinsicWidth();
        int intrinsicHeight = mLoadingDrawable.getIntrinsicHeight();
        // Only shrinks, keeping the aspect ratio: a 200x100 drawable in a 100x100 view gets scale
        // min(0.5, 1.0) = 0.5, giving 100x50, then left 0 and top 25 below; smaller drawables keep
        // their size.
        if (intrinsicWidth > getWidth() || intrinsicHeight > getHeight()) {
            float scale = Math.min(getWidth() / (float) intrinsicWidth, getHeight() / (float) intrinsicHeight);
            intrinsicWidth = (int) (intrinsicWidth * scale);
            intrinsicHeight = (int) (intrinsicHeight * scale);
        }

        int left = Math.max(0, (getWidth() - intrinsicWidth) / 2);
        int top = Math.max(0, (getHeight() - intrinsicHeight) / 2);
        mLoadingDrawable.setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight);
        mLoadingDrawable.draw(canvas);
    }
}
