/*
 * A PtrFrameLayout configured with fixed pull resistance, refresh ratio and close durations, plus
 * one pluggable IPull2RefreshHeadView. The header is both the layout's header view and a
 * registered UI handler, so position and refresh callbacks reach it directly. setHeader swaps the
 * handler registration along with the view. dtStyleRefreshComplete first lets the header show its
 * completion look and then posts refreshComplete after a delay. onDetachedFromWindow cancels that
 * pending callback and resets the header. HeaderTextContent maps each header state to a
 * caller-supplied string and writes it to a TextView only when the text actually changes.
 */
package com.alibaba.android.dingtalkui.ptr;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 刷新控件
 */
public class DtPullToRefreshLayout extends PtrFrameLayout {

    /**
     * Stays null until setDefaultHeader or setHeader runs. setHeaderTextContent,
     * dtStyleRefreshComplete and onDetachedFromWindow skip the header while it is null.
     */
    public IPull2RefreshHeadView mHeader;

    public DtPullToRefreshLayout(Context context) {
        this(context, null);
    }

    public DtPullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtPullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        // 阻尼系数，值越大，相同下滑距离下的滑动高度越小
        setResistance(1.7f);

        // 只有超过 header view 高度乘以该系数的距离才触发刷新
        setRatioOfHeaderHeightToRefresh(1.2f);

        // 不限制最短刷新时间
        setLoadingMinTime(0);

        // 回弹和收回 header view 的动画时长
        setDurationToClose(500);
        setDurationToCloseHeader(500);

        // Keeps the header visible for as long as the refresh is running, instead of letting it
        // slide away when the user releases.
        setKeepHeaderWhenRefresh(true);
    }

    /**
     * 设置默认的 header view
     */
    public void setDefaultHeader() {
        // Creates a new header on each call. This method does not remove the handler of any header
        // that was set earlier.
        mHeader = new DtPull2RefreshHeaderWithFourBall(getContext());
        setHeaderView(mHeader.getView());
        addPtrUIHandler(mHeader);
    }

    public void setHeader(IPull2RefreshHeadView header) {
        if(header != null) {
            // Unregisters the old header before the new one is registered, so the old header stops
            // getting callbacks. A null argument leaves the current header in place.
            removePtrUIHandler(mHeader);
            mHeader = header;
            setHeaderView(mHeader.getView());
            addPtrUIHandler(mHeader);
        }
    }

    /**
     * 设置 header 的文字显示
     */
    public void setHeaderTextContent(HeaderTextContent content) {
        if(mHeader != null) {
            mHeader.setHeaderTextContent(content);
        }
    }

    /**
     * Held in a field so that onDetachedFromWindow can remove exactly this posted instance.
     */
    public Runnable mRefreshCompleteDelayCallback = new Runnable() {
        @Override
        public void run() {
            refreshComplete();
        }
    };

    /**
     * 界面刷新完成的样式
     * 延迟 1000ms 后完成刷新
     * @see #dtStyleRefreshComplete(long)
     */
    public void dtStyleRefreshComplete() {
        if(mHeader != null) {
            mHeader.onDtUIRefreshComplete();
        }
        // Each call posts the callback again, so calling twice before the delay runs makes
        // refreshComplete run twice.
        postDelayed(mRefreshCompleteDelayCallback, 1000);
    }

    /**
     * 界面刷新完成的样式
     * @param delayMillis 延迟完成刷新的时长
     */
    public void dtStyleRefreshComplete(long delayMillis) {
        if(mHeader != null) {
            mHeader.onDtUIRefreshComplete();
        }
        postDelayed(mRefreshCompleteDelayCallback, delayMillis);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mHeader != null) {
            mHeader.reset();
        }
        // Removes a pending delayed completion so that refreshComplete does not run on a detached
        // view.
        removeCallbacks(mRefreshCompleteDelayCallback);
    }

    /**
     * header view 的文字显示内容定义
     */
    public static class HeaderTextContent {
        public String pullText;
        public String releaseText;
        public String loadingText;
        public String completeText;

        public enum State {
            PULL, RELEASE, LOADING, COMPLETE;
        }

        /**
         * Any of the four strings may be null when the caller has not set it. The default branch
         * returns an empty string for a state outside the four listed.
         */
        public String getText(State state) {
            switch (state) {
                case PULL: {
                    return pullText;
                }
                case RELEASE: {
                    return releaseText;
                }
                case LOADING: {
                    return loadingText;
                }
                case COMPLETE: {
                    return completeText;
                }
                default: {
                    return "";
                }
            }
        }

        public void bindStateTextToView(TextView textView, State state) {
            if(textView == null) {
                return;
            }
            String text = getText(state);
            //避免setText操作，导致UI重新走requestLayout，进行measure和layout操作
            if(!TextUtils.equals(text, textView.getText())) {
                textView.setText(text);
            }
        }
    }

}
