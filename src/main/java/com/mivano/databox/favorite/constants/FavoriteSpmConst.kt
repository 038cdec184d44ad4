/*
 * Holds the page name, the page SPM code and the exposure item string used in favorites tracking.
 */
package com.mivano.databox.favorite.constants

object FavoriteSpmConst {
    const val FAVORITE_PAGE_NAME = "Page_starred"
    const val FAVORITE_PAGE_SPM_CNT = "smartdrive.b35649247"
    const val FAVORITE_EXPOSURE_ITEM = "Exposure-quick_access_favorite-list"
}
