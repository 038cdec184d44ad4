/*
 * JSON model for one subtitle entry, with status, language and url mapped from keys of the same
 * names. The constants list the string values these status and language fields can hold.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SubtitleInfoModel implements Serializable {
    //视频字幕识别状态 running=识别中 finished=识别完成，有字幕 failed=识别完成，无字幕
    public static final String STATE_RUNNING = "running";
    public static final String STATE_FINISHED = "finished";
    public static final String STATE_FAILED = "failed";

    //中文
    public static final String CHI = "chi";
    //日文
    public static final String JPN = "jpn";
    //英文
    public static final String ENG = "eng";

    @JSONField(name = "status")
    public String status;
    @JSONField(name = "language")
    public String language;
    @JSONField(name = "url")
    public String url;
}
