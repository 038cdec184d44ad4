/*
 * Names the modules and setting names that callers pass as module and name to GrayCenter, which
 * joins them with the user id into preference keys. Some constants share a value and so address
 * the same entry: SYNC_USER_CONFIG and MODULE_CLIENT are both "client", and
 * NAMESPACE_XCDN_DOWNLOAD_CONFIG and FILE_MODULE are both "file". Module names and setting names
 * are plain strings of the same type, so nothing checks that a setting is paired with the module
 * it belongs to.
 */
package com.mivano.common.config.gray

/**
 * 灰度配置定义
 */
object GrayConsts {

    const val SHARE_KEY_CREATE_CONFIG_GROUP = "create-share-with-config-group"


    /** 用户同步配置 Key**/
    const val SYNC_USER_CONFIG = "client"

    /** 全局灰度配置（云控手机灰度）*/
    const val MODULE_CLIENT = "client"

    /** 云相册功能中的配置**/
    const val ALBUM_MODULE = "album"

    /** app级别的的配置   如应用中心**/
    const val APP_MODULE = "app"

    // 关闭文档编辑功能
    const val DISABLE_DOC_EDIT = "disable-doc-edit"

    /**
     * Kept only as a constant; every remaining use compiles with a deprecation warning.
     */
    @Deprecated("小程序灰度入口，已下线")
    const val SETTING_KEY_AI_MAGIC = "ai-magic-enable"

    /**
     * Deprecated like the entry above, so any use is flagged at compile time.
     */
    @Deprecated("听悟灰度，已下线")
    const val SETTING_KEY_AI_TING_WU = "ai-tingwu"

    /** 文件模块配置 Key**/
    const val FILE_MODULE = "file"

    /** 朗读（云相册朗读）配置 Key**/
    const val READER_TTS = "tts"

    /** xcdn 灰度 SDK 配置 开关*/
    const val XCDN_DOWNLOAD_SDK_ENABLE = "xcdn-download-enable"

    /** xcdn 下载配置所在模块*/
    const val NAMESPACE_XCDN_DOWNLOAD_CONFIG = "file"

    /** 智能能力配置 Key**/
    const val INTELLIGENT = "intelligent"

    /** 视频播放 Key **/
    const val VIDEO_PLAY_MODULE = "video-play"

    /** 社交Key**/
    const val SHARE_MODULE = "share"

    const val SHARE_ALBUM_VIDEO_ENABLE = "shared-album-video-enable"

    /** 私密聊天开关**/
    const val SHARE_PRIVACY = "1v1"

    const val CLIENT_KEY_SCAN_TO_TEXT = "duguang-scan-enable"

    /** apollo 动态灰度配置开关*/
    const val USE_APOLLO_NAME = "use-apollo-android"

    /** flutter 灰度配置开关**/
    const val CLIENT_KEY_FLUTTER_ALBUM_ENABLE = "album-flutter-enable"

    /** 离线下载灰度key **/
    const val UPLOAD_LINK_NAME = "offline-download"

    /** 创作魔方 **/
    const val CLIENT_KEY_AI_FLUTTER = "ai-magic-flutter-enable"

    /** 编辑打通 **/
    const val CLIENT_KEY_QUICK_VIDEO_ENABLE = "quick-video-enable"

    /** 同步至云相册 **/
    const val SYNC_USER_ALBUM = "sync-user-album"

    /** 创建分享 **/
    const val PUBLISH_FILE_TO_HOMEPAGE = "publish-file-share-to-homepage"

    /** 图集分享，分享链接创建 **/
    const val PUBLISH_ALBUM_TO_HOMEPAGE = "publish-album-share-to-homepage"

    /** 合辑分享，分享链接创建 **/
    const val PUBLISH_COLLECTION_TO_HOMEPAGE = "publish-photo-collection-share-to-homepage"

    /** 在线解压**/
    const val COMPRESS_NAME = "online-unzip"
}
