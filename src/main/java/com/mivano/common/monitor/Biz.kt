/*
 * Holds PageType, an annotation that limits String parameters and fields to the BizLaunchMonitor
 * page point constants listed in it.
 */
package com.mivano.common.monitor

import androidx.annotation.StringDef

object Biz {

    /**
     * The pages whose load time BizLaunchMonitor records.
     */
    @StringDef(
        BizLaunchMonitor.POINT_PAGE_HOME,
        BizLaunchMonitor.POINT_PAGE_ALBUM,
        BizLaunchMonitor.POINT_PAGE_SHARE_RECEIVE_FILE_LIST,
        BizLaunchMonitor.POINT_PAGE_CHANNEL_BACKUP_MY_DEVICE,
        BizLaunchMonitor.POINT_PAGE_BACKUP_DEVICE_GROUP,
        BizLaunchMonitor.POINT_PAGE_BACKUP_SPACE,
        BizLaunchMonitor.POINT_PAGE_BACKUP_SPACE_SMART,
        BizLaunchMonitor.POINT_PAGE_RESOURCE_SPACE,
        BizLaunchMonitor.POINT_PAGE_RESOURCE_SPACE_SMART
    )
    /**
     * With SOURCE retention, lint checks the values at build time and nothing reaches the compiled
     * classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PageType
}
