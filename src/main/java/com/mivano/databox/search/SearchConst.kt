/*
 * Search app identifiers are string resource ids, matched by value in the when branches that map
 * features and hints.
 */
package com.mivano.databox.search

object SearchConst {
    val APP_ALL = R.string.search_app_all_title
    val APP_FILE = R.string.search_app_file_title
    val APP_ALBUM = R.string.search_app_album_title
    val APP_NOTE = R.string.search_app_note_title
    val APP_SHARE = R.string.search_app_subscription_title
}
