/*
 * Defines two shared toolbar popup items, one to insert into local contacts and one to remove from
 * remote, each with a color and string resources.
 */
package com.mivano.contacts.widgets

import com.mivano.contacts.R
import com.mivano.databox.documentsupport.toolbar.ItemPopupResourceWrap

import kotlin.jvm.JvmField

object ToolbarPopupWindowHelper {
    @JvmField
    val insertContactItemWrap =
            ItemPopupResourceWrap(R.color.ui_context_primary, R.string.ArrowDownCircle, textRes = R.string.insert_to_local)

    @JvmField
    val removeFromRemoteItemWrap = ItemPopupResourceWrap(R.color.ui_red_primary, R.string.Trash, textRes = R.string.remove_from_remote)
}
