package com.mivano.databox.photos.ai_features

import com.mivano.databox.search.FilterCategory

/**
 * Discovery Image/Video Helper
 */
object DiscoveryImageVideoHelper {

    /**
     * 全部的文件类型
     */
    val FILE_TYPE_ALL = FilterCategory.IMAGES_AND_VIDEOS

    /**
     * Image
     */
    val FILE_TYPE_IMAGE = FilterCategory.IMAGES_ONLY

    /**
     * Video
     */
    val FILE_TYPE_VIDEO = FilterCategory.VIDEOS_ONLY
}
