/*
 * A pull-to-refresh header. It draws a ring that grows with the pull distance, spins a four-ball
 * image while loading, and on completion shrinks the four-ball away while a logo icon grows in its
 * place. PtrFrameLayout callbacks drive it. onUIPositionChange passes pull progress to
 * RingDrawable during PREPARE and picks PULL or RELEASE text. onUIRefreshBegin starts an endless
 * rotation with LOADING text. onDtUIRefreshComplete runs a one-second scale sequence with COMPLETE
 * text. reset cancels both animators and restores the starting look. The two animator fields are
 * created lazily and only reset sets them back to null, so each animation starts at most once per
 * refresh cycle. Text updates are skipped while no HeaderTextContent is set.
 */
package com.alibaba.android.dingtalkui.ptr;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.R;
import com.alibaba.android.dingtalkui.icon.DtIconFontDrawable;
import com.alibaba.android.dingtalkui.ptr.DtPullToRefreshLayout.HeaderTextContent;
import com.alibaba.android.dingtalkui.utils.ContextUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class DtPull2RefreshHeaderWithFourBall extends LinearLayout implements IPull2RefreshHeadView {
    public ImageView mRing;
    public ImageView mDingTalk;
    public ImageView mFourBall;
    public TextView mHeaderText;
    public RingDrawable mRingDrawable;
    public HeaderTextContent mHeaderTextContent;

    public DtPull2RefreshHeaderWithFourBall(Context context) {
        this(context, null);
    }

    public DtPull2RefreshHeaderWithFourBall(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.dtpulltorefreshlayout_header, this);
        // Adds 16dp of vertical padding around the centered content.
        setPadding(0, ContextUtils.getDimensionPixelOffset(R.dimen.dp16), 0, ContextUtils.getDimensionPixelOffset(R.dimen.dp16));
        setGravity(Gravity.CENTER);
        mRing = (ImageView) findViewById(R.id.ptr_header_ring);
        mRingDrawable = new RingDrawable();
        // The ring is a background drawable, so its bounds follow the image view's size.
        mRing.setBackgroundDrawable(mRingDrawable);
        mFourBall = (ImageView) findViewById(R.id.ptr_header_four_ball);
        mFourBall.setBackgroundResource(R.drawable.dtpulltorefreshlayout_four_ball);
        mDingTalk = (ImageView) findViewById(R.id.ptr_header_logo);
        // The logo is an icon-font drawable built from a string resource and tinted with the theme
        // icon color.
        mDingTalk.setBackgroundDrawable(new DtIconFontDrawable(ContextUtils.getString(R.string.Folder),
                ContextUtils.getColor(R.color.ui_common_theme_icon_bg_color)));
        mHeaderText = (TextView) findViewById(R.id.ptr_header_text);
    }

    @Override
    public void setHeaderTextContent(HeaderTextContent content) {
        mHeaderTextContent = content;
    }

    @Override
    public View getView() {
        return this;
    }

    public void onUIReset(PtrFrameLayout frame) {
        // A finished refresh and an upcoming one both return to the same initial look.
        reset();
    }

    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        reset();
    }

    @Override
    public void reset() {
        // Cancelling leaves the image at whatever angle it had reached, which is why rotation is
        // set back to 0 below.
        if (mFourBallAnimator != null) {
            mFourBallAnimator.cancel();
            mFourBallAnimator = null;
        }

        if (mCompleteAnimator != null) {
            mCompleteAnimator.cancel();
            mCompleteAnimator = null;
        }
        // Restores the pulling look: an empty ring, an upright full-size four-ball, and the logo
        // hidden at scale 0.
        mRingDrawable.setProgress(0);
        mFourBall.setRotation(0);
        mFourBall.setScaleX(1);
        mFourBall.setScaleY(1);

        mDingTalk.setScaleX(0);
        mDingTalk.setScaleY(0);

        if (mHeaderTextContent != null) {
            HeaderTextContent.State state = HeaderTextContent.State.PULL;
            mHeaderTextContent.bindStateTextToView(mHeaderText, state);
        }
    }

    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The ring is cleared once loading starts, so only the spinning four-ball is visible.
        mRingDrawable.setProgress(0);
        // The null check keeps a second begin call without a reset from stacking another rotation.
        if (mFourBallAnimator == null) {
            mFourBallAnimator = ObjectAnimator.ofFloat(mFourBall, "rotation", 0, 360);
            mFourBallAnimator.setInterpolator(new LinearInterpolator());
            // Linear timing with one full turn per second, repeating until reset cancels it.
            mFourBallAnimator.setDuration(1000);
            mFourBallAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mFourBallAnimator.start();
        }
        if (mHeaderTextContent != null) {
            HeaderTextContent.State state = HeaderTextContent.State.LOADING;
            mHeaderTextContent.bindStateTextToView(mHeaderText, state);
        }
    }

    @Override
    public void onDtUIRefreshComplete() {
        // The animator is kept after it finishes and is only cleared by reset, so a repeated
        // complete call does not replay it.
        if (mCompleteAnimator == null) {
            mCompleteAnimator = ValueAnimator.ofFloat(0, 1);
            mCompleteAnimator.setInterpolator(new LinearInterpolator());
            mCompleteAnimator.setDuration(1000);
            mCompleteAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The linear interpolator makes the value run from 0 to 1 evenly over 1000ms.
                    // It is split into four 250ms phases: hold, shrink the four-ball, grow the
                    // logo, hold.
                    float percent = (float) animation.getAnimatedValue();

                    if (percent <= 0.25) {
                        mFourBall.setScaleX(1);
                        mFourBall.setScaleY(1);

                        mDingTalk.setScaleX(0);
                        mDingTalk.setScaleY(0);
                    } else if (percent <= 0.5) {
                        // For example, a percent of 0.375 gives 1 - 0.125 * 4 = 0.5, so the
                        // four-ball is at half size.
                        float scale = 1 - (percent - 0.25f) * 4;
                        mFourBall.setScaleX(scale);
                        mFourBall.setScaleY(scale);

                        mDingTalk.setScaleX(0);
                        mDingTalk.setScaleY(0);
                    } else if (percent <= 0.75) {
                        mFourBall.setScaleX(0);
                        mFourBall.setScaleY(0);

                        // For example, a percent of 0.625 gives 0.125 * 4 = 0.5, so the logo is at
                        // half size.
                        float scale = (percent - 0.5f) * 4;
                        mDingTalk.setScaleX(scale);
                        mDingTalk.setScaleY(scale);
                    } else {
                        mFourBall.setScaleX(0);
                        mFourBall.setScaleY(0);

                        mDingTalk.setScaleX(1);
                        mDingTalk.setScaleY(1);
                    }
                }
            });
            mCompleteAnimator.start();
        }

        if (mHeaderTextContent != null) {
            HeaderTextContent.State state = HeaderTextContent.State.COMPLETE;
            mHeaderTextContent.bindStateTextToView(mHeaderText, state);
        }
    }

    /**
     * Left empty because completion visuals are handled by onDtUIRefreshComplete.
     */
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Only the PREPARE status updates the ring and text. Other statuses leave them as they
        // were.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // setProgress keeps only the fractional part, so a pull past 100% (1.2, for example)
            // starts the ring again at 0.2.
            mRingDrawable.setProgress(ptrIndicator.getCurrentPercent());
            if (mHeaderTextContent != null) {
                HeaderTextContent.State state;
                // Shows RELEASE once the pull reaches the ratio at which releasing triggers a
                // refresh.
                if (ptrIndicator.getCurrentPercent() >= ptrIndicator.getRatioOfHeaderToHeightRefresh()) {
                    state = HeaderTextContent.State.RELEASE;
                } else {
                    state = HeaderTextContent.State.PULL;
                }
                mHeaderTextContent.bindStateTextToView(mHeaderText, state);
            }
        }
    }

    public ValueAnimator mCompleteAnimator;
    public ObjectAnimator mFourBallAnimator;

    /**
     * Draws a stroked arc whose start angle and sweep come from mProgress. Angle 90 is the bottom
     * of the circle, and angles run clockwise.
     */
    public static class RingDrawable extends Drawable {
        public float mProgress;
        public Paint mPaint;
        public int m6dp;
        public RectF mTempRect = new RectF();

        // angle to draw
        public static final float ARC_LENGTH = 3f / 4 * 360;
        public static final float RING_LENGTH = 360f;

        // global processing
        public static final float ANIM_LENGTH = RING_LENGTH + ARC_LENGTH;
        /**
         * ANIM_LENGTH is 630, so the arc grows until about 0.43, rotates at its full 270° until
         * about 0.57, then shrinks.
         */
        public static final float ANIM_STEP_1 = ARC_LENGTH / ANIM_LENGTH;
        public static final float ANIM_STEP_2 = RING_LENGTH / ANIM_LENGTH;

        public void setProgress(float progress) {
            // Keeps the fractional part, so an input of exactly 1 becomes 0 and draws a
            // zero-length arc.
            mProgress = progress % 1;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // The paint and stroke width are built lazily on the first draw.
            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setColor(ContextUtils.getColor(R.color.ui_common_level2_icon_bg_color));
                mPaint.setStyle(Paint.Style.STROKE);
                m6dp = ContextUtils.getDimensionPixelOffset(R.dimen.dp6);
                mPaint.setStrokeWidth(m6dp);
            }

            // The rect is inset by half the stroke width because the stroke is centered on the
            // path; without the inset its outer half would be clipped at the bounds.
            mTempRect.set(getBounds());
            mTempRect.left += m6dp/2;
            mTempRect.top += m6dp/2;
            mTempRect.right -= m6dp/2;
            mTempRect.bottom -= m6dp/2;
            if (mProgress < ANIM_STEP_1) {
                // Growing phase: at 0.2 the arc starts at the bottom and sweeps 0.2 * 630 = 126°.
                canvas.drawArc(mTempRect, 90, mProgress * ANIM_LENGTH, false, mPaint);
            } else if (mProgress < ANIM_STEP_2) {
                // Rotating phase: at 0.5 the start is 315 + 90 - 270 = 135° and the sweep stays
                // 270°.
                canvas.drawArc(mTempRect, mProgress * ANIM_LENGTH + 90 - ARC_LENGTH, ARC_LENGTH, false, mPaint);
            } else if (mProgress < 1) {
                // Shrinking phase: at 0.8 the start is 504 + 90 - 270 = 324° and the sweep is 360
                // - 234 = 126°. The sweep reaches 0 as progress nears 1.
                canvas.drawArc(mTempRect, mProgress * ANIM_LENGTH + 90 - ARC_LENGTH, RING_LENGTH - (mProgress * ANIM_LENGTH - ARC_LENGTH), false, mPaint);
            }
        }

        @Override
        public boolean onStateChange(int[] state) {
            // Returning true marks the drawable as changed on every state change.
            return true;
        }

        @Override
        public boolean isStateful() {
            return true;
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }
}
