/*
 * Request body identifying a file, with an optional share id, for a play-info query. The category
 * and template id start preset.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetVideoPreviewPlayInfoRequest implements Serializable {

    public static final String CATEGORY_LIVE_TRANSCODING = "live_transcoding";

    /**
     * Preset to live_transcoding, so a new request carries that category unless it is overwritten.
     */
    @JSONField(name = "category")
    public String category = CATEGORY_LIVE_TRANSCODING;

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    /**
     * Starts as an empty string rather than null, so fastjson writes the key even when the caller
     * sets nothing.
     */
    @JSONField(name = "template_id")
    public String templateId = "";

    @JSONField(name = "share_id")
    public String shareId;
}
