/*
 * Pairs a tracking SPM code with a page name for each of two pages: the backup home page and the
 * channel detail page.
 */
package com.mivano.databox.channelbackup

object SpmConst {
    /**
     * 首页
     */
    const val CHANNEL_BACKUP_HOME_SPM = "smartdrive.b71299146"
    const val CHANNEL_BACKUP_HOME_NAME = "Page_backup_homepage"
    /**
     * 详情页
     */
    const val CHANNEL_BACKUP_DETAIL_SPM = "smartdrive.b71343669"
    const val CHANNEL_BACKUP_DETAIL_NAME = "Page_backup_channel_detail"
}
