/*
 * Page names and page IDs sent as tracking parameters. BadgeDialogFragment reports SPM_PAGE_MY_NEW
 * and its ID.
 */
package com.mivano.databox.mine

object SpmConst {
    const val SPM_PAGE_MY_NEW_ID = "smartdrive.b21640705"
    const val SPM_PAGE_MY_NEW = "Page_my_new"
    const val LAB_PAGE_NAME = "Page_creative_workshop"
    const val Lab_PAGE_ID = "smartdrive.b65532692"
    const val CLOUD_SERVICE_PAGE_NAME = "Page_cloudservice_homepage"
    const val CLOUD_SERVICE_PAGE_ID = "smartdrive.b54898243"
}
