/*
 * Holds the reply a client gets when it opens a received share: the share's identity, its creator,
 * expiry, files, album and save button. fastjson fills each property from the snake_case key named
 * in its JSONField annotation. There are no methods, and every property is mutable and nullable,
 * so callers must handle absent values.
 */
package com.mivano.databox.filecore.idl.model.share

import com.alibaba.fastjson.annotation.JSONField
import com.mivano.databox.filecore.album.AlbumInfoModel
import com.mivano.databox.filecore.idl.`object`.file.ShareSource

import java.io.Serializable

/**
 * Java serialization of an instance also needs every non-null nested value, such as the album,
 * files and button, to be Serializable.
 */
class ShareReceiveResponse : Serializable {
    /**
     * 相册信息
     */
    @JSONField(name = "album")
    var album: AlbumInfoModel? = null

    /**
     * 相册的ID
     */
    @JSONField(name = "album_id")
    var albumId: String? = null

    @JSONField(name = "avatar")
    /**
     * 分享人的头像链接
     */
    var avatar: String? = null

    @JSONField(name = "creator_id")
    /**
     * 分享人的ID
     */
    var creatorId: String? = null

    @JSONField(name = "creator_name")
    /**
     * 分享人的昵称
     */
    var creatorName: String? = null

    @JSONField(name = "display_name")
    /**
     * 用户在分享用户说展示的昵称
     */
    var displayName: String? = null

    @JSONField(name = "creator_phone")
    /**
     * 分享人的手机号
     */
    var creatorPhone: String? = null

    /**
     * The expiry is kept as the raw string, and no date parsing happens here.
     */
    @JSONField(name = "expiration")
    /**
     * 过期时间
     */
    var expiration: String? = null

    @JSONField(name = "file_infos")
    /**
     * 文件列表
     */
    var fileInfos: List<ShareReceiveFile>? = null

    @JSONField(name = "save_button")
    /**
     * 保存到按钮
     */
    var saveButton: ShareReceiveButtonResponse? = null

    @JSONField(name = "share_id")
    /**
     * 分享的ID
     */
    var shareId: String? = null

    @JSONField(name = "share_pwd")
    /**
     * 分享密码
     */
    var sharePwd: String? = null

    /**
     * 文件数量
     */
    @JSONField(name = "file_count")
    var fileCount: Int? = 0

    /**
     * 分享的名称
     */
    @JSONField(name = "share_name")
    var shareName: String? = null

    @JSONField(name = "vip")
    var vip: String? = null

    /**
     * This has no JSONField annotation, so fastjson's default naming for the property decides
     * which key fills it.
     */
    var errorCode: String? = null

    @JSONField(name = "updated_at")
    var updatedAt: String? = null

    var source: ShareSource? = null

    /**
     * The JSON key is about following the creator, although the property name says subscribed; it
     * stays false when the key is absent.
     */
    @JSONField(name = "is_following_creator")
    var isUserSubscribed: Boolean? = false

    @JSONField(name = "is_photo_collection")
    var isPhotoCollection: Boolean? = false
}
