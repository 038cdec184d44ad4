/*
 * Reads the AVIF image format switch from OrangeCenter once and caches it in a public field.
 * Setting that field to null makes the next call fetch it again.
 */
package com.mivano.common.config

import com.mivano.common.config.orange.OrangeCenter

/**
 * AVIF 格式开关工具类
 */
object AvifOrangeHelper {

    /** 缓存配置值 */
    var imageFormatAvifEnable: Boolean? = null

    /**
     * 检查 AVIF 格式支持是否启用（带缓存）
     * 
     * 首次调用从橙色获取配置，后续直接从缓存读取。
     *
     * @return AVIF 格式支持开关状态
     */
    @JvmStatic
    fun isImageFormatAvifEnable(): Boolean {
        return imageFormatAvifEnable 
            ?: OrangeCenter.getBoolean(
                "image_format_avif",
                "image_format_avif_enable"
            ).also {
                imageFormatAvifEnable = it
            }
    }
}
