/*
 * Lists the pages a file action can come from. Each constant's value is the string that the file
 * tracking helpers write under the from_source key, and the enum implements Serializable.
 */
package com.mivano.databox.filecore.spm

import java.io.Serializable

enum class FileSourcePage(val value: String) : Serializable {
    FILE("file"), // 文件tab
    SEARCH_FILE("search_file"), // 搜索-文件
    SEARCH_ALBUM("search_album"), // 搜索-相册
    FAVORITES_BACKUPS_FILE("favorites_file"), //收藏-备份空间文件列表
    /**
     * This has the same value as FAVORITES_BACKUPS_FILE, so both report favorites_file and only
     * the constant itself tells them apart.
     */
    FAVORITES_RESOURCE_FILE("favorites_file"),//收藏-资源库文件列表
    FAVORITES_ALBUM("favorites_album"), //收藏-相册
    RECYCLEBIN_BACKUPS_FILE("recyclebin_file"), //回收站-备份空间文件列表
    /**
     * Both recycle bin file lists likewise report the same recyclebin_file value.
     */
    RECYCLEBIN_RESOURCE_FILE("recyclebin_file"), //回收站-资源库文件列表
    RECYCLEBIN_ALBUM("recyclebin_album"), //回收站-相册
    LOCAL_ALBUM("local_album"),// 相册-本地相册
    CLOUD_ALBUM("cloud_album"), // 相册-系统相册
    MANUAL_ALBUM("manual_album"), // 相册-个人相册
    SHARED_ALBUM("shared_album"), // 相册-共享相册
    FACE("face"), // 相册-人物
    SCENE("scene"), // 相册-场景
    LOCATION("location"), // 相册-位置

    QUICKACCESS("quick_access"), //快捷访问
    HOME("home"), //首页

    /**
     * 文件保险柜
     */
    FILE_VAULT("file_vault"),

    /***
     * 影音室
     */
    VIDEO_ROOM("video_room"),
    ALBUM_TAB("album_tab"),


    /***
     * 读书会
     */
    READER_ROOM("reader_room"),

    /***
     * 智能文件夹
     */
    INTELLIGENT_FILE("intelligent_file"),

    /**
     * 本地文件夹
     */
    LOCAL_FILE("local_file"),
    /**
     *清理重复照片
     */
    CLEAN_DUPLICATED_PHOTO("clean_duplicated_photo")

}
