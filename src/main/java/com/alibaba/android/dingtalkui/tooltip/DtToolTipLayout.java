/*
 * Draws a filled, rounded bubble with a triangular arrow on one side behind its child views, and
 * sets padding so the children stay inside the bubble. initAttr reads the style values,
 * initPadding sets the padding, and initData turns the view size, padding and arrow settings into
 * two paths. initData runs on every size change and on every invalidate or postInvalidate call.
 * Every setter except setOrientation only stores its value, so a change shows only after the next
 * of those calls. onDraw paints the body path, with its shadow and rounded corners, and then
 * paints the arrow path over it.
 */
package com.alibaba.android.dingtalkui.tooltip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.utils.AndUtils;

/**
 * 提示气泡框，实现三角形和气泡放置在一起，带阴影效果
 */
public class DtToolTipLayout extends FrameLayout {

    /**
     * 用于绘制气泡
     */
    public Paint mPaint;

    /**
     * 气泡主体
     */
    public Path mPath;

    /**
     * 用于绘制三角形
     */
    public Paint mArrowPaint;

    /**
     * 三角形的主体
     */
    public Path mArrowPath;

    /**
     * 三角形的方向：1 左，2 上，3 右，4 下（默认）
     */
    public int mOrientation;
    /**
     * 主体与边框的距离(但并不包括三角形的部分)
     */
    public int mLayoutPadding;
    /**
     * 三角形的位置，是距离左边（或上边）的距离
     */
    public int mArrowPosition;

    /**
     * 箭头的宽度：底边的大小
     */
    public int mArrowWidth;
    /**
     * 箭头的高度：高度的大小
     */
    public int mArrowHeight;

    /**
     * 阴影的颜色
     */
    public int mShadowColor;
    /**
     * 阴影的模糊半径
     */
    public int mShadowRadius;
    /**
     * 阴影的X轴偏移量
     */
    public int mShadowX;
    /**
     * 阴影的Y轴偏移量
     */
    public int mShadowY;

    /**
     * 气泡的边角
     */
    public int mLayoutRadius;
    /**
     * 气泡的颜色
     */
    public int mLayoutColor;

    /**
     * 气泡的宽度和高度
     */
    public int mWidth;
    public int mHeight;

    /**
     * The view size and the body rectangle are filled in by onSizeChanged and initData. The body
     * sits mLayoutPadding in from each edge, plus the arrow height on the arrow's side. Example: a
     * 200 x 100 view with padding 4, arrow height 6 and orientation 4 gives left 4, top 4, right
     * 196 and bottom 90.
     */
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public DtToolTipLayout(Context context) {
        this(context, null);
    }

    public DtToolTipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtToolTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so the flag must be cleared or the bubble is never
        // painted.
        setWillNotDraw(false);
        // initAttr recycles this array, so it must not be used after that call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DtToolTipLayout, defStyleAttr, 0);
        // The attributes must be read first, because initPadding depends on mOrientation,
        // mArrowHeight and mLayoutPadding.
        initAttr(typedArray);

        // Both paints fill. Only mPaint later gets the corner effect and the shadow in initData,
        // so the arrow has sharp corners and no shadow.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPath = new Path();

        mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPath = new Path();

