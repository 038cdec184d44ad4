package com.mivano.databox.filecore

import java.io.Serializable

/**
 * supportShare defaults to true; only SHARE, RECYCLE_BIN, FILE_RECOVERY, VAULT and
 * SHARED_ALBUM_MEMBER pass false. Enum serialization uses the constant name, so renaming one
 * breaks stored values.
 */
enum class FileSource(val supportShare: Boolean = true): Serializable {
    SHARE(false), //分享过来的
    ALBUM_CLOUD, //相册中云端媒体文件
    ALBUM_LOCAL, //相册中本地媒体文件
    FILES_IMAGES_IN_ALBUM, // 相册中支持查看的图片文件列表
    RECYCLE_BIN(false), //回收站
    FILE_RECOVERY(false), //还原的文件列表
    VAULT(false), //保险箱
    FAVORITE,
    FILE_LIST, // 文件列表场景
    FILE_SEARCH, // 搜
    FILE_DETAIL, // h5文件详情

    VIRTUAL_FOLDER, // 好友、部门空间、家庭
    DOCUMENT_TAB, //文档模块下的全部文档列表, 包括虚拟目录的hack
    BACK_UP_DOCUMENT_TAB,//文档模块下的我的备份列表/资源空间的备份列表
    RESOURCE_DOCUMENT_TAB, //资源空间
    INTELLIGENT_PAGE,//智能聚类
    LOCAL_FILE, //本地文件
    AUDIO_PLAYER, // 音频播放器
    VIDEO_ROOM, //视频会议
    FILE_NOTE, //笔记
    READER,//已下载文件的阅读
    SHARED_ALBUM_CREATOR, //共享相册创建者
    SHARED_ALBUM_MEMBER(false), // 共享相册参与者
    MY_BACKUP_LIST,
    OFFICE_DOCUMENT,
    CLEAN_DUPLICATE_PHOTO;

    /**
     * True for both roles, though only the member role disallows sharing.
     */
    fun isSharedAlbum() = this == SHARED_ALBUM_CREATOR || this == SHARED_ALBUM_MEMBER

    fun isLocalFile() = this == LOCAL_FILE

    fun isAnyDocumentTabFileSource() =
        this == BACK_UP_DOCUMENT_TAB ||
        this == RESOURCE_DOCUMENT_TAB ||
        this == DOCUMENT_TAB
}
