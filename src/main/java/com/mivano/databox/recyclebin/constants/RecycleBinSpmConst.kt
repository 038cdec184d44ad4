/*
 * Holds tracking page names and SPM ids for the recycle bin, the file cleanup lists (penalized,
 * big and duplicate files), the recovery clear dialog and the file recovery page.
 */
package com.mivano.databox.recyclebin.constants

object RecycleBinSpmConst {
    // 回收站
    const val SPM_RECYCLE_BIN_PAGE_NAME = "Page_recyclebin"
    /**
     * Each ID constant follows the page name constant for the same screen, and the two form a
     * pair.
     */
    const val SPM_RECYCLE_BIN_ID = "smartdrive.b71798826"

    // 文件清理--违规文件
    const val SPM_FILE_CLEAN_ILLEGAL_PAGE_NAME = "Page_penalized_file_list"
    /**
     * The three file cleanup screens each get their own page name and id, which keeps their
     * tracking apart.
     */
    const val SPM_FILE_CLEAN_ILLEGAL_ID = "smartdrive.b96574167"
    // 文件清理--大文件提醒
    const val SPM_FILE_CLEAN_BIG_PAGE_NAME = "Page_bigfile_list"
    const val SPM_FILE_CLEAN_BIG_ID = "smartdrive.b6490129"
    // 文件清理--重复文件识别
    const val SPM_FILE_CLEAN_REPEAT_PAGE_NAME = "Page_duplicate_file_list"
    const val SPM_FILE_CLEAN_REPEAT_ID = "smartdrive.b6530104"

    // 文件恢复清空对话框-- 弹窗
    const val SPM_FILE_RECOVERY_CLEAR_DIALOG_PAGE_NAME = "Page_file_recovery_delete_popup"
    /**
     * The clear dialog is tracked apart from the file recovery page below.
     */
    const val SPM_FILE_RECOVERY_CLEAR_DIALOG_ID = "smartdrive.b36453140"
    // 文件恢复页面-- 恢复列表
    const val SPM_FILE_RECOVERY_PAGE_NAME = "Page_file_recovery"
    const val SPM_FILE_RECOVERY_ID = "smartdrive.b69006556"
}
