/*
 * Opens the details screen for a tapped album. It fetches the album by its id through the remote
 * call, converts the result into a list item, and starts the details activity. A failed request, a
 * null result or a failed conversion ends the call quietly without opening anything.
 */
package com.mivano.databox.photos.design.albumtab

import com.mivano.databox.photos.albumdetails.AlbumDetailsActivity
import com.mivano.databox.photos.idl.AlbumRemoteRpc
import com.mivano.databox.photos.idl.model.AlbumSelfRequest
import com.mivano.databox.photos.`object`.AlbumListItem
import com.mivano.databox.photos.idl.model.GallerySectionResponse

/**
 * 点击相册项：请求远端相册详情，转换为 AlbumListItem 并打开相册详情页。
 */
class AlbumItemClickHandler(
    private val item: GallerySectionResponse,
    private val fragment: PersonalAlbumFragment
) {
    /**
     * This must run in a coroutine, because the remote call suspends before any UI step happens.
     */
    suspend operator fun invoke() {
        // 构造远端请求参数
        val request = AlbumSelfRequest(item.albumId)
        // 调用远端详情接口
        val resultKt = AlbumRemoteRpc.getAlbum(request)
        // 请求失败时取 null
        val it = resultKt.getOrNull()
        // 若远端详情为空，直接返回
        it ?: return
        // 转换为列表项模型
        val albumItem = AlbumListItem.fromAlbumInfoModel(it)
        // 若转换失败，直接返回
        albumItem ?: return
        // 使用父 Fragment 的上下文跳转到相册详情页
        val context = fragment.parentFragment?.context ?: return
        AlbumDetailsActivity.start(context, albumItem)
    }
}
