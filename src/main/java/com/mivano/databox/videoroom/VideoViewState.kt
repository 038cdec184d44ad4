/*
 * A Serializable snapshot of the video list's filter, sort and hidden choice; its defaults match
 * the read defaults in VideoRoomSettings.
 */
package com.mivano.databox.videoroom

import com.mivano.databox.filecore.sort.DocumentSortType
import java.io.Serializable

class VideoViewState : Serializable {
    var limitDuration = 0 // 0 all，-1 观看中 other 下发的具体时间
    var videoSortType: DocumentSortType = DocumentSortType.CREATE_AT_DESC
    var hiddenType: String = "ALL"
}
