/*
 * Holds three page ID and page name pairs, for the backup share entry, the share page and the
 * fast-transfer page. Each ID constant pairs with the NAME constant declared after it.
 */
package com.mivano.databox.share

object ShareSpmConst {
    /**
     * Pairs with BACKUP_SHARE_LAUNCH_PAGE_NAME below.
     */
    const val BACKUP_SHARE_LAUNCH_PAGE_ID = "smartdrive.b11833617"

    /**
     *
     *文件管理_备份_分享入口
     */
    const val BACKUP_SHARE_LAUNCH_PAGE_NAME = "Page_file_sharing_homepage_backup"

    /**
     * 文件管理_分享页_入口
     */
    const val SHARE_LAUNCH_PAGE_ID = "smartdrive.b11784120"

    /**
     * 文件管理_分享页_点击分享入口
     */
    const val SHARE_LAUNCH_PAGE_NAME = "Page_file_sharing_homepage"

    /**
     * 文件管理_秒传页_复制秒传链接
     */
    const val FAST_TRANSFER_LAUNCH_PAGE_ID = "smartdrive.b11951922"

    /**
     *  复制秒传链接
     */
    const val FAST_TRANSFER_LAUNCH_PAGE_NAME = "Page_file_fast_transfer_homepage"


}
