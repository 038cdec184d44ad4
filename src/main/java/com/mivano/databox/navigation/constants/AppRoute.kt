/*
 * Lists the app domain and the names of its tabs and pages as constants. Several tab values are
 * the same strings as other domains: album, file, video and subscription. A bare value therefore
 * does not tell a tab from a domain. TAB_DOC and TAB_DOCUMENT are separate strings.
 */
package com.mivano.databox.navigation.constants

object AppRoute {
    const val domain = "app"
    const val TAB_HOME = "home_discovery"
    const val TAB_ALBUM = "album"
    const val TAB_FILE = "file"
    const val TAB_APPLICATION_LIST = "applicationlist"
    const val PAGE_MY_CHANNEL_BACKUP = "channel_backup"
    const val TAB_DOCUMENT = "document"
    const val TAB_DOC = "doc"
    const val TAB_NOTE = "note"
    const val TAB_BACKUP_SPACE = "backup_space"
    const val TAB_RESOURCE_SPACE = "resource_space"
    const val TAB_VIDEO = "video"
    const val TAB_SUBSCRIPTION = "subscription"//工具管理页面
    const val TAB_BOOK = "book"
    const val TAB_CONTACT = "addressbook"
    const val TAB_DEVICEMANAGE = "devicemanage"
    const val TAB_FAVORITES = "favorites"
    const val TAB_CREATE_DEVICE = "createdevice"
    const val OPEN_BACKUP_DIALOG = "openbackupdialog"
}
