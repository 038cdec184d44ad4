/*
 * Names the mini apps the client opens, each as an app id paired with the page path to start on.
 * The recognize-text app has three start pages under one id, and several apps start on the same
 * "pages/index/index" path.
 */
package com.mivano.databox.tinyapp

object TinyAppRoute {
    const val TINY_APP_ID_RECOGNIZE_TEXT = "2019030763468553" // 识别文字
    const val TINY_APP_RECOGNIZE_TEXT_SCAN_PAGE = "pages/scan/index" // 拍摄扫描
    const val TINY_APP_RECOGNIZE_TEXT_FILE_CONVERT_PAGE = "pages/fileConvert/index" // 文件转换
    const val TINY_APP_RECOGNIZE_TEXT_CAMERA_PAGE = "pages/camera/index" // 拍照提取文字
    const val TINY_APP_ID_LUCKY_BOTTLE = "2021003174673335"//幸运瓶
    const val TINY_APP_PAGE_LUCKY_BOTTLE = "pages/index/index"//幸运瓶
    const val TINY_APP_ID_AI_ALBUM = "2021003192653657"//AI相册
    const val TINY_APP_PAGE_AI_ALBUM = "pages/index/index"//AI相册
    const val TINY_APP_ID_TING_WU = "2021004109631812"//听悟
    const val TINY_APP_PAGE_TING_WU = "pages/YunPan/Index"//听悟
    const val TINY_APP_ID_MAGIC = "2021004107689542"//魔术工坊
    /**
     * This path already carries a from=tab query string.
     */
    const val TINY_APP_PAGE_MAGIC = "pages/index/index?from=tab"//魔术工坊
    const val TINY_APP_ID_DEVICE_ROOM = "2021004107602003"//设备房
    const val TINY_APP_PAGE_DEVICE_ROOM = "pages/index/index"//设备房

}
