/*
 * Holds the SPM identifier and page name for each video page: the video list, the video player
 * page and the hidden-video list.
 */
package com.mivano.databox.videoroom

object VideoRoomSpmConst {
    /* 视频列，视频播放页 */
    const val VIDEO_LIST_PAGE_SPM_CNT = "smartdrive.b68461823"
    const val VIDEO_LIST_PAGE_NAME = "Page_video_list"
    const val VIDEO_ROOM_PAGE_SPM_CNT = "smartdrive.b99645125"
    const val VIDEO_ROOM_PAGE_NAME = "Page_video"
    /* 视频隐藏列 */
    const val VIDEO_LIST_HIDDEN_PAGE_SPM_CNT = "smartdrive.b65579467"
    const val VIDEO_LIST_HIDDEN_PAGE_NAME = "Page_video_list_hidden"
}
