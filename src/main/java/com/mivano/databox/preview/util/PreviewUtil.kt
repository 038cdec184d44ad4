/*
 * Returns the Boolean that OrangeCenter gives for the enable_image_edit entry under
 * image_edit_config, which decides whether image editing is switched on.
 */
package com.mivano.databox.preview.util

import com.mivano.common.config.orange.OrangeCenter

/**
 * 预览插件层工具类
 */
object PreviewUtil {

    /**
     * 是否开启图片编辑功能
     */
    fun getOrangeImageEdit(): Boolean {
        return OrangeCenter.getBoolean(
            "image_edit_config",
            "enable_image_edit"
        )
    }
}
