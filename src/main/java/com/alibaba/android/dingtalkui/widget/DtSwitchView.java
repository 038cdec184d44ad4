/*
 * Draws a pill-shaped on/off switch whose look is driven by one ratio running from 0 (off) to 1
 * (on). onLayout fixes the two end positions of the thumb, and onDraw splits the track colour at
 * that ratio and slides the thumb between those ends. A click flips the checked flag, animates the
 * ratio toward its new end and then notifies the listener. setChecked jumps straight to the end
 * with no animation and no callback. While attached, the view is registered with the DtSkin
 * singleton so that renderSkin can change the colour of the "on" part of the track.
 */
package com.alibaba.android.dingtalkui.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.skin.DtSkin;
import com.alibaba.android.dingtalkui.skin.DtSkinAttributes;
import com.alibaba.android.dingtalkui.skin.IDtSkinView;
import com.alibaba.android.dingtalkui.utils.ContextUtils;
import com.alibaba.android.dingtalkui.widget.base.AbstractView;

/**
 * 自定义开关。
 *
 */
public class DtSwitchView extends AbstractView implements IDtSkinView {
    public static final String TAG = "SwitchView";
    /**
     * getMySize uses this size and the next one whenever the parent does not impose an exact
     * dimension; both are resolved once, when the class is initialized.
     */
    public static final int MIN_WIDTH = ContextUtils.getDimensionPixelOffset(R.dimen._ui_private_control_switch_width);
    public static final int MIN_HEIGHT = ContextUtils.getDimensionPixelOffset(R.dimen._ui_private_control_switch_height);
    /**
     * Gap between the thumb and the track edge, above and below; onDraw subtracts it twice from
     * the content height to get the thumb diameter.
     */
    public static final int PADDING = ContextUtils.getDimensionPixelOffset(R.dimen.dp3);

    public Paint mPaint;
    public RectF mBg;
    public float mCircleCenterXChecked;
    public float mCircleCenterXUnChecked;
    public int mColorAccent;
    public int mColorBgChecked;
    /**
     * Colour of the part of the track to the right of the split point.
     */
    public int COLOR_BG_UNCHECKED = ContextUtils.getColor(R.color.ui_common_line_hard_color);
    /**
     * Colour of the part of the track to the left of the split point; renderSkin, which runs on
     * attach, assigns it in both of its branches.
     */
    public int mCheckSkinColor = mColorBgChecked;
    public final int ANIMATION_DURATION_IN_MILLIS = 200;

    public boolean mIsChecked = false;
    /**
     * Switch position from 0 (off) to 1 (on); the animator writes it, and onDraw reads it for both
     * the colour split and the thumb centre.
     */
    public float mToggleBoundXRatio = 0;
    /**
     * Kept so that a later toggle or setChecked can cancel an animation that is still running.
     */
    public ValueAnimator mToggleAnimator;
    public OnCheckedChangeListener onCheckedChangeListener;
    public DtSkinAttributes mSkinAttrs;

    public DtSwitchView(Context context) {
        super(context);
        mSkinAttrs = new DtSkinAttributes(context, null);
        initView();
    }

