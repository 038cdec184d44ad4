package com.mivano.databox.documentsupport.toolbar

/**
 * Each entry carries a distinct camelCase string in type. Keep new strings unique, because entries
 * sharing a string could not be told apart by it.
 */
enum class ToolbarFlexBoxType constructor(val type: String) {
    //下载
    DOWNLOAD("download"),

    //私有分享
    PRIVATE_SHARE("privateShare"),

    //屏蔽分享
    PRIVATE_SHARE_FORBID("privateShareForbid"),

    //公开分享
    PUBLIC_SHARE("publicShare"),

    //屏蔽公开分享 and 申诉
    PUBLIC_SHARE_FORBID_AND_APPEAL("publicShareForbidAndAppeal"),

    //删除
    DELETE("delete"),

    //重命名
    RENAME("rename"),

    //移动
    MOVE("move"),

    //复制
    COPY("copy"),

    //收藏
    FAVORITE("favorite"),

    //取消收藏
    CANCEL_FAVORITE("cancelFavorite"),

    //听悟报告
    TING_WU_REPORT("tingWuReport"),

    //在线解压
    ONLINE_UNCOMPRESS("onlineUncompress"),

    //转其他类型
    CONVERT_TO_OTHER_TYPE("convertToOtherType"),

    //在线打印
    ONLINE_PRINT("onlinePrint"),

    //添加到云相册
    ADD_TO_CLOUD_ALBUM("addToCloudAlbum"),

    //第三方打开
    OPEN_BY_EXTERNAL_APP("openByExternalApp"),

    //详情
    DETAIL("detail"),

    //申诉
    APPEAL("appeal"),

    //更多
    MORE("more"),;
}
