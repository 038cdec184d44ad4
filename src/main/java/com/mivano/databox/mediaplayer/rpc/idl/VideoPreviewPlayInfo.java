/*
 * Holds two pairs of nullable lists, play infos and subtitles, keyed by quick_video and
 * live_transcoding JSON names that match the preview request's two category constants; callers
 * must null-check each list.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.PlayInfoModel;

import java.util.List;

public class VideoPreviewPlayInfo {

    @JSONField(name = "quick_video_list")
    @Nullable
    public List<PlayInfoModel> playInfoModels;

    @JSONField(name = "quick_video_subtitle_list")
    @Nullable
    public List<SubtitleInfoModel> subtitleInfoModels;

    @JSONField(name = "live_transcoding_task_list")
    @Nullable
    public List<PlayInfoModel> playInfoModelsLiveTranscoding;

    @JSONField(name = "live_transcoding_subtitle_task_list")
    @Nullable
    public List<SubtitleInfoModel> subtitleInfoModelsLiveTranscoding;

}
