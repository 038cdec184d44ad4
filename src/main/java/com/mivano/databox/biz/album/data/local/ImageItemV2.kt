/*
 * Holds one media entry's paths, size, timestamps and selection state, and origId alone decides
 * equality and hash code. Timestamps fall back in a chain: takenDate uses date when unset, and
 * date uses addedDate when unset. Selection changes go through setSelected, updateChecked or
 * reset, and each of them notifies the registered listener with the new state. The thumbnail
 * getters return the first non-empty stored path that fits the media type.
 */
package com.mivano.databox.biz.album.data.local

import android.text.TextUtils
import java.io.File
import java.io.Serializable

class ImageItemV2(
    val origId: Long,
    val type: Int,
    var contentPath: String,
    var thumbnailPath: String?,
    private var mContentSize: Long,
    date: Long,
    addedDate: Long,
    var duration: Long,
    takenDate: Long
) : Serializable{

    /**
     * date and addedDate are multiplied by 1000 when the item is built, but takenDate is kept as
     * given. For example, date 0, addedDate 7 and takenDate 0 make date return 7000, and takenDate
     * then also returns 7000.
     */
    private var mDate: Long = date * 1000
    var addedDate: Long = addedDate * 1000
    private var mTakenDate: Long = takenDate
    var isSelected: Boolean = false
        private set
    private var mSelectedIndex = 0
    var selectedTime: Long = 0
        private set
    private var mItemStateChangedListener: ItemStateChangedListener? = null
    var asyncThumbnailPath: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return (other is ImageItemV2) && this.origId == other.origId
    }

    fun isImage(): Boolean {
        return this.type == 0
    }

    fun isVideo(): Boolean {
        return this.type == 1
    }

    /**
     * When the stored size is 0, the getter reads the file length and caches it. A missing file
     * leaves the size at 0, so the file check runs again on every read.
     */
    var contentSize: Long
        get() {
            if (mContentSize == 0L) {
                val image = File(this.contentPath)
                if (image.exists()) {
                    mContentSize = image.length()
                }
            }
            return mContentSize
        }
        set(value) {
            mContentSize = value
        }

    /**
     * Points both the content path and the thumbnail path at the same path, so showThumbnailUrl
     * returns it from then on unless it is empty.
     */
    fun setImage(currentPath: String) {
        this.contentPath = currentPath
        this.thumbnailPath = currentPath
    }

    var date: Long
        get() {
            if (mDate <= 0) {
                return addedDate
            }
            return mDate
        }
        set(date) {
            mDate = date
        }

    var takenDate: Long
        get() {
            if (mTakenDate <= 0) {
                return date
            }
            return mTakenDate
        }
        set(createDate) {
            mTakenDate = createDate
        }

    /**
     * Returns -1 whenever the item is not selected, whatever index is stored.
     */
    val selectedIndex: Int
        get() {
            if (this.isSelected) {
                return mSelectedIndex
            } else {
                return -1
            }
        }

    fun setSelected(beSelected: Boolean, selectedTime: Long) {
        this.isSelected = beSelected
        this.selectedTime = selectedTime
        if (mItemStateChangedListener != null) {
            mItemStateChangedListener!!.onItemStateChanged(this, this.isSelected)
        }
    }

    /**
     * Works like setSelected but leaves selectedTime unchanged.
     */
    fun updateChecked(beSelected: Boolean) {
        this.isSelected = beSelected
        if (mItemStateChangedListener != null) {
            mItemStateChangedListener!!.onItemStateChanged(this, this.isSelected)
        }
    }

    fun reset() {
        this.isSelected = false
        mSelectedIndex = -1
        this.selectedTime = 0
        if (mItemStateChangedListener != null) {
            mItemStateChangedListener!!.onItemStateChanged(this, this.isSelected)
        }
    }

    fun setOnItemStateChangedListener(mlistener: ItemStateChangedListener?) {
        this.mItemStateChangedListener = mlistener
    }

    /**
     * Checks thumbnailPath first. If it is empty, images use contentPath, and if it is still
     * empty, videos use asyncThumbnailPath. Any other type returns thumbnailPath as stored, which
     * may be null or empty.
     */
    val showThumbnailUrl: String?
        get() {
            var previewUrl = this.thumbnailPath

            if (TextUtils.isEmpty(previewUrl) && this.isImage()) {
                previewUrl = this.contentPath
            }
            if (TextUtils.isEmpty(previewUrl) && this.isVideo()) {
                previewUrl = this.asyncThumbnailPath
            }
            return previewUrl
        }

    val showThumbnailUrlForAdapter: String?
        get() {
            if (this.isVideo()) {
                return if (TextUtils.isEmpty(thumbnailPath)) asyncThumbnailPath else thumbnailPath
            } else {
                return showThumbnailUrl
            }
        }

    interface ItemStateChangedListener {
        fun onItemStateChanged(item: ImageItemV2?, beSelected: Boolean)
    }

    /**
     * Hashes the decimal text of origId, so items that equals treats as equal, which it decides by
     * origId alone, always hash alike.
     */
    override fun hashCode(): Int {
        return this.origId.toString().hashCode()
    }

    companion object {
        const val IMAGE: Int = 0
        const val VIDEO: Int = 1
    }
}
