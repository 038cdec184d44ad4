/*
 * Lists the quick-search shortcuts. Each one pairs a label string, an icon, the target app id and
 * an action URL in the smartdrive scheme, and all four target SearchConst.APP_FILE.
 */
package com.mivano.databox.searchpages

import com.mivano.databox.search.SearchConst

/**
 * 快速搜索组件
 *
 */
enum class SearchQuick(
    val textResId: Int,
    val iconResId: Int,
    val targetAppId: Int,
    val actionUrl: String
) {
    FILE_RECENT_SAVE_TO(R.string.search_type_file_recent_saveto, R.drawable.ic_arrow_right_circle, SearchConst.APP_FILE,
        "smartdrive://file/recenttransferlist"),
    FILE_RECENT_BACKUP(R.string.search_type_file_recent_backup, R.drawable.ic_cloud_upload, SearchConst.APP_FILE,
        "smartdrive://file/recentbackuplist"),
    /**
     * Unlike the other entries, this one opens the transfer list and uses a query parameter to
     * select its download tab.
     */
    FILE_RECENT_DOWNLOAD(R.string.search_type_file_recent_download, R.drawable.ic_down_load, SearchConst.APP_FILE,
        "smartdrive://transfer/openlist?tab=download"),
    FILE_RECENT_IMPORT(R.string.search_type_file_recent_import, R.drawable.ic_upload, SearchConst.APP_FILE,
        "smartdrive://file/recentuploadlist")
}
