/*
 * Serializable tab description made of a category, a string resource id for its title, and a
 * source that defaults to "all".
 */
package com.mivano.databox.intelligent.consumecontainer

import androidx.annotation.StringRes
import java.io.Serializable

data class TabUIModel(
    var category: String,
    @StringRes var titleId: Int,
    var source: String = SOURCE_ALL
) : Serializable {

    companion object {
        const val SOURCE_ALL: String = "all"
        const val SOURCE_BACKUP: String = "backup"
        const val SOURCE_RESOURCE: String = "resource"
    }
}
