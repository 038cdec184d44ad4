/*
 * Holds string constants for the file pages. It starts with three argument keys, then lists pairs
 * of a page id and a page name for each page. Each _ID constant goes with the _NAME constant
 * beside it, so a change to one page should keep both in step.
 */
package com.mivano.databox.filepages.constants

object SpmConst {
    /**
     * Argument keys: the code that writes an argument and the code that reads it must use the same
     * constant.
     */
    const val BASE_ARG_KEY_FILE_ID = "file_id"
    const val ARG_KEY_FROM = "from"
    const val ARG_KEY_TYPE = "type"

    const val SPM_FILE_PAGE_ID = "smartdrive.b28523788"
    const val SPM_FILE_PAGE_NAME = "Page_file"
    const val SPM_RECENT_OPERATE_FILE_PAGE_ID = "smartdrive.b38885876"
    const val SPM_RECENT_OPERATE_FILE_PAGE_NAME = "Page_recent_operate_file"
    const val SPM_BACKUP_FILE_PAGE_ID = "smartdrive.b11696449"
    const val SPM_BACKUP_FILE_PAGE_NAME = "Page_file_backup"
    const val SPM_FILE_VAULT_ID = "smartdrive.b74507206"
    const val SPM_FILE_VAULT_PAGE_NAME = "Page_filevault"
    const val SPM_UPLOAD_LINK_ID = "smartdrive.b39843446"
    const val SPM_UPLOAD_LINK_NAME = "Page_urlupload"
    const val FILE_PATH_SELECT_PAGE_ID = "smartdrive.b11965477"
    const val FILE_PATH_SELECT_PAGE_NAME = "Page_file_path_selector"

    const val INTELLIGENT_CONSUME_PAGE_ID = "smartdrive.b21560658"
    const val INTELLIGENT_CONSUME_PAGE_NAME = "Page_videoandbook_all"

    const val SMART_SPACE_PAGE_ID = "smartdrive.b2976252"
    const val SMART_SPACE_PAGE_NAME = "Page_smart_space"

    const val HOME_UPLOAD_PAGE_ID = "smartdrive.b30128265"
    const val HOME_UPLOAD_PAGE_NAME = "Page_home_create"
}
