package com.mivano.databox.photos.recyclerview

import com.mivano.databox.photos.recyclerview.model.RemoteImageGridObject

/**
 * Photos相关适配器选中回调
 */
interface OnSelectStateChangeListener {
    /**
     * 图片被选中
     */
    fun onSelect(gridObjects: List<RemoteImageGridObject>?)

    /**
     * 图片被取消选中
     */
    fun onCancelSelect(gridObjects: List<RemoteImageGridObject>?)
}
