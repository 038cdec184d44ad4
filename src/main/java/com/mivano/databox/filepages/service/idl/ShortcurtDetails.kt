package com.mivano.databox.filepages.service.idl

/**
 * No JSONField names are needed because the property names already match the snake_case keys.
 */
data class ShortcurtDetails (
     @JvmField val target_id : String? = null,
     @JvmField val app: String? = null,
     @JvmField val target_uri : String? = null
) {
    // Fields are public; these accessors are kept alongside them for Java callers.
    fun getTarget_id(): String? = target_id

    fun getApp(): String? = app

    fun getTarget_uri(): String? = target_uri
}
