/*
 * String keys for the shared-files and shared-with-me tabs.
 */
package com.mivano.databox.exchanger.constants

/**
 * 我的分享页面
 */
object ShareManagementTab {
    const val TAG_SHARE = "share"        //分享文件
    const val TAG_RECEIVED = "received"  //分享给我
}
