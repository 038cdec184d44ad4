package com.mivano.databox.share.channel

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.mivano.databox.share.R

/**
 * One share target. Content arguments are nullable, so each implementation must handle null or
 * empty input itself. When a caller passes no thumbnailRes to shareLink or shareMiniApp, the
 * launcher icon is used.
 */
interface ShareChannel {

    /**
     * 分享文本内容
     */
    fun shareText(
        context: FragmentActivity,
        text: String?
    )

    /**
     * 分享图片内容
     */
    suspend fun shareImage(
        context: FragmentActivity,
        imageContext: String?
    )

    /**
     * 分享网页链接
     *
     * @param title 分享的标题
     * @param description 描述
     * @param thumbnail 图标
     */
    suspend fun shareLink(
        context: FragmentActivity,
        url: String?,
        title: String? = null,
        description: String? = null,
        thumbnail: String? = null,
        thumbnailRes: Int = R.mipmap.ic_acloud_launcher
    )

    /**
     * 分享小程序
     * @param appPagePath 小程序的页面路径
     * @param title 分享小程序的标题
     * @param description 描述
     * @param url 分享的链接
     * @param thumbnail 图标
     */
    suspend fun shareMiniApp(
        context: FragmentActivity,
        appPagePath: String?,
        url: String?,
        title: String? = null,
        description: String? = null,
        thumbnail: String? = null,
        thumbnailRes: Int = R.mipmap.ic_acloud_launcher
    )

    /**
     * 直接分享图片
     */
    suspend fun shareImageDirectly(
        context: FragmentActivity,
        image: Bitmap?
    )

    /**
     * 检查该渠道是否已安装
     */
    fun checkInstall(context: FragmentActivity, showUninstall: Boolean = false): Boolean
}
