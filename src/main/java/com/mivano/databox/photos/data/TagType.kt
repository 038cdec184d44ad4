package com.mivano.databox.photos.data

/**
 * Declaration order sets ordinal values, so reordering constants changes their ordinals.
 */
enum class TagType {
    ALL, // 全部
    DEVICE, // 选择设备tab
    CHANNEL, // 选择渠道tab
    CLIENT // 选择客户端tab
}
