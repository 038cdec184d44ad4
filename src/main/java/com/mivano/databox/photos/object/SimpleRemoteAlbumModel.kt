/*
 * Holds a remote file's id, duration, type and selection flag, and tells an optional listener
 * whenever the selection is set.
 */
package com.mivano.databox.photos.`object`

data class SimpleRemoteAlbumModel(
    val fileId: String,
    var duration: Long,
    var type: Byte,
    private var _isSelected: Boolean) {

    @Transient
    var listener: OnItemStateChangedListener? = null

    fun setOnItemStateChangedListener(onItemStateChangedListener: OnItemStateChangedListener?) {
        this.listener = onItemStateChangedListener
    }

    var isSelected: Boolean
        set(value) {
            // The listener is told on every assignment, even when the value is unchanged.
            _isSelected = value
            listener?.onItemStateChanged(this, isSelected)
        }
        get() = _isSelected

}
