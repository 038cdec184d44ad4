/*
 * Describes one media playback entry as fastjson binds it from JSON: a template id, a playback URL
 * and a status string. The string constants give quality-tier labels and running, finished and
 * failed state values for callers to compare with these fields.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 视频信息
 *
 */
public class PlayInfoModel implements Serializable {

    public static final String HD = "HD"; //高清
    public static final String SD = "SD"; //标清
    public static final String LD = "LD"; //流畅

    public static final String FHD = "FHD"; //超清
    public static final String SQ = "SQ"; //标清
    public static final String HQ = "HQ"; //高清

    public static final String LQ = "LQ";

    /**
     * State values are plain lowercase strings, so a comparison with status must match case
     * exactly, e.g. "finished" and not "FINISHED".
     */
    public static final String STATE_RUNNING = "running"; //运行状态
    public static final String STATE_FINISHED = "finished";
    public static final String STATE_FAILED = "failed"; //失败状态

    @JSONField(name = "template_id")
    public String templateId;
    //播放地址
    @JSONField(name = "url")
    public String url;
    @JSONField(name = "status")
    public String status;
}
