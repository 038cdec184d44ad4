package com.mivano.contacts.widgets

import com.mivano.contacts.R
import com.mivano.databox.documentsupport.toolbar.ItemPopupResourceWrap

import kotlin.jvm.JvmField

object ToolbarPopupWindowHelper {
    @JvmField
    val insertContactItemWrap =
            ItemPopupResourceWrap(R.color.ui_context_primary, R.string.ArrowDownCircle, vm = R.string.insert_to_local)

    @JvmField
    val removeFromRemoteItemWrap = ItemPopupResourceWrap(R.color.ui_red_primary, R.string.Trash, vm = R.string.remove_from_remote)
}
