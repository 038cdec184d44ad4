/*
 * Maps a navigation feature to a search app id, and an app id to a localized search hint. Both
 * fall back to the all-apps value, so null or unknown input still gives a usable result.
 */
package com.mivano.databox.search

import com.mivano.common.frame.navigation.Feature
import com.mivano.common.frame.navigation.FEATURE_ALBUM
import com.mivano.common.frame.navigation.FEATURE_BACKUP_SPACE
import com.mivano.common.frame.navigation.FEATURE_FILE
import com.mivano.common.frame.navigation.FEATURE_NOTE
import com.mivano.common.frame.navigation.FEATURE_SUBSCRIPTION
import com.mivano.databox.library.AppContext

const val ERROR_SEARCH_WHOLE_WEB_CODE = "SensitiveWord"

fun searchAppIdByFeature(feature: Feature?): Int {
    val featureId = feature?.itemId
    return when (featureId) {
        // File and backup space share the file search app; a null feature leaves featureId null,
        // which reaches the else branch.
        FEATURE_FILE.itemId, FEATURE_BACKUP_SPACE.itemId -> SearchConst.APP_FILE
        FEATURE_ALBUM.itemId -> SearchConst.APP_ALBUM
        FEATURE_NOTE.itemId -> SearchConst.APP_NOTE
        FEATURE_SUBSCRIPTION.itemId -> SearchConst.APP_SHARE
        else -> SearchConst.APP_ALL
    }
}


fun searHintByAppId(targetAppId: Int?): String {
    // The application context resolves the string, so no view or activity is needed.
    val appContext = AppContext.get()
    return appContext.getString(
            when (targetAppId) {
                SearchConst.APP_FILE -> R.string.search_hint_file
                SearchConst.APP_ALBUM -> R.string.search_hint_album
                SearchConst.APP_NOTE -> R.string.search_hint_note
                SearchConst.APP_SHARE -> R.string.search_hint_subscribe
                else -> R.string.search_hint_all
            }
    )
}
