/*
 * Holds one local image or video as serializable data, plus selection state that reports each
 * change to an optional listener. Constructor dates are multiplied by 1000, and `takenDate` falls
 * back to `date`, which falls back to `addedDate`, whenever a value is not positive. Equality and
 * hashing use only `origId`.
 */
package com.mivano.databox.photos.data.local

import android.text.TextUtils
import java.io.File
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

class ImageItemV2(origId: Long, type: Int, contentPath: String, thumbnailPath: String?,
                  mContentSize: Long, date: Long, addedDate: Long, duration: Long, takenDate: Long) : Serializable {

    val origId: Long = origId
    val type: Int = type
    var contentPath: String = contentPath
    var thumbnailPath: String? = thumbnailPath

    var asyncThumbnailPath: String? = null

    var isSelected = false
        private set

    var selectedTime: Long = 0L
        private set

    private var mSelectedIndex = 0

    /**
     * Returns -1 whenever the item is unselected, whatever index is stored.
     */
    val selectedIndex: Int
        get() = if (isSelected) mSelectedIndex else -1

    val isVideo: Boolean
        get() = type == VIDEO

    val isImage: Boolean
        get() = type == IMAGE

    var isLocalOnly = true

    var isLocalOnlyInitialized = AtomicBoolean(false)

    private var mContentSize: Long = mContentSize

    // Falls back to the file length on disk when no size was provided
    var contentSize: Long
        get() {
            // A size of 0 counts as unknown, so the file length is read and cached; if the file is
            // missing, the size stays 0 and is checked again on the next call.
            if (mContentSize == 0L) {
                val file = File(contentPath)
                if (file.exists()) {
                    mContentSize = file.length()
                }
            }
            return mContentSize
        }
        set(mContentSize) {
            this.mContentSize = mContentSize
        }
    /**
     * The constructor scales by 1000, so a date of 1700 is stored as 1700000, but the setter
     * stores its argument unscaled.
     */
    private var mDate = date * 1000L
    var duration: Long = duration
    var addedDate: Long = 1000L * addedDate
    var date: Long
        get() = if (mDate <= 0) addedDate else mDate
        set(date) {
            mDate = date
        }

    private var mTakenDate: Long = takenDate

    var takenDate: Long
        get() {
            // Unset values chain down, so a takenDate of 0 with a date of 0 yields addedDate.
            return if (mTakenDate <= 0) date else mTakenDate
        }
        set(takenDate) {
            mTakenDate = takenDate
        }

    fun setOnItemStateChangedListener(l: OnItemStateChangedListener?) {
        mItemStateChangedListener = l
    }

    /**
     * Not serialized, so a deserialized item has no listener until one is set again.
     */
    @Transient
    private var mItemStateChangedListener: OnItemStateChangedListener? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Items with different paths but the same `origId` are equal, which matches `hashCode`.
        return if (other !is ImageItemV2) {
            false
        } else origId == other.origId
    }

    override fun hashCode(): Int {
        return origId.toString().hashCode()
    }

    val showThumbnailUrlForAdapter: String?
        get() = if (type == VIDEO) {
            // For videos, `contentPath` is never used as a thumbnail.
            if (TextUtils.isEmpty(thumbnailPath)) asyncThumbnailPath else thumbnailPath
        } else showThumbnailUrl

    val showThumbnailUrl: String?
        get() {
            var showPath = thumbnailPath
            // Images with no thumbnail show the content file itself.
            if (TextUtils.isEmpty(showPath) && type == IMAGE) {
                showPath = contentPath
            }
            return if (TextUtils.isEmpty(showPath) && type == VIDEO) asyncThumbnailPath else showPath
        }

    interface OnItemStateChangedListener {
        /**
         * @param beSelected true为选中,false反之
         */
        fun onItemStateChanged(item: ImageItemV2?, beSelected: Boolean)
    }

    /**
     * Unlike `updateChecked`, this also records the selection time.
     */
    fun setSelected(selected: Boolean, time: Long) {
        isSelected = selected
        selectedTime = time
        mItemStateChangedListener?.onItemStateChanged(this, isSelected)
    }

    fun reset() {
        isSelected = false
        mSelectedIndex = -1
        selectedTime = 0
        mItemStateChangedListener?.onItemStateChanged(this, isSelected)
    }

    fun updateChecked(isChecked: Boolean) {
        isSelected = isChecked
        mItemStateChangedListener?.onItemStateChanged(this, isSelected)
    }

    /**
     * Points both paths at one file, so `showThumbnailUrl` returns it.
     */
    fun setImage(currentPath: String) {
        this.contentPath = currentPath
        this.thumbnailPath = currentPath
    }

    companion object {
        const val IMAGE = 0
        const val VIDEO = 1
    }
}
