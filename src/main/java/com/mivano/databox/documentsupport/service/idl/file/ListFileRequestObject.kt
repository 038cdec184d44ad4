/*
 * Collects the parameters of a file-listing query and turns them into a ListFileRequest through
 * toModel. The init block runs before the body of every constructor, so each instance starts with
 * its image, office and preview processing strings already set. The constructors then fill paging
 * and ordering fields. All of them except the no-argument one fix limit, either at 100 or at a
 * value the caller supplies.
 */
package com.mivano.databox.documentsupport.service.idl.file

import com.mivano.common.config.AvifOrangeHelper

open class ListFileRequestObject {
    var driveId: String? = null

    var shareId: String? = null

    var shareToken: String? = null

    var parentFileId: String? = null

    var parentFilePath: String? = null

    var fileId: String? = null

    var all: Boolean = false

    /**
     * Declared without an initializer because the init block always assigns it, whichever
     * constructor is called.
     */
    var imageThumbnailProcess: String

    var imageUrlProcess: String

    var officeThumbnailProcess: String

    var status: String? = null

    var order: String? = null

    var orderDirection: String? = null

    var type: String? = null

    var category: String? = null

    var limit: Int? = null

    var marker: String? = null

    var customIndexKey: String? = null

    /**
     * The default that toModel forwards for video items unless a caller overrides it.
     */
    var videoThumbnailProcess: String = "video/snapshot,t_120000,f_jpg,m_lfit,w_256,ar_auto,m_fast"

    var encryptMode: String? = null

    var source: String? = null

    var starred: Boolean? = null

    /**
     * With the default "*", the request asks for all fields unless a caller narrows it.
     */
    var fields: String = "*"

    // 时间线相关参数
    var enableTimeLine: Boolean? = null

    var timeLineOrderBy: String? = null

    /**
     * AvifOrangeHelper.isImageFormatAvifEnable is read when the object is built, so changing that
     * flag later does not alter an existing instance. When it is true, each of the three strings
     * ends in format,avif, and when it is false each ends in format,webp. The resize part is the
     * same either way.
     */
    init {
        if (AvifOrangeHelper.isImageFormatAvifEnable()) {
            imageThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,avif"
        } else {
            imageThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,webp"
        }
        if (AvifOrangeHelper.isImageFormatAvifEnable()) {
            officeThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,avif"
        } else {
            officeThumbnailProcess = "image/resize,m_lfit,w_256,limit_0/format,webp"
        }

        imageUrlProcess = if (AvifOrangeHelper.isImageFormatAvifEnable()) "image/resize,m_lfit,w_1080/format,avif" else "image/resize,m_lfit,w_1080/format,webp"
    }

    constructor()

    /**
     * Paged listing with fixed defaults: 100 items per page, sorted by updated_at in DESC order.
     */
    constructor(parentFileId: String?, marker: String?, driveId: String) {
        this.driveId = driveId
        this.parentFileId = parentFileId
        this.marker = marker
        this.limit = 100
        this.order = "updated_at"
        this.orderDirection = "DESC"
    }

    /**
     * Same fixed limit of 100, but ordering and the timeline options come from the caller, and
     * nulls are stored as given.
     */
    constructor(
        parentFileId: String?,
        marker: String?,
        driveId: String,
        order: String?,
        orderDirection: String?,
        enableTimeLine: Boolean?,
        timeLineOrderBy: String?
    ) {
        this.driveId = driveId
        this.parentFileId = parentFileId
        this.marker = marker
        this.limit = 100
        this.order = order
        this.orderDirection = orderDirection
        this.enableTimeLine = enableTimeLine
        this.timeLineOrderBy = timeLineOrderBy
    }

    /**
     * Same as the timeline constructor above, plus a type filter that toModel forwards.
     */
    constructor(
        parentFileId: String?,
        marker: String?,
        driveId: String,
        order: String?,
        orderDirection: String?,
        type: String?,
        enableTimeLine: Boolean?,
        timeLineOrderBy: String?
    ) {
        this.driveId = driveId
        this.parentFileId = parentFileId
        this.marker = marker
        this.limit = 100
        this.order = order
        this.orderDirection = orderDirection
        this.type = type
        this.enableTimeLine = enableTimeLine
        this.timeLineOrderBy = timeLineOrderBy
    }

    /**
     * The sort is written into order alone as "created_at desc", so orderDirection stays null. The
     * isRecentList argument has no effect on any field.
     */
    constructor(
        parentFileId: String?,
        marker: String?,
        driveId: String,
        isRecentList: Boolean?
    ) {
        this.driveId = driveId
        this.parentFileId = parentFileId
        this.marker = marker
        this.limit = 100
        this.order = "created_at desc"
    }


    /**
     * Listing by shareId rather than by drive. driveId is set to null and fileId fills both fileId
     * and parentFileId. The caller chooses the page size here instead of the fixed 100.
     */
    constructor(
        fileId: String?, marker: String?,
        shareId: String?,
        order: String?, orderDirection: String?,
        limit: Int
    ) {
        this.driveId = null
        this.fileId = fileId
        this.parentFileId = fileId
        this.marker = marker
        this.shareId = shareId
        this.limit = limit
        this.order = order
        this.orderDirection = orderDirection
    }

    /**
     * Copies field by field into a new ListFileRequest. parentFilePath, customIndexKey,
     * encryptMode and starred are not carried over, so setting them here does not reach the
     * request.
     */
    open fun toModel(): ListFileRequest {
        val fileRequest = ListFileRequest()
        fileRequest.driveId = driveId
        fileRequest.shareId = shareId
        fileRequest.shareToken = shareToken
        fileRequest.fields = fields
        fileRequest.limit = limit
        fileRequest.parentFileId = parentFileId
        fileRequest.fileId = fileId
        fileRequest.order = order
        fileRequest.orderDirection = orderDirection
        fileRequest.type = type
        fileRequest.imageThumbnailProcess = imageThumbnailProcess
        fileRequest.officeThumbnailProcess = officeThumbnailProcess
        fileRequest.imageUrlProcess = imageUrlProcess
        fileRequest.source = source
        fileRequest.status = status
        fileRequest.videoThumbnailProcess = videoThumbnailProcess
        fileRequest.marker = marker
        fileRequest.all = all
        fileRequest.category = category
        fileRequest.enableTimeLine = enableTimeLine
        fileRequest.timeLineOrderBy = timeLineOrderBy
        return fileRequest
    }

    /**
     * '\''.toString() appends a single quote character, so each string value appears quoted.
     */
    override fun toString(): String {
        return "ListFileRequestObject{" +
                "driveId='" + driveId + '\''.toString() +
                ", shareId='" + shareId + '\''.toString() +
                ", parentFileId='" + parentFileId + '\''.toString() +
                ", parentFilePath='" + parentFilePath + '\''.toString() +
                ", all=" + all +
                ", imageThumbnailProcess='" + imageThumbnailProcess + '\''.toString() +
                ", imageUrlProcess='" + imageUrlProcess + '\''.toString() +
                ", status='" + status + '\''.toString() +
                ", order='" + order + '\''.toString() +
                ", orderDirection='" + orderDirection + '\''.toString() +
                ", type='" + type + '\''.toString() +
                ", category='" + category + '\''.toString() +
                ", limit=" + limit +
                ", marker='" + marker + '\''.toString() +
                ", customIndexKey='" + customIndexKey + '\''.toString() +
                ", videoThumbnailProcess='" + videoThumbnailProcess + '\''.toString() +
                ", encryptMode='" + encryptMode + '\''.toString() +
                ", fields='" + fields + '\''.toString() +
                '}'.toString()
    }


}
