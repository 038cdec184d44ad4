/*
 * Defines the base for subscription feed items, which a multi-type list tells apart by the layout
 * codes in the companion object. Each subclass returns one of these codes from getItemType.
 */
package com.mivano.databox.receive.subscription

import com.mivano.common.recycleview.adapter.entity.MultiItemEntity

/**
 * 动态的model
 */
abstract class ShareSubscriptionItemObject : MultiItemEntity {


    /**
     * Codes are grouped by range: dividers below 100, files at 100, images from 200 to 202, video
     * at 400 and album at 500.
     */
    companion object {

        /**
         * 无效类型
         */
        const val TYPE_UNKNOWN = 0

        /**
         * 分隔线加文字
         */
        const val TYPE_DIVIDER_TEXT = 1

        /**
         * 分割线加用户卡片
         */
        const val TYPE_DIVIDER_USER_CARD = 2


        /**
         * 文件类型
         */
        const val TYPE_FILE = 100

        /**
         * 1张图片
         */
        const val TYPE_IMAGE_SINGLE = 200

        /**
         * 2张图片
         */
        const val TYPE_IMAGE_DOUBLE = 201

        /**
         * 单独视频类型
         */
        const val TYPE_VIDEO = 400


        /**
         * 3张图片以上
         */
        const val TYPE_PHOTO_MORE = 202


        const val TYPE_ALBUM = 500

    }
}
