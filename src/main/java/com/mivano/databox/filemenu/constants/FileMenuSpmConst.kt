/*
 * Holds the page id and page name for the single-file operation page.
 */
package com.mivano.databox.filemenu.constants

object FileMenuSpmConst {
    const val SPM_FILE_OPERATION_SINGLE_PAGE_ID = "smartdrive.b11754637"
    const val SPM_FILE_OPERATION_SINGLE_PAGE_NAME = "Page_file_operate_single"
}
