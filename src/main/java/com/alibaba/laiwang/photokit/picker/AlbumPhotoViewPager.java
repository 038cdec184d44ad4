/*
 * A ViewPager for full-screen album photos that lets a zoomed image keep horizontal drags before
 * the pager turns the page. Both constructors turn off overscroll, seed currentPosition from the
 * current item and attach a PageChangeListener built on this pager. ViewPager calls canScroll to
 * ask whether a child can scroll by dx. MediaPageView children answer from their ImageViewTouch
 * scale and pan bounds, and other views fall back to the default check.
 */
package com.alibaba.laiwang.photokit.picker;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.laiwang.photokit.graphics.imagezoom.ImageViewTouch;

import unnamed.MediaPageView;
import unnamed.PageChangeListener;

public class AlbumPhotoViewPager extends ViewPager {
    public int currentPosition;
    public OnPageSelectedListener pageSelectedListener;
    public OnPageScrollListener pageScrollListener;

    public interface OnPageScrollListener {
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int i);
    }

    public AlbumPhotoViewPager(Context context) {
        super(context);
        // No edge glow shows past the first or last page.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.currentPosition = getCurrentItem();
        // setOnPageChangeListener holds a single listener, so a later call to it on this pager
        // would replace this one.
        setOnPageChangeListener(new PageChangeListener(this));
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    public void setOnPageScrollListener(OnPageScrollListener listener) {
        this.pageScrollListener = listener;
    }

    public AlbumPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.currentPosition = getCurrentItem();
        setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override // androidx.viewpager.widget.ViewPager
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof MediaPageView) {
            MediaPageView mediaPageView = (MediaPageView) v;
            // An absent or non-visible image view reports no scroll, so the pager takes the swipe.
            if (mediaPageView.imageView != null && mediaPageView.imageView.getVisibility() == View.VISIBLE) {
                ImageViewTouch imageViewTouch = mediaPageView.imageView;
                RectF bitmapRect = imageViewTouch.getBitmapRect();
                if (bitmapRect == null) {
                    // With no bitmap bounds there is nothing to pan, so the drag turns the page.
                    return false;
                }
                // Refreshes scrollRect from the current bitmap bounds before the comparison below
                // reads it.
                imageViewTouch.updateScrollRect(bitmapRect, imageViewTouch.scrollRect);
                Rect imageViewRect = new Rect();
                imageViewTouch.getGlobalVisibleRect(imageViewRect);
                // At scale 1 or below the image is not zoomed in, so every drag turns the page.
                if (imageViewTouch.getScale() <= 1.0f) {
                    return false;
                }
                // A zoomed image keeps the swipe while it can still be panned in that direction
                return dx < 0 ? Math.abs(bitmapRect.right - imageViewRect.right + imageViewRect.left) > 1.0f : Math.abs(bitmapRect.left - imageViewTouch.scrollRect.left) > 1.0f;
            }
            return false;
        }
        // Children that are not media pages use ViewPager's own check.
        return super.canScroll(v, checkV, dx, x, y);
    }
}
