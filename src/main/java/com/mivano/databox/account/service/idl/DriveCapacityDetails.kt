/*
 * Maps a drive capacity breakdown from snake_case JSON keys onto camelCase Long fields. The
 * no-argument constructor sets every field to zero, so a key missing from the input leaves its
 * field at 0.
 */
package com.mivano.databox.account.service.idl

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class DriveCapacityDetails : Serializable {

    @JSONField(name="album_drive_used_size")
    var albumDriveUsedSize: Long = 0L

    @JSONField(name="default_drive_used_size")
    var defaultDriveUsedSize: Long = 0L

    @JSONField(name="drive_total_size")
    var driveTotalSize: Long = 0L

    /**
     * Nothing here checks driveUsedSize against the sum of the per-area used sizes; each value is
     * stored as it arrives.
     */
    @JSONField(name="drive_used_size")
    var driveUsedSize: Long = 0L

    @JSONField(name="note_drive_used_size")
    var noteDriveUsedSize: Long = 0L

    @JSONField(name="sbox_drive_used_size")
    var sboxDriveUsedSize: Long = 0L

    @JSONField(name="share_album_drive_used_size")
    var shareAlbumDriveUsedSize: Long = 0L
}