    public DtSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSkinAttrs = new DtSkinAttributes(context, attrs, true);
        initView();
    }

    public DtSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSkinAttrs = new DtSkinAttributes(context, attrs, true);
        initView();
    }

    private void initView() {
        mColorAccent = ContextUtils.getColor(R.color.ui_common_white1_color);
        mColorBgChecked = ContextUtils.getColor(R.color.ui_common_blue1_color);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBg = new RectF();

        // Clicks are the only path here that animates the change and notifies the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached; calling renderSkin right away
        // applies the current skin without waiting for the next skin change.
        DtSkin.getInstance().register(this);
        renderSkin();
    }

    @Override
    public void onDetachedFromWindow() {
        DtSkin.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Only an EXACTLY spec uses the given size; for AT_MOST and UNSPECIFIED the default is
     * returned even when it is larger than an AT_MOST limit, e.g. AT_MOST 20 with default 50 gives
     * 50, and any other mode also keeps the default.
     */
    public final int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;

        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.UNSPECIFIED: {
                mySize = defaultSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                mySize = defaultSize;
                break;
            }

            case MeasureSpec.EXACTLY: {
                mySize = size;
                break;
            }
        }
        return mySize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setMeasuredDimension below replaces the size that super computes; padding is not added
        // to the default sizes, so padding shrinks the drawn track.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMySize(MIN_WIDTH, widthMeasureSpec);
        int h = getMySize(MIN_HEIGHT, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Thumb centres in content coordinates: off sits half the content height from the left
        // edge, on sits half the height from the right edge. For a 50×30 content area, off is 15
        // and on is 35.
        mCircleCenterXUnChecked = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mCircleCenterXChecked = getWidth() - getPaddingLeft() - getPaddingRight() - mCircleCenterXUnChecked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int measuredHeight = getHeight();
        int measuredWidth = getWidth();
        // Everything below is drawn with the origin at the top-left corner of the padded content
        // area.
        canvas.translate(paddingLeft, paddingTop);

        int contentWidth = measuredWidth - paddingLeft - paddingRight;
        int contentHeight = measuredHeight - paddingTop - paddingBottom;

        // A corner radius of half the height makes both track ends fully round; the same value is
        // also the thumb's vertical centre.
        float rx = contentHeight / 2f;
        float ry = rx;

        mPaint.setStyle(Paint.Style.FILL);
        // Split point of the track: the "on" colour fills the part left of it and the off colour
        // fills the part right of it. With content width 50 and ratio 0.4, boundX is 20.
        float boundX = contentWidth * mToggleBoundXRatio;
        mBg.set(0, 0, contentWidth, contentHeight);

        mPaint.setColor(mCheckSkinColor);
        // Both halves draw the same rounded rectangle under different clips, so the round ends
        // stay intact while the colour boundary moves; save and restore drop each clip before the
        // next draw.
        canvas.save();
        canvas.clipRect(0, 0, boundX, contentHeight);
        canvas.drawRoundRect(mBg, rx, ry, mPaint);
        canvas.restore();

        mPaint.setColor(COLOR_BG_UNCHECKED);
        canvas.save();
        canvas.clipRect(boundX, 0, contentWidth, contentHeight);
        canvas.drawRoundRect(mBg, rx, ry, mPaint);
        canvas.restore();

        mPaint.setColor(mColorAccent);
        // The thumb radius leaves PADDING free above and below it: a content height of 30 with
        // PADDING 3 gives a radius of 12.
        float rCircle = (contentHeight - PADDING * 2f) / 2f;
        // Linear interpolation between the two centres computed in onLayout; with off 15, on 35
        // and ratio 0.5, cx is 25.
        float cx = mCircleCenterXUnChecked + (mCircleCenterXChecked - mCircleCenterXUnChecked) * mToggleBoundXRatio;
        float cy = rx;
        canvas.drawCircle(cx, cy, rCircle, mPaint);

    }

    private void toggle() {
        // The flag flips at once, so the listener and isChecked already see the new state while
        // the animation is still running.
        mIsChecked = !mIsChecked;
        refreshCircleToDestiny(mIsChecked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckChanged(this, mIsChecked);
        }
    }

    public final void refreshCircleToDestiny(boolean isChecked) {
        // Cancelling first stops the previous animator from writing the ratio at the same time as
        // the new one.
        if (null != mToggleAnimator) {
            mToggleAnimator.cancel();
        }
        // The animation starts from the current ratio, not from 0 or 1, so reversing mid-animation
        // continues from wherever the thumb is. The name "boundX" is only the key read back in the
        // update listener; a ValueAnimator sets no property through it.
        PropertyValuesHolder pvh = isChecked ? PropertyValuesHolder.ofFloat("boundX", mToggleBoundXRatio, 1)
            : PropertyValuesHolder.ofFloat("boundX", mToggleBoundXRatio, 0f);
        mToggleAnimator = ValueAnimator.ofPropertyValuesHolder(pvh);
        mToggleAnimator.setDuration(ANIMATION_DURATION_IN_MILLIS);
        mToggleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mToggleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the interpolated ratio and requests a redraw, and onDraw turns
                // that ratio into the picture.
                mToggleBoundXRatio = (float)animation.getAnimatedValue("boundX");
                invalidate();
            }
        });
        mToggleAnimator.start();
    }

    public void setChecked(boolean checked) {
        // Programmatic change: it stops any running animation, jumps the ratio straight to 0 or 1,
        // and also sets the view's selected state, which toggle does not do. The listener is not
        // notified.
        if (null != mToggleAnimator) {
            mToggleAnimator.cancel();
        }
        mIsChecked = checked;
        setSelected(checked);
        if (checked) {
            mToggleBoundXRatio = 1;
        } else {
            mToggleBoundXRatio = 0;
        }
        invalidate();
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        /**
         * 状态切换回调。
         *
         * @param switchView    开关
         * @param isChecked     打开状态
         */
        void onCheckChanged(View switchView, boolean isChecked);
    }

    @Override
    public boolean isSupportSkin() {
        // Skinning applies only when the global skin is enabled, the attributes object exists and
        // this view's own flag allows it.
        return DtSkin.getInstance().isEnabled() && null != mSkinAttrs && mSkinAttrs.isSkinEnable();
    }

    @Override
    public void setSupportSkin(boolean enable) {
        // Only the flag changes here; the colour is not updated until renderSkin runs again.
        if (null != mSkinAttrs) {
            mSkinAttrs.setSkinEnable(enable);
        }
    }

    @Override
    public void renderSkin() {
        if (isSupportSkin()) {
            // The value 1 is passed in and then compared against the result; a result equal to 1
            // falls back to mColorBgChecked.
            int checkSkinColor = DtSkin.getInstance().getSwitchButtonCheckColor(1);
            if (checkSkinColor == 1) {
                checkSkinColor = mColorBgChecked;
            }
            // Redraws only when the colour actually changes.
            if (checkSkinColor != mCheckSkinColor) {
                mCheckSkinColor = checkSkinColor;
                invalidate();
            }
        } else {
            // This branch restores the default colour without calling invalidate, so the change
            // shows on the next redraw.
            mCheckSkinColor = mColorBgChecked;
        }
    }
}