        /**
         * 初始化padding
         */
        initPadding();
    }

    /**
     * 初始化padding，留出气泡以及三角形放置的位置
     */
    public void initPadding() {
        // Children are inset by twice mLayoutPadding while the body edge sits at one
        // mLayoutPadding, so content lands mLayoutPadding inside the bubble. The arrow side also
        // gets mArrowHeight. Example: padding 4, arrow height 6 and orientation 4 give 8, 8, 8,
        // 14. An orientation outside 1 to 4 leaves the current padding as it is.
        int padding = mLayoutPadding * 2;
        switch (mOrientation) {
            case 4:
                setPadding(padding, padding, padding, padding + mArrowHeight);
                break;
            case 2:
                setPadding(padding, padding + mArrowHeight, padding, padding);
                break;
            case 3:
                setPadding(padding, padding, padding + mArrowHeight, padding);
                break;
            case 1:
                setPadding(padding + mArrowHeight, padding, padding, padding);
                break;
            default:
                break;
        }
    }

    /**
     * If an attribute is absent, the defaults are an arrow on the bottom (4), 12dp wide and 6dp
     * high. The shadow has a 3dp blur and a 1dp offset on each axis, the corners a 3dp radius, and
     * the padding is 0. getDimensionPixelOffset truncates each value to whole pixels.
     */
    public final void initAttr(TypedArray typedArray) {
        mOrientation = typedArray.getInt(R.styleable.DtToolTipLayout_orientation, 4);
        mArrowPosition = typedArray.getDimensionPixelOffset(R.styleable.DtToolTipLayout_arrowPosition, 0);
        mArrowWidth = typedArray.getDimensionPixelOffset(R.styleable.DtToolTipLayout_arrowWidth, AndUtils.dp2px(getContext(), 12.0F));
        mArrowHeight = typedArray.getDimensionPixelOffset(R.styleable.DtToolTipLayout_arrowHeight, AndUtils.dp2px(getContext(), 6.0F));

        mShadowRadius = typedArray.getDimensionPixelOffset(R.styleable.DtToolTipLayout_shadowRadius, AndUtils.dp2px(getContext(), 3.0F));
        mShadowX = typedArray.getDimensionPixelOffset(R.styleable.DtToolTipLayout_shadowX, AndUtils.dp2px(getContext(), 1.0F));
        mShadowY = typedArray.getDimensionPixelOffset(R.styleable.DtToolTipLayout_shadowY, AndUtils.dp2px(getContext(), 1.0F));

        mLayoutRadius = typedArray.getDimensionPixelOffset(R.styleable.DtToolTipLayout_layoutRadius, AndUtils.dp2px(getContext(), 3.0F));

        mLayoutPadding = typedArray.getDimensionPixelOffset(R.styleable.DtToolTipLayout_layoutPadding, AndUtils.dp2px(getContext(), 0.0F));

        mShadowColor = typedArray.getColor(R.styleable.DtToolTipLayout_shadowColor, ContextCompat.getColor(getContext(), R.color.ui_common_theme_bg_color_alpha_20));
        mLayoutColor = typedArray.getColor(R.styleable.DtToolTipLayout_solidColor, ContextCompat.getColor(getContext(), R.color.ui_common_blue1_color));

        typedArray.recycle();
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This is the whole view size, arrow and padding included. Every body edge depends on it,
        // so the paths are rebuilt here.
        mWidth = w;
        mHeight = h;

        initData();
    }

    @Override
    public void invalidate() {
        // Rebuilding here means any invalidate, including those DtToolTipPopup issues after it
        // changes the orientation or the arrow position, picks up the new field values before the
        // redraw.
        initData();
        super.invalidate();
    }

    @Override
    public void postInvalidate() {
        initData();
        super.postInvalidate();
    }

    /**
     * Builds a new CornerPathEffect on each call. Until the first size change mWidth and mHeight
     * are 0, so mRight and mBottom come out at or below zero.
     */
    public final void initData() {
        /**
         * 设置边角圆形
         */
        mPaint.setPathEffect(new CornerPathEffect(mLayoutRadius));
        /**
         * 设置阴影效果
         */
        mPaint.setShadowLayer(mShadowRadius, mShadowX, mShadowY, mShadowColor);
        /**
         * 扣除padding后，气泡主体所在的范围
         */
        mLeft = mLayoutPadding + (mOrientation == 1 ? mArrowHeight : 0);
        mTop = mLayoutPadding + (mOrientation == 2 ? mArrowHeight : 0);
        mRight = mWidth - mLayoutPadding - (mOrientation == 3 ? mArrowHeight : 0);
        mBottom = mHeight - mLayoutPadding - (mOrientation == 4 ? mArrowHeight : 0);

        mPaint.setColor(mLayoutColor);
        mArrowPaint.setColor(mLayoutColor);

        // The paths are reused across calls. Without the reset, each invalidate would add another
        // outline to them.
        mPath.reset();
        mArrowPath.reset();

        /**
         * 保证三角形都在气泡内
         */
        int startX = mArrowPosition > mRight - mArrowWidth ? mRight - mArrowWidth : mArrowPosition;
        // The arrow base is clamped to lie between mLayoutPadding and mRight. Example: with mRight
        // 196 and width 12, a position of 190 becomes 184 and -5 becomes the padding. startY below
        // does the same against mBottom, and each case uses only one of the two offsets.
        startX = startX <= mLayoutPadding ? mLayoutPadding : startX;

        int startY = mArrowPosition > mBottom - mArrowWidth ? mBottom - mArrowWidth : mArrowPosition;
        startY = startY <= mLayoutPadding ? mLayoutPadding : startY;

        switch (mOrientation) {
            // 三角形在下方
            case 4:
                // The triangle runs from the base start out by mArrowHeight to the tip at its
                // middle, then back to the base end. Halving is integer, so a width of 13 gives a
                // base of 12.
                mArrowPath.moveTo(startX, mBottom);
                mArrowPath.rLineTo(mArrowWidth / 2, mArrowHeight);
                mArrowPath.rLineTo(mArrowWidth / 2, -mArrowHeight);

                // The outline starts at the arrow's far base corner and goes round the rectangle.
                // close() then runs back along that same edge, so the rectangle is filled whole
                // under the arrow's base.
                mPath.moveTo(startX + mArrowWidth, mBottom);
                mPath.lineTo(mRight, mBottom);
                mPath.lineTo(mRight, mTop);
                mPath.lineTo(mLeft, mTop);
                mPath.lineTo(mLeft, mBottom);
                break;

            // 三角形在上方
            case 2:
                // This mirrors the bottom case, with the tip pointing up into the strip between
                // mLayoutPadding and mTop.
                mArrowPath.moveTo(startX, mTop);
                mArrowPath.rLineTo(mArrowWidth / 2, -mArrowHeight);
                mArrowPath.rLineTo(mArrowWidth / 2, mArrowHeight);

                mPath.moveTo(startX + mArrowWidth, mTop);
                mPath.lineTo(mRight, mTop);
                mPath.lineTo(mRight, mBottom);
                mPath.lineTo(mLeft, mBottom);
                mPath.lineTo(mLeft, mTop);
                break;

            // 三角形在右侧
            case 3:
                // For a side arrow, startY is the top end of the base and the tip is mArrowHeight
                // beyond mRight, halfway down the base. The left case is the same with the tip
                // before mLeft.
                mArrowPath.moveTo(mRight, startY);
                mArrowPath.rLineTo(mArrowHeight, mArrowWidth / 2);
                mArrowPath.rLineTo(-mArrowHeight, mArrowWidth / 2);

                mPath.moveTo(mRight, startY + mArrowWidth);
                mPath.lineTo(mRight, mBottom);
                mPath.lineTo(mLeft, mBottom);
                mPath.lineTo(mLeft, mTop);
                mPath.lineTo(mRight, mTop);
                break;

            // 三角形在左侧
            case 1:
                mArrowPath.moveTo(mLeft, startY);
                mArrowPath.rLineTo(-mArrowHeight, mArrowWidth / 2);
                mArrowPath.rLineTo(mArrowHeight, mArrowWidth / 2);

                mPath.moveTo(mLeft, startY + mArrowWidth);
                mPath.lineTo(mLeft, mBottom);
                mPath.lineTo(mRight, mBottom);
                mPath.lineTo(mRight, mTop);
                mPath.lineTo(mLeft, mTop);
                break;

            // For any other orientation both paths stay empty, so neither the bubble nor the arrow
            // is drawn.
            default:
                break;
        }
        mPath.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The body is drawn before the arrow, so the arrow covers the body's shadow along their
        // shared edge.
        canvas.drawPath(mPath, mPaint);
        canvas.drawPath(mArrowPath, mArrowPaint);
    }

    // ------------------------------------------------------- 属性 getter 以及 setter -------------------------------------------------------------------------


    /**
     * Gets mPaint.
     *
     * @return Value of mPaint.
     */
    public Paint getPaint() {
        return mPaint;
    }

    /**
     * Sets new mPaint.
     *
     * @param mPaint New value of mPaint.
     */
    public void setPaint(Paint mPaint) {
        // A replacement paint or path is set up and refilled by the next initData, so a new path
        // keeps none of its own contents.
        this.mPaint = mPaint;
    }

    /**
     * Gets mPath.
     *
     * @return Value of mPath.
     */
    public Path getPath() {
        return mPath;
    }

    /**
     * Sets new mPath.
     *
     * @param mPath New value of mPath.
     */
    public void setPath(Path mPath) {
        this.mPath = mPath;
    }

    /**
     * Gets mOrientation.
     *
     * @return Value of mOrientation.
     */
    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Sets new mOrientation.
     *
     * @param mOrientation New value of mOrientation.
     */
    public void setOrientation(int mOrientation) {
        // The padding is recomputed at once, but the paths follow only after the next invalidate
        // or size change.
        this.mOrientation = mOrientation;
        initPadding();
    }

    /**
     * Gets mLayoutPadding.
     *
     * @return Value of mLayoutPadding.
     */
    public int getLayoutPadding() {
        return mLayoutPadding;
    }

    /**
     * Sets new mLayoutPadding.
     *
     * @param mLayoutPadding New value of mLayoutPadding.
     */
    public void setLayoutPadding(int mLayoutPadding) {
        // The value is stored only. The path uses it after the next invalidate, and the padding
        // changes only when initPadding runs again, for example through setOrientation. The same
        // holds for a new arrow height.
        this.mLayoutPadding = mLayoutPadding;
    }

    /**
     * Gets mArrowPosition.
     *
     * @return Value of mArrowPosition.
     */
    public int getArrowPosition() {
        return mArrowPosition;
    }

    /**
     * Sets new mArrowPosition.
     *
     * @param mArrowPosition New value of mArrowPosition.
     */
    public void setArrowPosition(int mArrowPosition) {
        // This is the offset of the arrow base from the left edge for top and bottom arrows, or
        // from the top edge for side arrows, and initData clamps it.
        this.mArrowPosition = mArrowPosition;
    }

    /**
     * Gets mArrowWidth.
     *
     * @return Value of mArrowWidth.
     */
    public int getArrowWidth() {
        return mArrowWidth;
    }

    /**
     * Sets new mArrowWidth.
     *
     * @param mArrowWidth New value of mArrowWidth.
     */
    public void setArrowWidth(int mArrowWidth) {
        this.mArrowWidth = mArrowWidth;
    }

    /**
     * Gets mArrowHeight.
     *
     * @return Value of mArrowHeight.
     */
    public int getArrowHeight() {
        return mArrowHeight;
    }

    /**
     * Sets new mArrowHeight.
     *
     * @param mArrowHeight New value of mArrowHeight.
     */
    public void setArrowHeight(int mArrowHeight) {
        this.mArrowHeight = mArrowHeight;
    }

    /**
     * Gets mShadowColor.
     *
     * @return Value of mShadowColor.
     */
    public int getShadowColor() {
        return mShadowColor;
    }

    /**
     * Sets new mShadowColor.
     *
     * @param mShadowColor New value of mShadowColor.
     */
    public void setShadowColor(int mShadowColor) {
        // The shadow, corner and color setters here take effect when initData next applies them to
        // mPaint.
        this.mShadowColor = mShadowColor;
    }

    /**
     * Gets mShadowRadius.
     *
     * @return Value of mShadowRadius.
     */
    public int getShadowRadius() {
        return mShadowRadius;
    }

    /**
     * Sets new mShadowRadius.
     *
     * @param mShadowRadius New value of mShadowRadius.
     */
    public void setShadowRadius(int mShadowRadius) {
        this.mShadowRadius = mShadowRadius;
    }

    /**
     * Gets mShadowX.
     *
     * @return Value of mShadowX.
     */
    public int getShadowX() {
        return mShadowX;
    }

    /**
     * Sets new mShadowX.
     *
     * @param mShadowX New value of mShadowX.
     */
    public void setShadowX(int mShadowX) {
        this.mShadowX = mShadowX;
    }

    /**
     * Gets mShadowY.
     *
     * @return Value of mShadowY.
     */
    public int getShadowY() {
        return mShadowY;
    }

    /**
     * Sets new mShadowY.
     *
     * @param mShadowY New value of mShadowY.
     */
    public void setShadowY(int mShadowY) {
        this.mShadowY = mShadowY;
    }

    /**
     * Gets mLayoutRadius.
     *
     * @return Value of mLayoutRadius.
     */
    public int getLayoutRadius() {
        return mLayoutRadius;
    }

    /**
     * Sets new mLayoutRadius.
     *
     * @param mLayoutRadius New value of mLayoutRadius.
     */
    public void setLayoutRadius(int mLayoutRadius) {
        this.mLayoutRadius = mLayoutRadius;
    }

    /**
     * Gets mLayoutColor.
     *
     * @return Value of mLayoutColor.
     */
    public int getLayoutColor() {
        return mLayoutColor;
    }

    /**
     * Sets new mLayoutColor.
     *
     * @param mLayoutColor New value of mLayoutColor.
     */
    public void setLayoutColor(int mLayoutColor) {
        this.mLayoutColor = mLayoutColor;
    }


    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is wrapped under its own key. Orientation, layout padding and layout
        // color are not saved, so they keep the values the constructor or the setters gave them.
        Bundle outState = new Bundle();
        outState.putParcelable("instanceState", super.onSaveInstanceState());
        outState.putInt("mArrowPosition", mArrowPosition);
        outState.putInt("mArrowWidth", mArrowWidth);
        outState.putInt("mArrowHeight", mArrowHeight);
        outState.putInt("mShadowColor", mShadowColor);
        outState.putInt("mShadowRadius", mShadowRadius);
        outState.putInt("mShadowX", mShadowX);
        outState.putInt("mShadowY", mShadowY);
        outState.putInt("mLayoutRadius", mLayoutRadius);
        outState.putInt("mWidth", mWidth);
        outState.putInt("mHeight", mHeight);
        outState.putInt("mLeft", mLeft);
        outState.putInt("mTop", mTop);
        outState.putInt("mRight", mRight);
        outState.putInt("mBottom", mBottom);
        return outState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any Bundle is read as one written by onSaveInstanceState. The paths are not rebuilt
        // here, so the restored values show only after the next invalidate or size change.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mArrowPosition = bundle.getInt("mArrowPosition");
            mArrowWidth = bundle.getInt("mArrowWidth");
            mArrowHeight = bundle.getInt("mArrowHeight");
            mShadowColor = bundle.getInt("mShadowColor");
            mShadowRadius = bundle.getInt("mShadowRadius");
            mShadowX = bundle.getInt("mShadowX");
            mShadowY = bundle.getInt("mShadowY");
            mLayoutRadius = bundle.getInt("mLayoutRadius");
            mWidth = bundle.getInt("mWidth");
            mHeight = bundle.getInt("mHeight");
            mLeft = bundle.getInt("mLeft");
            mTop = bundle.getInt("mTop");
            mRight = bundle.getInt("mRight");
            mBottom = bundle.getInt("mBottom");
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

}
