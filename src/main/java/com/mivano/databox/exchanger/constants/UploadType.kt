/*
 * String keys for the upload destination: file page, safe box or album.
 */
package com.mivano.databox.exchanger.constants

/**
 * 上传类型
 */
object UploadType {
    const val TYPE_FILE = "type_file"  //上传到文件页面
    const val TYPE_SAFE_BOX = "type_safe_box"  //上传到保险箱页面
    const val TYPE_ALBUM = "type_album"  //上传到相册页面
}
