/*
 * Wraps one BackupDeviceItemModel so that a delete request for that device can be passed along as
 * an event object.
 */
package com.mivano.databox.channelbackup.event

import com.mivano.databox.channelbackup.mybackdevice.model.BackupDeviceItemModel

class BackupDeviceDeleteEvent(
    val device: BackupDeviceItemModel,
)
