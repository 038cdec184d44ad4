/*
 * Holds page identifier and page name string pairs used for click tracking, grouped per page: the
 * transfer list, transfer more-information and my pages.
 */
package com.mivano.databox.transferpage.consts

object TransferpageSpmConst {
    const val SPM_TRANSFER_LIST_PAGE_ID = "smartdrive.b33415421"
    const val SPM_TRANSFER_LIST_PAGE_NAME = "Page_transfer_list"

    const val ALBUM_BACKUP_MORE_INFO_PAGE_CNT = "smartdrive.b14475790"
    const val ALBUM_BACKUP_MORE_INFO_PAGE_NAME = "Page_transfer_more_information"

    const val SPM_MY_PAGE_ID = "smartdrive.b34269335"
    const val SPM_MY_PAGE_NAME = "Page_my"
}
