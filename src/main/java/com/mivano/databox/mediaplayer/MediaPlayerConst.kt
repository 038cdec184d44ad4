/*
 * Groups string constants for four media pages, each page having a NAME and an SPM_CNT value.
 */
package com.mivano.databox.mediaplayer

/**
 * Each page's NAME and SPM_CNT constants come as a pair, so a new page should add both.
 */
object MediaPlayerConst {
    // 音频播放页
    const val AUDIO_DETAIL_PAGE_NAME = "Page_audio_detail"
    const val AUDIO_DETAIL_PAGE_SPM_CNT = "smartdrive.b72017005"

    // 视频播放页
    const val VIDEO_DETAIL_PAGE_NAME = "Page_video_detail"
    const val VIDEO_DETAIL_PAGE_SPM_CNT = "smartdrive.b72100693"

    // 图集视频播放页 Page_video_detail_from_picture
    const val ALBUM_VIDEO_DETAIL_PAGE_NAME = "Page_video_detail_from_picture"
    const val ALBUM_VIDEO_DETAIL_PAGE_SPM_CNT = "smartdrive.b12769451"

    // 视频缓存页  Page_video_caching
    const val VIDEO_CACHING_NAME = "Page_video_caching"
    const val VIDEO_CACHING_SPM_CNT = "smartdrive.b69802994"

}
