/*
 * Mutable holder for the video list's filters and layout choice, with their defaults; it is
 * Serializable, so the whole object can be serialized at once.
 */
package com.mivano.databox.biz.videoroom

import com.mivano.databox.biz.document.DocumentSortType
import com.mivano.databox.biz.document.DocumentViewMode
import java.io.Serializable

class VideoViewState: Serializable {
    var limitDuration: Int = 0
    var videoSortType: DocumentSortType = DocumentSortType.CREATE_AT_DESC
    var videoViewMode: DocumentViewMode = DocumentViewMode.GRID
    var hiddenType: String = "ALL"
    var useCompilation: Boolean = true
}
