/*
 * Reads and writes the video room's preferences through UserSettings, with one key per setting.
 * Sort type and view mode are stored as their string value and turned back into enums by fromValue
 * when read. When nothing is stored, the defaults are CREATE_AT_DESC, GRID and a duration limit of
 * 0, which is the all-videos filter code.
 */
package com.mivano.databox.videoroom

import com.mivano.common.config.settting.UserSettings
import com.mivano.databox.documentsupport.define.DocumentViewMode
import com.mivano.databox.filecore.sort.DocumentSortType

object VideoRoomSettings {
    const val PREF_KEY_VIDEO_SORT_TYPE = "pref_key_video_sort_type"
    const val PREF_KEY_VIDEO_DOCUMENT_VIEW_MODE = "pref_key_video_document_view_mode"
    const val PREF_KEY_VIDEO_LIMIT_DURATION = "pref_key_video_limit_duration"
    const val PREF_KEY_VIDEO_USE_COMPILATION = "pref_key_video_use_compilation"

    fun getVideoSortType(): DocumentSortType {
        val strValue =
            UserSettings.getStringValue(PREF_KEY_VIDEO_SORT_TYPE, DocumentSortType.CREATE_AT_DESC.value)
        return DocumentSortType.fromValue(strValue)
    }

    fun saveVideoSortType(sortType: DocumentSortType) {
        UserSettings.putStringValue(PREF_KEY_VIDEO_SORT_TYPE, sortType.value)
    }

    fun getVideoViewMode(): DocumentViewMode {
        return DocumentViewMode.fromValue(
            UserSettings.getStringValue(
                PREF_KEY_VIDEO_DOCUMENT_VIEW_MODE,
                DocumentViewMode.GRID.value
            )
        )
    }

    fun saveVideoViewMode(viewMode: DocumentViewMode) {
        UserSettings.putStringValue(PREF_KEY_VIDEO_DOCUMENT_VIEW_MODE, viewMode.value)
    }

    /**
     * Returns the filter code saved by saveVideoLimitDuration, which uses the same 0, -1 or
     * duration values as the FILTER constants in VideoRoomPageMenu.
     */
    fun getVideoLimitDuration(): Int {
        return UserSettings.getIntValue(PREF_KEY_VIDEO_LIMIT_DURATION, 0)
    }

    fun saveVideoLimitDuration(limitDuration: Int) {
        UserSettings.putIntValue(PREF_KEY_VIDEO_LIMIT_DURATION, limitDuration)
    }

    fun saveUseCompilation(useCompilation: Boolean) {
        UserSettings.putBooleanValue(PREF_KEY_VIDEO_USE_COMPILATION, useCompilation)
    }
}
