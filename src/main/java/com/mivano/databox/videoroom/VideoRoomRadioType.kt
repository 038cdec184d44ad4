/*
 * Pairs each video filter choice with its title string and the duration filter code from
 * VideoRoomPageMenu. RADIO_BUTTON_LIST holds only ALL and WATCHING, in that order, so
 * MORE_THAN_5_MINUTES is not among them.
 */
package com.mivano.databox.videoroom

import androidx.annotation.StringRes

/**
 * UI层文档筛选类型枚举类
 * @property titleResId Int 文档筛选标题资源id
 * @property filterIndex Int 文档服务枚举值
 *
 */
enum class VideoRoomRadioType(
    @StringRes val titleResId: Int,
    val filterIndex: Int
) {
    /** 完整时长视频 */
    ALL(R.string.video_filter_full_duration, VideoRoomPageMenu.FILTER_ALL),
    /** 观看中 */
    WATCHING(R.string.doc_filter_watching, VideoRoomPageMenu.FILTER_READING),
    /** 大于5分钟 */
    MORE_THAN_5_MINUTES(R.string.doc_filter_more_than_5_minutes, VideoRoomPageMenu.FILTER_5_MINUTE);

    companion object {
        val RADIO_BUTTON_LIST: List<VideoRoomRadioType> = listOf(VideoRoomRadioType.ALL, VideoRoomRadioType.WATCHING)
    }
}
