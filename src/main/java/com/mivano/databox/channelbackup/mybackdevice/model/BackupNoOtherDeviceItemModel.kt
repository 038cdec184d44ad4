/*
 * Marks the empty-state row, which carries no data and reports the empty view type.
 */
package com.mivano.databox.channelbackup.mybackdevice.model

class BackupNoOtherDeviceItemModel() : ListItem() {
    override fun getViewType() = VIEW_TYPE_DEVICE_EMPTY

}
