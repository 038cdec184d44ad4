package com.mivano.databox.biz.batch;

/**
 * 文件/文件夹批量操作的类型
 */
public enum BatchAction {
    /**
     * 移动文件/文件夹列表到指定的文件夹
     */
    MOVE,
    /**
     * 收藏文件/文件夹列表
     */
    FAVORITE,
    /**
     * 取消收藏文件/文件夹列表
     */
    CANCEL_FAVORITE,
    /**
     * 删除文件/文件夹列表
     */
    DELETE,
    /**
     * 下载文件列表
     */
    DOWNLOAD,
    /**
     * 分享文件/文件夹列表
     */
    SHARE,
}
