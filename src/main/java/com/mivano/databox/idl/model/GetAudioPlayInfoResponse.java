/*
 * Reply holding playback templates, read from JSON key template_list into a PlayInfoModel list.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GetAudioPlayInfoResponse implements Serializable {
    /**
     * Optional    播放模板列表
     */
    @JSONField(name = "template_list")
    public List<PlayInfoModel> playInfoModels;
}
