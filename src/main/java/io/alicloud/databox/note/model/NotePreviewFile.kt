/*
 * Describes a file attached to a note: its drive and file identity, name, size, type, upload
 * progress, and links for thumbnail, download and local preview; every field is nullable and
 * mutable.
 */
package io.alicloud.databox.note.model

import java.io.Serializable

/**
 * Data-class equality covers all fifteen properties, but the nested DataMetadata is compared by
 * reference, since it defines no equals of its own.
 */
data class NotePreviewFile(
    /**
     * 仓库id
     */
    var driveId: String? = null,

    /**
     * 文件名
     */
    var fileName: String? = null,

    /**
     * 文件size
     */
    var fileSize: Long? = null,

    var fileType: String? = null,

    /**
     * 上传百分比
     */
    var uploadPercent: Float? = null,

    var fileId: String? = null,

    /**
     * 分组类型
     */
    var dataCategory: String? = null,

    /**
     * 缩略图
     */
    var dataPreviewUrl: String? = null,

    /**
     * 下载链接
     */
    var dataSrc: String? = null,

    var dataId: String? = null,

    var dataAppId: String? = null,

    /**
     * 上传后返回的id
     */
    var dataObjectId: String? = null,

    var dataResourceType: String? = null,

    /**
     * metadata
     */
    var dataMetadata: DataMetadata? = null,

    /**
     * 文件地址，本地预览
     */
    var src: String? = null
) : Serializable
