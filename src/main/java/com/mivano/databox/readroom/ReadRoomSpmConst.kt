/*
 * Holds the reading-room page name and SPM string as compile-time constants.
 */
package com.mivano.databox.readroom

object ReadRoomSpmConst {
    const val READING_ROOM_PAGE_NAME = "Page_reading_room"
    const val READING_ROOM_PAGE_SPM = "smartdrive.b98158658"
}
