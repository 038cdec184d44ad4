/*
 * String keys for the video, audio and document tabs.
 */
package com.mivano.databox.exchanger.constants

/**
 * 最近观看页面的视频、音频、文档tab页
 */
object RecentlyWatchManageTab {
    const val TAB_VIDEO = "video"
    const val TAB_AUDIO = "audio"
    const val TAB_BOOK = "book"
}
