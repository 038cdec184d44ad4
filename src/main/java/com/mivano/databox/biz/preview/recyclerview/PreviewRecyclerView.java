/*
 * Paging RecyclerView that keeps horizontal scroll offsets in pixels and turns them into page
 * indexes by dividing by its own width. The constructor attaches a page scroll listener and a page
 * fling listener built on this view. dispatchTouchEvent copies currentOffset into startOffset on
 * the first event of each gesture, so startPageIndexOf reports the page where the current or last
 * touch began; this class reads currentOffset but never writes it.
 */
package com.mivano.databox.biz.preview.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PageFlingListener;
import unnamed.PageScrollListener;

public class PreviewRecyclerView extends RecyclerView {

    public int startOffset = 0;
    public int currentOffset = 0;

    public PageChangeListener pageChangeListener;

    public ValueAnimator scrollAnimator;

    public boolean touchIdle = true;

    public OnFlingListener flingListener;

    public PreviewRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PreviewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Both listeners receive this view, and the fling listener is kept in flingListener.
        final OnScrollListener scrollListener = new PageScrollListener(this);
        flingListener = new PageFlingListener(this);

        addOnScrollListener(scrollListener);
        setOnFlingListener(flingListener);
    }

    /**
     * 供外部读取触摸开始时所在的页
     */
    public static int startPageIndexOf(PreviewRecyclerView view) {
        return view.getStartPageIndex();
    }

    /**
     * Returns 0 before layout, when width is 0, which also avoids dividing by zero; with width
     * 1080, a startOffset of 2160 gives page 2 and 2000 gives page 1, since integer division
     * rounds down.
     */
    private int getStartPageIndex() {
        if (getWidth() <= 0) {
            return 0;
        }
        return startOffset / getWidth();
    }

    private int getOffsetPageIndex() {
        if (getWidth() <= 0) {
            return 0;
        }
        return currentOffset / getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touchIdle is true only between gestures, so the snapshot is taken once per gesture; UP
        // or CANCEL re-arms it after that event is still dispatched.
        if (touchIdle) {
            touchIdle = false;
            startOffset = currentOffset;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            touchIdle = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnPageChangeListener(final PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public interface PageChangeListener {
    }
}
