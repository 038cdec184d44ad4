/*
 * Builds badge image URLs from a support level name. getBadge gives the plain badge, and
 * getTextBadge gives a text variant under a dark or light folder chosen from the current theme.
 */
package com.mivano.databox.account.user

import com.mivano.common.util.dark.DarkThemeManager

object UserBadgeHelper {

    @Suppress("unused")
    const val SUPPORT_LEVEL_0 = "Lv.0"
    const val SUPPORT_LEVEL_1 = "Lv.1"
    const val SUPPORT_LEVEL_2 = "Lv.2"
    const val SUPPORT_LEVEL_3 = "Lv.3"
    const val SUPPORT_LEVEL_4 = "Lv.4"
    const val SUPPORT_LEVEL_5 = "Lv.5"
    const val SUPPORT_LEVEL_6 = "Lv.6"
    const val SUPPORT_LEVEL_7 = "Lv.7"

    private val SUPPORT_LEVEL_CONFIGS = setOf(
        SUPPORT_LEVEL_0,
        SUPPORT_LEVEL_1,
        SUPPORT_LEVEL_2,
        SUPPORT_LEVEL_3,
        SUPPORT_LEVEL_3,
        SUPPORT_LEVEL_4,
        SUPPORT_LEVEL_5,
        SUPPORT_LEVEL_6,
        SUPPORT_LEVEL_7
    )

    const val IMAGE_URL = "https://g.alicdn.com/aCloud/resources/0.0.8/badge/"

    @JvmStatic
    fun getBadge(levelName: String?): String? {
        // Null, empty or unlisted names such as "Lv.8" return null, so callers must handle a
        // missing badge.
        if (levelName.isNullOrEmpty() || !SUPPORT_LEVEL_CONFIGS.contains(levelName)) {
            return null
        }

        // Dropping the dot turns "Lv.3" into "Lv3.png", which is appended to IMAGE_URL.
        val fileName = levelName.replace(".", "") + ".png"
        return IMAGE_URL + fileName
    }

    @JvmStatic
    fun getTextBadge(levelName: String?): String? {
        if (levelName.isNullOrEmpty() || !SUPPORT_LEVEL_CONFIGS.contains(levelName)) {
            return null
        }
        // The theme is read on each call, so a URL built earlier does not follow a later theme
        // switch.
        val theme = if (DarkThemeManager.isDarkMode()) {
            "dark"
        } else {
            "light"
        }
        val fileName = levelName.replace(".", "") + "_txt.png"
        // For example, "Lv.2" in dark mode yields a URL ending in "dark/Lv2_txt.png".
        return "${IMAGE_URL}${theme}/$fileName"
    }
}
