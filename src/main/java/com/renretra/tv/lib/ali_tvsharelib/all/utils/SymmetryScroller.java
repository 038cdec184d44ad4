package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

/*
 * function note:
 * note:
 *   1. support positive and negative scroll
 */

/*
 * 滑动辅助器
 *
 */
public class SymmetryScroller {

    // 最大的percent：100000
    public static final int MAX_AMOUNT = 100000;

    // 当前的滑动percent：0.xxxxxx
    public float mCurScrollPercent;

    // 是否开启日志
    public boolean mEnableLog = true;
    // 另外指定的debug tag
    public String mDebugTag;
    // 正向滑动时间
    public int mPositiveDuration;
    // 负向滑动时间
    public int mNegativeDuration;
    // positive模式
    public boolean mIsPositive;
    // 双向Scroller
    public Scroller mScroller;

    // 强制终止
    public boolean mIsForceFinished;

    // 当滑动距离为0时 需要强制刷新(基于带加速动画的不可变时间，因滑动距离为0会被认为已完成，导致无法刷新)
    public boolean mForceUpdateForZeroOffset;

    // 最近一次computeScroll后是否需要刷新
    public boolean mNeedUpdate;

    /*
     * function note: ctor, the initial direction is set opposite so that
     * the first non-smooth scroll always takes effect
     * @param
     *   positiveDuration - IN, duration of a full positive scroll, > 0
     *   negativeDuration - IN, duration of a full negative scroll, > 0
     *   isNegative - IN, direction passed to the first startScroll
     * @return none
     * @exception null
     */
    public SymmetryScroller(
        final int positiveDuration,
        final int negativeDuration,
        final boolean isNegative) {
        AssertEx.logic(positiveDuration > 0);
        AssertEx.logic(negativeDuration > 0);

        mPositiveDuration = positiveDuration;
        mNegativeDuration = negativeDuration;
        // Set opposite to the direction passed below, so the early-return check in startScroll
        // cannot skip this first call.
        mIsPositive = !isNegative;

        // The flag is passed as startScroll's isPositive argument. Being non-smooth, this jumps
        // straight to the end position.
        startScroll(isNegative, false);
    }

    public SymmetryScroller(final int duration, final boolean isNegative) {
        this(duration, duration, isNegative);
    }

    /*
     * function note: 计算当前的进度（需要配合computeScroll去使用）
     * @param
     *   none
     * @return 当前的滑动percent
     * @exception null
     */
    public float computePercent() {
        return mCurScrollPercent;
    }

    /*
     * function note: 计算当前的状态，在需要刷新的时候会设置needUpdate的标志位
     * @param
     *   none
     * @return none
     * @exception null
     */
    public void computeScroll() {
        // Refresh when a forced finish is pending, while animating, or once after a zero-distance
        // scroll. The forced-finish flag is consumed here.
        boolean bNeedUpdate = false;

        if (null != mScroller) {
            if (mIsForceFinished) {
                mIsForceFinished = false;
                bNeedUpdate = true;
            } else if (!mScroller.isFinished()) {
                bNeedUpdate = true;
            } else {
                bNeedUpdate = mForceUpdateForZeroOffset;
            }
        }
        // The zero-offset refresh lasts for one call only.
        mForceUpdateForZeroOffset = false;

        if (bNeedUpdate) {
            mScroller.computeScrollOffset();
            // currX runs 0..MAX_AMOUNT, so 50000 gives 0.5.
            mCurScrollPercent = (float)mScroller.getCurrX() / (float)MAX_AMOUNT;
        }

        mNeedUpdate = bNeedUpdate;
    }

    /*
     * function note: 开启日志
     * @param
     *   bEnable - IN, 是否开启
     * @return this
     * @exception null
     */
    public SymmetryScroller enableLog(final boolean bEnable) {
        mEnableLog = bEnable;
        return this;
    }

    /*
     * function note: 强制滑动终止
     * @param
     *   none
     * @return none
     * @exception null
     */
    public void forceFinished() {
        if (null != mScroller) {
            mScroller.abortAnimation();
            mIsForceFinished = true;
        }
    }

    /*
     * function note: 是否滑动完成
     * @param
     *   none
     * @return true: 已完成
     * @exception null
     */
    public boolean isFinished() {
        // mScroller is always set once the constructor has run, since its startScroll call never
        // returns early.
        return mScroller.isFinished();
    }

    /*
     * function note: 是否是正向移动
     * @param
     *   none
     * @return true: 正向
     * @exception null
     */
    public boolean isPositive() {
        return mIsPositive;
    }

    /*
     * function note: 是否需要更新刷新
     * @param
     *   none
     * @return true: 需要刷新
     * @exception null
     */
    public boolean needUpdate() {
        return mNeedUpdate;
    }

    /*
     * function note: 设置debug信息的tag
     * @param
     *   debugTag - IN, not empty
     * @return this
     * @exception null
     */
    public SymmetryScroller setDebugTag(final String debugTag) {
        AssertEx.logic(StrUtil.isValidStr(debugTag));
        mDebugTag = debugTag;
        return this;
    }

    // function note: 开始滑动（使用默认的差值器）
    public void startScroll(final boolean isPositive, final boolean isSmooth) {
        startScroll(isPositive, isSmooth, isPositive ? new DecelerateInterpolator(): new AccelerateInterpolator());
    }

    // function note: 开始滑动 （使用自定义的差值器）
    public void startScroll(final boolean isPositive, final boolean isSmooth, final Interpolator scrollInterpolator) {
        // Same direction as now: the running animation continues untouched.
        if (mIsPositive == isPositive) {
            return;
        }

        mIsForceFinished = false;

        int startX = 0;
        // Reversing mid-flight starts from the current position instead of jumping to an end.
        if ((mScroller != null) && (!mScroller.isFinished())) {
            startX = mScroller.getCurrX();
        } else if (!isPositive) {
            startX = MAX_AMOUNT;
        }
        // Positive always ends at MAX_AMOUNT, negative always at 0.
        int scrollX = isPositive ? MAX_AMOUNT - startX : -startX;

        int duration = isPositive ? mPositiveDuration : mNegativeDuration;
        // Duration scales with the remaining distance: with a 1000 ms negative duration, reversing
        // at 30000 gives 300 ms.
        duration = Math.round((float)duration * Math.abs(scrollX) / MAX_AMOUNT);

        mIsPositive = isPositive;
        // A new Scroller is built on each direction change so the given interpolator applies.
        mScroller = new Scroller(SharelibCtx.ctx(), scrollInterpolator);
        mScroller.startScroll(startX, 0, scrollX, 0, duration);
        mScroller.computeScrollOffset();


        if (mEnableLog && LogEx.need(LogExDef.LogLvl.INFO)) {
            LogEx.i(
                tag(),
                "positive: " + mIsPositive + ", smoothly: " + isSmooth
                    + ", start: " + startX + ", offset: " + scrollX
                    + ", duration: " + duration
                    + ", finished: " + mScroller.isFinished());
        }

        // With zero distance the Scroller reports finished at once, so this flag forces one more
        // refresh in computeScroll.
        if ((0 == scrollX)) {
            mForceUpdateForZeroOffset = true;
        }

        // abortAnimation puts currX at the final position, and the forced flag makes the next
        // computeScroll publish it.
        if (!isSmooth) {
            forceFinished();
        }
    }

    /*
     * function note: debug tag output
     * @param
     *   none
     * @return tag for log output
     * @exception null
     */
    public final String tag() {
        return LogEx.tag(this, mDebugTag);
    }

}
