package com.mivano.databox.idl.model

/**
 * Every field is nullable and defaults to null, so a payload missing keys still deserializes.
 */
class LuckActivityModel {
    /**
     * 活动场景
     */
    var scene: String? = null

    /**
     * 活动状态, start 为进行中，close 为关闭, done 为已完成
     */
    var status: String? = null

    /**
     * 活动动画 id
     */
    var animationLogoId: String? = null

    /**
     * 活动动画地址
     */
    var animationLogoUrl: String? = null

    /**
     * 动画展示时间
     */
    var animationTime: String? = null

    /**
     * 刷新活动状态
     */
    var action: String? = null

    /**
     * Expected status values; status is a plain String, so other values are not rejected.
     */
    companion object {
        /**
         * 活动进行中
         */
        const val STATUS_START = "start"
        /**
         * 活动已经结束
         */
        const val STATUS_CLOSE = "close"
        /**
         * 活动状态已经完成
         */
        const val STATUS_DONE = "done"
    }
}
