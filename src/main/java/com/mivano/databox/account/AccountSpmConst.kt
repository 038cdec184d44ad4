/*
 * Collects page names and spm-cnt tracking strings for the login, archive and short-of-storage
 * pages.
 */
package com.mivano.databox.account

object AccountSpmConst {

    const val LOGIN_PAGE_NAME = "Page_login"

    const val ARCHIVE_PAGE_NAME = "Page_freeze"

    //登录
    const val LOGIN_PAGE_SPM_CNT = "smartdrive.b83005498"

    //归档
    const val ARCHIVE_PAGE_SPM_CNT = "smartdrive.b99775003"

    //存储空间不足
    const val PAGE_SHORT_STORAGE_SPM_CNT = "smartdrive.b11527608"
    const val PAGE_SHORT_STORAGE_NAME = "Page_shortofstorage"
    /**
     * Argument key name, not a page name or tracking value.
     */
    const val ARG_KEY_PAY_FOR = "pay_for"

}
