/*
 * Holds the key names used in file tracking extras. FileSpmHelper reads the file id, share id,
 * from_source and tag name keys from here, while its open-detail and print events spell their keys
 * as literal strings with the same text, so renaming a constant here leaves those two events
 * unchanged.
 */
package com.mivano.databox.filecore.spm

object FileSpmConst {

    /**
     * 基本参数
     */
    const val BASE_ARG_KEY_SUBSCRIBER_ID = "subscriber_id"
    const val BASE_ARG_KEY_UTD_ID = "utdid"
    const val BASE_ARG_KEY_USER_ID = "user_id"
    const val BASE_ARG_KEY_FILE_ID = "file_id"
    const val BASE_ARG_KEY_DRIVE_ID = "drive_id"
    const val BASE_ARG_KEY_FILE_NAME = "file_name"
    const val BASE_ARG_KEY_FILE_ID_LIST = "file_id_list"
    /**
     * spmOpenFileDetail reports the file's client field under this name.
     */
    const val BASE_ARG_KEY_CLIENT = "client"
    /**
     * spmOpenFileDetail and spmOnlinePrint report the file's fromShareId under this name, while
     * buildVideoExtras uses the share token's shareId.
     */
    const val BASE_ARG_KEY_SHARE_ID = "share_id"

    /**
     * 用户身份[vip,nvip] vip表示付费会员 nvip表示非付费会员
     */
    const val ARG_KEY_USER_IDENTITY = "user_identity"


    /**
     * 文件类型 参数扩展使用
     */
    const val ARG_KEY_FILE_TYPE = "file_type"


    /**
     * 相册ID
     */
    const val ARG_KEY_ALBUM_ID = "album_id"

    /**
     * 文件分类
     */
    const val ARG_KEY_CATEGORY = "category"

    /**
     * 文件后缀
     */
    const val ARG_KEY_FILE_EXTENSION = "file_extension"

    /**
     * 分享渠道
     */
    const val ARG_KEY_CHANNEL = "channel"


    /**
     * 文件唯一性hash标识
     */
    const val ARG_KEY_CONTENT_HASH = "content_hash"

    /***
     * 页面来源
     */
    const val ARG_KEY_FROM = "from"


    /**
     * 类型 ，主要用于哪些行为
     */
    const val ARG_KEY_TYPE = "type"

    /**
     * 页面来源，值取自FileSourcePage
     * @see FileSourcePage
     */
    const val ARG_KEY_FROM_SOURCE = "from_source"

    /**
     * 标签名称
     */
    const val ARG_TAG_NAME = "tag_name"


}
