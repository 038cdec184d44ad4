/*
 * Holds one navigation entry as a Serializable object: a menu item id, a display name, an action
 * id and an optional action string, plus mutable flags and app metadata.
 */
package com.mivano.common.frame.navigation

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.mivano.databox.library.AppContext
import java.io.Serializable

class Feature(
    @IdRes
    val itemId: Int,
    var name: String,
    val featureActionId: String,
    var featureAction: String? = null
) :
    Serializable {

    var isPinned = false

    var isEditable = true

    var logo: String? = null
    var imgUrl: String? = null
    var appId: String? = null

    // 小程序 id
    var miniAppId: String? = null
    var miniAppPage: String? = null

    /**
     * Resolves the name once through AppContext, so the application context must already exist,
     * and the stored name keeps that text after later locale changes.
     */
    constructor(
        @IdRes
        itemId: Int,
        @StringRes
        nameResId: Int,
        featureActionId: String,
        featureAction: String? = null
    ) : this(itemId, AppContext.get().getString(nameResId), featureActionId, featureAction)
}
