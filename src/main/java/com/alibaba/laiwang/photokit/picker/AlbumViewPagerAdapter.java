/*
 * Supplies ImageItem entries to the album pager as MediaPageView pages and resets the zoom of the
 * page being left. instantiateItem takes a view from recycledViews or builds one, then loads
 * either the content path (type 0) or a thumbnail with a play button (type 1). It tags the view
 * with its position and stores it in pageViews. destroyItem detaches the view, clears its click
 * listener, hides its progress bar and returns it to recycledViews. onPageSelected uses pageViews
 * and currentPosition to zoom the previous page back out. saveState returns null and restoreState
 * keeps nothing, so no page state is saved when the pager saves its state.
 */
package com.alibaba.laiwang.photokit.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.laiwang.photokit.graphics.imagezoom.ImageViewTouchBase;
import com.alibaba.laiwang.photokit.picker.media.ImageItem;

import java.util.LinkedList;
import java.util.List;

import unnamed.MediaPageView;

public class AlbumViewPagerAdapter extends PagerAdapter implements AlbumPhotoViewPager.OnPageSelectedListener {
    public Activity activity;
    public ItemClickListener clickCallback;
    /**
     * May be null; getCount then reports zero pages.
     */
    public List<? extends ImageItem> items;
    public ImageMagician imageMagician;
    public int currentPosition;
    /**
     * Pool of detached page views: instantiateItem takes from the head and destroyItem appends to
     * the tail.
     */
    public List<MediaPageView> recycledViews = new LinkedList<>();
    /**
     * Live pages keyed by position, used to reach the page being left when a new page is selected.
     */
    public SparseArray<MediaPageView> pageViews;
    /**
     * Walks up the parent chain from the clicked view to the enclosing MediaPageView, so a click
     * on an inner child is matched to its page.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            View pageView = view;
            while (true) {
                if (pageView == null || (pageView instanceof MediaPageView)) {
                    break;
                }
                pageView = (View) pageView.getParent();
            }
            // Does nothing if no MediaPageView encloses the view or no callback is set.
            if (pageView != null && AlbumViewPagerAdapter.this.clickCallback != null) {
                try {
                    // Reads the page position from its tag
                    ((Integer) pageView.getTag()).intValue();
                } catch (Exception e) {
                    // A missing or non-Integer tag is caught and printed rather than thrown.
                    e.printStackTrace();
                }
            }
        }
    };

    public interface ItemClickListener {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void finishUpdate(View container) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Parcelable saveState() {
        return null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void startUpdate(View container) {
    }

    public AlbumViewPagerAdapter(Activity activity, List<? extends ImageItem> items, ImageMagician imageMagician) {
        this.activity = activity;
        this.items = items;
        this.imageMagician = imageMagician;
        this.pageViews = new SparseArray<>();
        // -1 means no page has been selected yet; onPageSelected then skips the zoom reset.
        this.currentPosition = -1;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object) {
        MediaPageView mediaPageView = (MediaPageView) object;
        container.removeView(mediaPageView);
        ((MediaPageView) object).setOnClickListener(null);
        ProgressBar progressBar = mediaPageView.progressBar;
        if (progressBar != null) {
            // A reused page starts with its progress bar hidden.
            progressBar.setVisibility(View.GONE);
        }
        this.pageViews.remove(position);
        // The view is kept for reuse instead of being discarded.
        this.recycledViews.add((MediaPageView) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        List<? extends ImageItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object object) {
        // Every notifyDataSetChanged rebuilds all live pages.
        return PagerAdapter.POSITION_NONE;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, final int position) {
        MediaPageView mediaPageView;
        // Reuses the oldest pooled view first; remove(0) on a LinkedList does not shift elements.
        if (this.recycledViews.size() > 0) {
            mediaPageView = this.recycledViews.remove(0);
        } else {
            mediaPageView = new MediaPageView(this.activity, this.imageMagician);
        }
        List<? extends ImageItem> list = this.items;
        // A null or empty list yields a blank page instead of an index error.
        if (list != null && list.size() > 0) {
            final ImageItem imageItem = this.items.get(position);
            // Type 0 loads the full content path with the play button hidden. Type 1 loads the
            // thumbnail URL and shows a play button that opens the video.
            if (imageItem.getType() == 0) {
                mediaPageView.loadImage(imageItem.getContentPath());
                mediaPageView.getVideoPlayButton().setVisibility(View.GONE);
            } else if (imageItem.getType() == 1) {
                mediaPageView.loadImage(imageItem.getShowThumbnailUrl());
                mediaPageView.getVideoPlayButton().setVisibility(View.VISIBLE);
                // The anonymous listener captures this imageItem, so the button plays the item
                // this page was built for.
                mediaPageView.getVideoPlayButton().setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public void onClick(View v) {
                        String contentPath = imageItem.getContentPath();
                        if (TextUtils.isEmpty(contentPath)) {
                            return;
                        }
                        String contentUrl = "file://" + contentPath;
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(contentUrl), "video/*");
                        Activity activity = AlbumViewPagerAdapter.this.activity;
                        try {
                            // file:// URIs are rejected by the default policy from API 24 on
                            boolean relaxStrictMode = Build.VERSION.SDK_INT >= 24;
                            // Saved first so the finally block can restore the policy even if
                            // startActivity throws.
                            StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
                            if (relaxStrictMode) {
                                StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
                            }
                            try {
                                activity.startActivity(intent);
                            } finally {
                                if (relaxStrictMode) {
                                    StrictMode.setVmPolicy(vmPolicy);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        // Index 0 puts the new page first in the container's child order.
        container.addView(mediaPageView, 0);
        // The tag carries the position that clickListener reads back.
        mediaPageView.setTag(Integer.valueOf(position));
        ItemClickListener itemClickListener = this.clickCallback;
        // The page listener is attached only if a callback was set before this page was built.
        if (itemClickListener != null) {
            mediaPageView.setOnClickListener(this.clickListener);
        }
        // Replaces any earlier view stored at this position.
        this.pageViews.put(position, mediaPageView);
        return mediaPageView;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so View's identity equality matches it.
        return view.equals(object);
    }

    @Override // com.alibaba.laiwang.photokit.picker.AlbumPhotoViewPager.OnPageSelectedListener
    public void onPageSelected(int position) {
        // Moving from page 2 to page 3 zooms page 2 back to its minimum zoom, passing 50.0f as the
        // second argument to zoomTo, and then records 3. On the first call, currentPosition is -1,
        // so only the new position is stored.
        int i = this.currentPosition;
        if (i >= 0) {
            MediaPageView mediaPageView = this.pageViews.get(i);
            // The old page may already have been destroyed and removed from pageViews, in which
            // case no zoom happens.
            if (mediaPageView != null && mediaPageView.imageView != null) {
                ImageViewTouchBase imageView = mediaPageView.imageView;
                imageView.zoomTo(imageView.getMinZoom(), 50.0f);
            }
            this.currentPosition = position;
            return;
        }
        this.currentPosition = position;
    }
}
