/*
 * String constants for tracking pages and their clicks, mostly in pairs of a page name and a
 * "smartdrive.b…" key. The pairs cover the quick-access image list page, the default search page
 * with its recommendation tabs (all, file, album, note, subscription), and the file search result
 * page with the same tabs. Three plain argument key names close the set. Nothing here holds state
 * or runs logic, so callers only read these values.
 */
package com.mivano.databox.searchpages

/**
 * Every member is a const val, so its value is copied into each place that reads it at compile
 * time. A changed value only reaches code that is compiled again.
 */
object SpmConst {

    /**
     * 快捷访问图片列表页 appName
     */
    const val QUICK_ACCESS_IMAGE_LIST_PAGE_NAME = "Page_quick_access_image_list"

    /**
     * 快捷访问图片列表页 cnt
     */
    const val QUICK_ACCESS_IMAGE_LIST_PAGE_SPM_CNT = "smartdrive.b73363699"
    /**
     * 搜索默认页查询入口appName
     */
    const val SEARCH_PAGE_NAME_DEFAULT = "Page_search_default"
    /**
     * 搜索入口cnt
     */
    const val SEARCH_PAGE_DEFAULT_SPM_CNT = "smartdrive.b25465740"
    /**
     * 搜索推荐搜索文件的exp
     */
    const val SEARCH_PAGE_DEFAULT_EXPOSURE_SEARCH_FILE = "Exposure-search_algorithm_recommendation"
    /**
     * 全部点击名称
     */
    const val SEARCH_RECOMMEND_ALL_NAME = "Page_search_default_all"
    /**
     * 全部点击key
     */
    const val SEARCH_RECOMMEND_ALL_SPM = "smartdrive.b87022600"
    /**
     * 文件点击名称
     */
    const val SEARCH_RECOMMEND_FILE_NAME = "Page_search_default_file"
    /**
     * 文件点击key
     */
    const val SEARCH_RECOMMEND_FILE_SPM = "smartdrive.b87038326"
    /**
     * 相册点击名称
     */
    const val SEARCH_RECOMMEND_ALBUM_NAME = "Page_search_default_album"
    /**
     * 相册点击key
     */
    const val SEARCH_RECOMMEND_ALBUM_SPM = "smartdrive.b87051430"

    /**
     * 笔记点击名称
     */
    const val SEARCH_RECOMMEND_NOTE_NAME = "Page_search_default_note"
    /**
     * 笔记点击key
     */
    const val SEARCH_RECOMMEND_NOTE_SPM = "smartdrive.b87069558"
    /**
     * 订阅点击名称
     */
    const val SEARCH_RECOMMEND_SHARE_NAME = "Page_search_default_subscripton"
    /**
     * 订阅点击key
     */
    const val SEARCH_RECOMMEND_SHARE_SPM = "smartdrive.b87088711"
    /**
     * 搜索结果页文件pv key
     */
    const val FILE_SEARCH_PAGE_CNT = "smartdrive.b25665988"
    /**
     * 搜索结果页文件pv appName
     */
    const val FILE_SEARCH_PAGE_NAME = "Page_file_search"

    /**
     * 全部点击key
     */
    const val SEARCH_RESULT_ALL_SPM = "smartdrive.b29854147"
    /**
     * 全部点击appName
     */
    const val SEARCH_RESULT_ALL_NAME = "Page_search_result_all"
    /**
     * 文件点击key
     */
    const val SEARCH_RESULT_FILE_SPM = "smartdrive.b30629420"
    /**
     * 文件点击appName
     */
    const val SEARCH_RESULT_FILE_NAME = "Page_search_result_file"
    /**
     * 相册点击key
     */
    const val SEARCH_RESULT_ALBUM_SPM = "smartdrive.b30709738"
    /**
     * 相册点击appName
     */
    const val SEARCH_RESULT_ALBUM_NAME = "Page_search_result_album"
    /*
        订阅页面的spm
     */
    const val SEARCH_RESULT_SHARE_SPM = "smartdrive.b30789684"
    /**
     * Goes with SEARCH_RESULT_SHARE_SPM above it. The SHARE constants hold the subscription tab's
     * strings, just as the SEARCH_RECOMMEND_SHARE pair does on the default page.
     */
    const val SEARCH_RESULT_SHARE_NAME = "Page_search_result_subscription"
    /*
        笔记页面的spm
     */
    const val SEARCH_RESULT_NOTE_SPM = "smartdrive.b30766102"
    /**
     * Goes with SEARCH_RESULT_NOTE_SPM above it as the note tab's page name.
     */
    const val SEARCH_RESULT_NOTE_NAME = "Page_search_result_note"


    /**
     * 搜索筛选类型key
     */
    const val ARG_KEY_TYPE = "type"
    /**
     * 搜索热点词key
     */
    const val ARG_KEY_PLACEHOLDER = "placeholder"
    /**
     * 应用名key
     */
    const val ARG_KEY_APP_NAME = "app_name"
}
