/*
 * Declares one callback that reports a SimpleRemoteAlbumModel's new selection state.
 */
package com.mivano.databox.photos.`object`

interface OnItemStateChangedListener {
    /**
     * 选择状态变化回调
     */
    fun onItemStateChanged(
        albumItemWrapInterface: SimpleRemoteAlbumModel,
        selected: Boolean
    )
}
