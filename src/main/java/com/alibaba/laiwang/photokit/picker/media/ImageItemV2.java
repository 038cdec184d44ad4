/*
 * Holds one picked image or video like ImageItem, but identified by a numeric media id instead of
 * its path. It also keeps an added date, which backs up the taken date. Selection flag, index and
 * time change through updateChecked, setSelected, reset, decIndex and updateSelected. The first
 * four notify the listener after casting it to ImageItemV2StateHandler. Thumbnail getters fall
 * back from the synchronous thumbnail to the cache, the original file or the async path. Setters
 * for date, size and duration let a loader fill these fields in after construction.
 */
package com.alibaba.laiwang.photokit.picker.media;

import android.text.TextUtils;

import com.alibaba.laiwang.photokit.picker.drag.DragSwipeCallback;

import java.io.File;
import java.io.Serializable;

import unnamed.ImageItemV2StateHandler;
import unnamed.ThumbnailCache;

public class ImageItemV2 implements Serializable, DragSwipeCallback.Selectable {

    public static final int IMAGE = 0;
    public static final int VIDEO = 1;

    private int mType;

    private String mAsyncLoadThumbnailPath;
    private String mContentPath;  //图片、视频的原图路径
    private String mThumbnailPath; //图片、视频的缩略图路径

    private long mContentSize;//图片、视频的原图大小
    private long mDate;//拍摄日期
    /**
     * Used by getDate whenever the taken date is not positive.
     */
    private long mAddedDate;
    private long mDuration;//视频的时长，图片没有时长定义

    /**
     * Must also be an ImageItemV2StateHandler, because each notification casts to that type.
     */
    private ItemStateListenerV2 mItemStateChangedListener;

    private boolean mSelected;
    private int mSelectedIndex;

    private long mSelectedTime;
    /**
     * The sole identity of the item: equals and hashCode read only this id.
     */
    private long mOrigId;

    public ImageItemV2(long originId, int type, String originalPath, String thumbnailPath, long size, long date, long addedDate) {
        // Images pass duration 0.
        this(originId, type, originalPath, thumbnailPath, size, date, addedDate,0);
    }

    public ImageItemV2(long originId, int type, String originalPath, String thumbnailPath, long size, long date,
                       long addedDate, long duration) {
        mOrigId = originId;
        mType = type;
        mContentPath = originalPath;
        mThumbnailPath = thumbnailPath;
        mContentSize = size;
        mDate = date;
        mDuration = duration;
        mAddedDate = addedDate;
    }

    /**
     * Points content and thumbnail at one file, so thumbnail lookups return it directly.
     */
    public void setImage(String path) {
        mContentPath = path;
        mThumbnailPath = path;
    }

    public void setAsyncThumbnailPath(String path) {
        mAsyncLoadThumbnailPath = path;
    }

    public void setOnItemStateChangedListener(ItemStateListenerV2 listener) {
        mItemStateChangedListener = listener;
    }

    public void updateChecked(boolean isCheck) {
        // Leaves index and time untouched.
        mSelected = isCheck;
        if (mItemStateChangedListener != null) {
            ((ImageItemV2StateHandler) mItemStateChangedListener).onItemStateChanged(this, isCheck);
        }
    }

    @Override
    public void updateSelected(int itemIndex) {
        // Index updates are ignored while unselected.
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
            // Only videos consult the cache, keyed by the async path; images without a thumbnail
            // get null here.
            return ThumbnailCache.getInstance().getThumbnailPath(mAsyncLoadThumbnailPath);
        } else {
            return null;
        }
    }

    public String getShowThumbnailUrl() {
        String thumbnailUrl = getThumbnailPath();
        // 1.1、图片系统没有缩略图的时候，用原图缩略来替代
        if (TextUtils.isEmpty(thumbnailUrl) && getType() == IMAGE) {
            // An image with no thumbnail is shown from its original file.
            thumbnailUrl = getContentPath();
        }

        if (TextUtils.isEmpty(thumbnailUrl) && getType() == VIDEO) {
            thumbnailUrl = getAsyncThumbnailPath();
        }
        return thumbnailUrl;
    }

    // 优先从缩略图中加载图片
    public String getShowThumbnailUrlForAdapter() {
        String thumbUrl;
        if (getType() == VIDEO) {
            // Videos bypass the cache here, using the synchronous thumbnail or else the raw async
            // path.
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
        // Zero means unknown, so the size is read from the file and kept once it exists. A missing
        // file leaves 0, and the read is repeated on the next call.
        if (mContentSize == 0) {
            File file = new File(mContentPath);
            if (file.exists()) {
                mContentSize = file.length();
            }
        }

        return mContentSize;
    }

    public long getDate() {
        // Example: mDate 0 and mAddedDate 1500 give 1500; any positive mDate wins.
        return mDate > 0 ? mDate : mAddedDate;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean mSelected, long time) {
        this.mSelected = mSelected;
        this.mSelectedTime = time;
        if (mItemStateChangedListener != null) {
            ((ImageItemV2StateHandler) mItemStateChangedListener).onItemStateChanged(this, this.mSelected);
        }
    }

    public void reset() {
        this.mSelected = false;
        // -1 marks no position in the selection order.
        this.mSelectedIndex = -1;
        this.mSelectedTime = 0;
        if (mItemStateChangedListener != null) {
            ((ImageItemV2StateHandler) mItemStateChangedListener).onItemStateChanged(this, this.mSelected);
        }
    }

    public void decIndex() {
        if (!mSelected) {
            return;
        }
        // Shifts the item down one slot; passing below 0 clears the selection and tells the
        // listener.
        mSelectedIndex--;
        if (mSelectedIndex < 0) {
            mSelected = false;
            if (mItemStateChangedListener != null) {
                ((ImageItemV2StateHandler) mItemStateChangedListener).onItemStateChanged(this, this.mSelected);
            }
        }
    }

    public int getSelectedIndex() {
        // Unselected items report -1 whatever the stored index.
        return mSelected ? mSelectedIndex : -1;
    }

    public long getSelectedTime() {
        return this.mSelectedTime;
    }

    public long getAddedDate() {
        return mAddedDate;
    }

    public void setAddedDate(long mAddedDate) {
        this.mAddedDate = mAddedDate;
    }

    public void setContentPath(String mContentPath) {
        this.mContentPath = mContentPath;
    }

    public void setThumbnailPath(String mThumbnailPath) {
        this.mThumbnailPath = mThumbnailPath;
    }

    public long getOrigId() {
        return mOrigId;
    }

    public void setDate(long date) {
        mDate = date;
    }

    /**
     * Setting 0 makes getContentSize read the file length again.
     */
    public void setContentSize(long size) {
        mContentSize = size;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }


    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(!(obj instanceof ImageItemV2)) {
            return false;
        }
        ImageItemV2 im = (ImageItemV2) obj;
        // Two items with different paths but the same id are equal, and items with the same path
        // but different ids are not.
        if(this.mOrigId == im.mOrigId) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of the id, so equal ids always hash alike, as equals requires.
        return String.valueOf(mOrigId).hashCode();
    }


    /**
     * Declares no methods; callbacks go through the cast to ImageItemV2StateHandler.
     */
    public interface ItemStateListenerV2 {
    }
}
