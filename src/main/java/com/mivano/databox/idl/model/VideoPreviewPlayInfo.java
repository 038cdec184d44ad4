/*
 * Maps the JSON list live_transcoding_task_list onto playInfoModels, one PlayInfoModel per entry.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class VideoPreviewPlayInfo {
    @JSONField(name = "live_transcoding_task_list")
    public List<PlayInfoModel> playInfoModels;
}
