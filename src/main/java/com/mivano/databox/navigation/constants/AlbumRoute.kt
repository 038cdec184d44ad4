package com.mivano.databox.navigation.constants

/**
 * Action values here are all lowercase and distinct, except ACTION_FILTER_DEVICE_ID, which uses an
 * underscore.
 */
object AlbumRoute {
    const val domain = "album"
    const val ACTION_OPEN_ALBUM = "openalbum"
    const val ACTION_DISPLAY_AI_IMAGES = "displayaiimages"
    const val ACTION_OPEN_ALBUM_CUSTOM = "opencustomalbum"
    const val ACTION_OPEN_CLEAN_DUPLICATED_PHOTO = "cleanduplicatedphoto"
    const val ACTION_OPEN_AI_ALBUM = "openaialbum"
    const val ACTION_OPEN_ALBUM_SHARED = "opensharedalbum"
    const val ACTION_OPEN_CLEAN_BACKUP_PHOTOS = "cleanbackupphoto"
    const val ACTION_OPEN_BACKUP_SETTING = "backupsetting"//照片备份设置intentFilter
    const val ACTION_FILTER_DEVICE_ID = "device_id"//备份照片的deviceId存放字段
}
