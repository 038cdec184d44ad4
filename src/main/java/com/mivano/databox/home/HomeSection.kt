/*
 * Home page sections; a few carry a visibility key, with both recent sections sharing "recent",
 * and the rest hold null.
 */
package com.mivano.databox.home

@Suppress("unused")
enum class HomeSection(val visibilityKey: String? = null) {
    SIGN_IN,
    CORE_ALBUM("core_album"),

    CORE_FEATURE,

    @Suppress("unused")
    ALBUM_BACKUP,
    OPERATION_ACTIVITY,

    INTRODUCE,
    GIFT,

    RECENT_VIEW("recent"),
    RECENT_SAVE("recent"),

    @Suppress("unused")
    SHARE_UPDATE,
}
