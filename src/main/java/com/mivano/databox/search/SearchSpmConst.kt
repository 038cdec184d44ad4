/*
 * Holds string constants for tracking on the search pages. These are the result page name and
 * spm-cnt, argument keys for display position and quick-access type, and exposure event names for
 * the quick-access lists and for the file, image and video search results.
 */
package com.mivano.databox.search

/**
 * Every value is a const val inlined at each use, so callers must be recompiled after a change;
 * quick-access event names are Exposure- plus the list name, e.g. QUICK_ACCESS_ID_LIST_EXPOSURE is
 * Exposure-quick_access_id_list.
 */
object SearchSpmConst {


    //-------------------------------搜索页全局埋点--------------------------------

    //搜索结果页面的名称
    const val SEARCH_PAGE_NAME_RESULT = "Page_search_result"

    //搜索结果页面的 spm-cnt
    const val SEARCH_PAGE_RESULT_SPM_CNT = "smartdrive.b93340614"

    //显示位置
    const val ARG_DISPLAY_POSITION = "display_position"


    //-------------------------------快速访问列表埋点-------------------------------

    // 全局利用 args 来埋点
    const val GLOBAL_ARG_TEMP_QUICK_ACCESS_TYPE = "quickaccess_type"

    //Exposure-quick_access_recent_image_list
    const val QUICK_ACCESS_RECENT_IMAGE_LIST_EXPOSURE =
        "Exposure-quick_access_recent_image_list"

    //Exposure-quick_access_recent_audio_list
    const val QUICK_ACCESS_RECENT_AUDIO_LIST_EXPOSURE =
        "Exposure-quick_access_recent_audio_list"

    //Exposure-quick_access_recent_video_list
    const val QUICK_ACCESS_RECENT_VIDEO_LIST_EXPOSURE =
        "Exposure-quick_access_recent_video_list"

    //Exposure-quick_access_recent_file_list
    const val QUICK_ACCESS_RECENT_FILE_LIST_EXPOSURE =
        "Exposure-quick_access_recent_file_list"


    //Exposure-quick_access_id_list
    const val QUICK_ACCESS_ID_LIST_EXPOSURE =
        "Exposure-quick_access_id_list"


    //Exposure-quick_access_screenshot_list
    const val QUICK_ACCESS_SCREENSHOT_LIST_EXPOSURE =
        "Exposure-quick_access_screenshot_list"


    //-------------------------------搜索结果页曝光埋点（文件列表，照片列表，视频列表）--------------------------------


    //Exposure-file_search_result = 文件搜索结果显示
    const val SEARCH_FILE_EXPOSURE = "Exposure-file_search_result"

    //Exposure-image_search_result = 照片搜索结果显示

    const val SEARCH_IMAGE_EXPOSURE = "Exposure-image_search_result"

    //Exposure-video_search_result = 视频搜索结果显示
    const val SEARCH_VIDEO_EXPOSURE = "Exposure-video_search_result"


}
