/*
 * Defines the app's navigation features as shared Feature singletons, each tying a menu item id, a
 * display name and an action id, together with lookups over them. The FEATURE_TYPE constants serve
 * as action ids and as keys of the action-id map, while findFeatureById maps a menu item id back
 * to its feature. All these top-level values are built once, when this file's class first loads.
 * Most of them use the resource constructor, so AppContext must be ready before any first access.
 */
package com.mivano.common.frame.navigation

import com.mivano.common.R
import java.util.ArrayList

const val FEATURE_TYPE_CLOUD_SERVICE = "feature_type_cloud_service"
const val FEATURE_TYPE_RESOURCE_SPACE = "smartdrive://app/resource_space"
const val FEATURE_TYPE_BACKUP_SPACE = "smartdrive://app/backup_space"
const val FEATURE_TYPE_TINY_APP = "smartdrive://app/miniApp"
const val FEATURE_TYPE_SUBSCRIPTION = "smartdrive://app/subscription"
const val FEATURE_TYPE_DISCOVERY = "smartdrive://app/home_discovery"
const val FEATURE_TYPE_MINE = "smartdrive://app/mine"
const val FEATURE_TYPE_ALBUM = "smartdrive://app/album"
const val FEATURE_TYPE_VIDEO = "smartdrive://app/video"
const val FEATURE_TYPE_DOCUMENT = "smartdrive://app/document"
const val FEATURE_TYPE_NOTE = "smartdrive://app/note"
const val FEATURE_TYPE_FILE = "smartdrive://app/file"
const val FEATURE_TYPE_E_BOOKSHELF = "smartdrive://app/book"
const val FEATURE_TYPE_CONTACT = "smartdrive://app/addressbook" //通讯录id

@JvmField
val FEATURE_HOME = Feature(
    R.id.navigation_home,
    R.string.navigation_menu_home,
    FEATURE_TYPE_DISCOVERY
)

@JvmField
val FEATURE_BACKUP_SPACE =
    Feature(
        R.id.navigation_backup_space,
        R.string.backup_space_title,
        FEATURE_TYPE_BACKUP_SPACE
    ).apply {
        // Backup space and file are the two features built here as not editable; every other
        // feature keeps the default of true.
        isEditable = false
    }
@JvmField
val FEATURE_FILE = Feature(R.id.navigation_file, R.string.navigation_menu_file, FEATURE_TYPE_FILE).apply {
    isEditable = false
}
@JvmField
val FEATURE_SUBSCRIPTION = Feature(R.id.navigation_subscription, R.string.navigation_menu_subscription, FEATURE_TYPE_SUBSCRIPTION)
@JvmField
val FEATURE_MINE =
    Feature(R.id.navigation_mine, R.string.navigation_menu_mine, FEATURE_TYPE_MINE)
@JvmField
val FEATURE_TINY_APP =
    Feature(R.id.navigation_tiny_app, R.string.navigation_menu_tiny_app, FEATURE_TYPE_TINY_APP)

@JvmField
val FEATURE_ALBUM =
    Feature(R.id.navigation_album, R.string.navigation_menu_album, FEATURE_TYPE_ALBUM)
@JvmField
val FEATURE_VIDEO =
    Feature(R.id.navigation_video, R.string.navigation_menu_video, FEATURE_TYPE_VIDEO)
@JvmField
val FEATURE_CLOUD_SERVICE = Feature(
    R.id.navigation_cloud_service,
    R.string.navigation_menu_cloud_service,
    FEATURE_TYPE_CLOUD_SERVICE
)
@JvmField
val FEATURE_E_BOOKSHELF = Feature(
    R.id.e_bookshelf,
    R.string.navigation_menu_e_bookshelf,
    FEATURE_TYPE_E_BOOKSHELF
)
@JvmField
val FEATURE_CONTACTS = Feature(
    R.id.contact_item_head,
    R.string.contacts,
    FEATURE_TYPE_CONTACT
)
@JvmField
val FEATURE_NOTE = Feature(
    R.id.note,
    R.string.app_note,
    FEATURE_TYPE_NOTE
)
@JvmField
val FEATURE_DOCUMENT = Feature(
    R.id.navigation_documentation,
    R.string.navigation_menu_documentation,
    FEATURE_TYPE_DOCUMENT,
    "https://www.kdocs.cn/m"
)

/**
 * Keys each of the nine listed features by its featureActionId. mapOf keeps insertion order, so
 * iteration follows this listing, and a repeated key would keep only its last feature.
 */
val FEATURE_ALL = mapOf(
    FEATURE_ALBUM.featureActionId to FEATURE_ALBUM,
    FEATURE_MINE.featureActionId to FEATURE_MINE,
    FEATURE_VIDEO.featureActionId to FEATURE_VIDEO,
    FEATURE_E_BOOKSHELF.featureActionId to FEATURE_E_BOOKSHELF,
    FEATURE_DOCUMENT.featureActionId to FEATURE_DOCUMENT,
    FEATURE_NOTE.featureActionId to FEATURE_NOTE,
    FEATURE_CONTACTS.featureActionId to FEATURE_CONTACTS,
    FEATURE_SUBSCRIPTION.featureActionId to FEATURE_SUBSCRIPTION,
    FEATURE_TINY_APP.featureActionId to FEATURE_TINY_APP
)

val FIXED_FEATURE_LIST = arrayListOf(FEATURE_HOME, FEATURE_FILE, FEATURE_MINE)

/**
 * Compares the id against each feature's itemId in branch order and returns the first match. Any
 * id outside these eleven branches gives null.
 */
fun findFeatureById(featureId: Int): Feature? {
    return when (featureId) {
        FEATURE_ALBUM.itemId -> FEATURE_ALBUM
        FEATURE_HOME.itemId -> FEATURE_HOME
        FEATURE_DOCUMENT.itemId -> FEATURE_DOCUMENT
        FEATURE_SUBSCRIPTION.itemId -> FEATURE_SUBSCRIPTION
        FEATURE_MINE.itemId -> FEATURE_MINE
        FEATURE_VIDEO.itemId -> FEATURE_VIDEO
        FEATURE_E_BOOKSHELF.itemId -> FEATURE_E_BOOKSHELF
        FEATURE_CONTACTS.itemId -> FEATURE_CONTACTS
        FEATURE_NOTE.itemId -> FEATURE_NOTE
        FEATURE_CLOUD_SERVICE.itemId -> FEATURE_CLOUD_SERVICE
        FEATURE_TINY_APP.itemId -> FEATURE_TINY_APP
        else -> null
    }
}

/**
 * Returns the same list instance on every call, so adding or removing through the result changes
 * the list that all later callers see.
 */
fun getFixedFeatureList(): ArrayList<Feature> = FIXED_FEATURE_LIST

fun getAllFeatureMap() = FEATURE_ALL
