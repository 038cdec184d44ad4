/*
 * Marks whether images come from all sources or one device.
 */
package com.mivano.databox.photos.design.albumgallery

enum class DeviceTagType {
    /**
     * 全部图像
     */
    ALL,

    /**
     * 设备图像
     */
    DEVICE
}
