/*
 * Reads a remote boolean switch from OrangeCenter that decides whether TiffBitmapFactory decoding
 * is enabled.
 */
package com.mivano.databox.preview.decode

import com.mivano.common.config.orange.OrangeCenter

import kotlin.jvm.JvmStatic

object TiffBitmapControl {

    /**
     * 通过 Orange 配置控制是否使用 TiffBitmapFactory
     */
    @JvmStatic
    fun useTiffBitmapFactory(): Boolean {
        return OrangeCenter.getBoolean(
            "tiff_bitmap_factory",
            "tiff_bitmap_factory_enable"
        )
    }

}
