/*
 * Describes one picked image or video: its content and thumbnail paths, size, date, duration and
 * selection state. The selection fields (flag, index, time) change through updateChecked,
 * setSelected, reset, decIndex and updateSelected. The first four notify the listener by casting
 * it to ImageItemStateHandler. Thumbnail getters fall back in a fixed order, from a synchronous
 * thumbnail to the cache, the original file or the async path. Equality and hash use only the
 * content path, so items sharing a path are duplicates in sets and maps.
 */
package com.alibaba.laiwang.photokit.picker.media;

import android.text.TextUtils;

import com.alibaba.laiwang.photokit.picker.drag.DragSwipeCallback;

import java.io.File;
import java.io.Serializable;

import unnamed.ImageItemStateHandler;
import unnamed.ThumbnailCache;

public class ImageItem implements Serializable, DragSwipeCallback.Selectable {

    public static final int IMAGE = 0;
    public static final int VIDEO = 1;

    private int mType;

    /**
     * Serves as the ThumbnailCache lookup key for videos and as the last-resort display path for
     * them.
     */
    private String mAsyncLoadThumbnailPath;
    private String mContentPath;  //图片、视频的原图路径
    private String mThumbnailPath; //图片、视频的缩略图路径

    private long mContentSize;//图片、视频的原图大小
    private long mDate;//拍摄日期
    private long mDuration;//视频的时长，图片没有时长定义

    /**
     * Any listener set here must also be an ImageItemStateHandler, since every notification casts
     * to it.
     */
    private ItemStateListener mItemStateChangedListener;

    private boolean mSelected;
    /**
     * Only meaningful while selected; getSelectedIndex reports -1 otherwise.
     */
    private int mSelectedIndex;

    private long mSelectedTime;

    public ImageItem(int type, String originalPath, String thumbnailPath, long size, long date) {
        this(type, originalPath, thumbnailPath, size, date, 0);
    }

    public ImageItem(int type, String originalPath, String thumbnailPath, long size, long date, long duration) {
        mType = type;
        mContentPath = originalPath;
        mThumbnailPath = thumbnailPath;
        mContentSize = size;
        mDate = date;
        mDuration = duration;
    }

    /**
     * Uses the same file for both content and thumbnail, so later thumbnail lookups return this
     * path.
     */
    public void setImage(String path) {
        mContentPath = path;
        mThumbnailPath = path;
    }

    public void setAsyncThumbnailPath(String path) {
        mAsyncLoadThumbnailPath = path;
    }

    public void setOnItemStateChangedListener(ItemStateListener listener) {
        mItemStateChangedListener = listener;
    }

    public void updateChecked(boolean isCheck) {
        // Changes only the flag; index and time keep their previous values.
        mSelected = isCheck;
        if (mItemStateChangedListener != null) {
            ((ImageItemStateHandler) mItemStateChangedListener).onItemStateChanged(this, isCheck);
        }
    }

    @Override
    public void updateSelected(int itemIndex) {
        // Unselected items ignore index updates, so their stale index is never reported.
        if (!isSelected()) {
            return;
        }
        mSelectedIndex = itemIndex;
    }

    public boolean isImage() {
        return mType == IMAGE;
    }

    public boolean isVideo() {
        return mType == VIDEO;
    }

    public int getType() {
        return mType;
    }

    public String getContentPath() {
        return mContentPath;
    }

    public String getAsyncThumbnailPath() {
        return mAsyncLoadThumbnailPath;
    }

    public String getThumbnailPath() {
        if (!TextUtils.isEmpty(mThumbnailPath)) {// 第一优先查询是否有同步的缩略图地址
            return mThumbnailPath;
        } else if (mType == VIDEO) {//第二优先级：视频查询异步加载的缩略图
            // A video without a synchronous thumbnail asks the cache; the result may still be
            // empty, which callers handle.
            return ThumbnailCache.getInstance().getThumbnailPath(mAsyncLoadThumbnailPath);
        } else {
            return null;
        }
    }

    public String getShowThumbnailUrl() {
        String thumbnailUrl = getThumbnailPath();
        // 1.1、图片系统没有缩略图的时候，用原图缩略来替代
        if (TextUtils.isEmpty(thumbnailUrl) && getType() == IMAGE) {
            thumbnailUrl = getContentPath();
        }

        // Videos whose cache lookup gave nothing fall back to the raw async path itself.
        if (TextUtils.isEmpty(thumbnailUrl) && getType() == VIDEO) {
            thumbnailUrl = getAsyncThumbnailPath();
        }
        return thumbnailUrl;
    }

    // 优先从缩略图中加载图片
    public String getShowThumbnailUrlForAdapter() {
        String thumbUrl;
        // The adapter path skips the cache lookup for videos and uses the synchronous thumbnail or
        // the raw async path directly.
        if (getType() == VIDEO) {
            thumbUrl = !TextUtils.isEmpty(mThumbnailPath) ? mThumbnailPath : getAsyncThumbnailPath();
        } else {
            thumbUrl = getShowThumbnailUrl();
        }
        return thumbUrl;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getContentSize() {
        // A size of 0 is treated as unknown and read lazily from the file. If the file is missing
        // it stays 0 and is retried on the next call, so mContentPath must be non-null here.
        if (mContentSize == 0) {
            File file = new File(mContentPath);
            if (file.exists()) {
                mContentSize = file.length();
            }
        }
        return mContentSize;
    }

    public long getDate() {
        return mDate;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean mSelected, long time) {
        this.mSelected = mSelected;
        this.mSelectedTime = time;
        if (mItemStateChangedListener != null) {
            ((ImageItemStateHandler) mItemStateChangedListener).onItemStateChanged(this, this.mSelected);
        }
    }

    public void reset() {
        this.mSelected = false;
        // The index becomes -1 so that the item carries no leftover position.
        this.mSelectedIndex = -1;
        this.mSelectedTime = 0;
        if (mItemStateChangedListener != null) {
            ((ImageItemStateHandler) mItemStateChangedListener).onItemStateChanged(this, this.mSelected);
        }
    }

    public void decIndex() {
        if (!mSelected) {
            return;
        }
        // Moves the item one slot down after an earlier selection is removed. Example: index 0
        // becomes -1, which drops the selection and notifies the listener.
        mSelectedIndex--;
        if (mSelectedIndex < 0) {
            mSelected = false;
            if (mItemStateChangedListener != null) {
                ((ImageItemStateHandler) mItemStateChangedListener).onItemStateChanged(this, this.mSelected);
            }
        }
    }

    public int getSelectedIndex() {
        return mSelected?mSelectedIndex:-1;
    }

    public long getSelectedTime() {
        return this.mSelectedTime;
    }

    public void setContentPath(String mContentPath) {
        this.mContentPath = mContentPath;
    }

    public void setThumbnailPath(String mThumbnailPath) {
        this.mThumbnailPath = mThumbnailPath;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof ImageItem)) {
            return false;
        }
        ImageItem im = (ImageItem) obj;
        // TextUtils.equals treats two null paths as equal, so items with no path all match each
        // other.
        if(TextUtils.equals(this.mContentPath, im.mContentPath)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null or empty path hashes to 0, consistent with equals for null paths.
        if(!TextUtils.isEmpty(mContentPath)) {
            return mContentPath.hashCode();
        } else {
            return 0;
        }
    }


    /**
     * Declares no methods; notifications reach the listener only through the cast to
     * ImageItemStateHandler.
     */
    public interface ItemStateListener {
    }
}
