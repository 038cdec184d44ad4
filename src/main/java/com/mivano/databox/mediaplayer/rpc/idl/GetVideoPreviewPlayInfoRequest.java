/*
 * Request body for preview play info, serialized by fastjson under the key named in each
 * annotation. Field initializers supply the defaults: high-res mode, live transcoding category,
 * subtitle info requested, and empty template and bound ids.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GetVideoPreviewPlayInfoRequest implements Serializable {

    public static final String CATEGORY_QUICK_VIDEO = "quick_video";

    public static final String CATEGORY_LIVE_TRANSCODING = "live_transcoding";

    public static final String MODE_LOW_RES = "low_res";

    public static final String MODE_HIGH_RES = "high_res";

    @JSONField(name = "drive_id")
    public String driveId;

    @JSONField(name = "file_id")
    public String fileId;

    @JSONField(name = "share_id")
    public String shareId;

    @JSONField(name = "mode")
    public String mode = MODE_HIGH_RES;

    /**
     * The JSON key is boundId in camelCase, unlike the snake_case keys around it.
     */
    @JSONField(name = "boundId")
    public String sharedAlbumId = "";

    @JSONField(name = "get_preview_url")
    public Boolean getPreviewUrl;

    @JSONField(name = "get_subtitle_info")
    public Boolean getSubtitleInfo = true;

    @JSONField(name = "category")
    public String category = CATEGORY_LIVE_TRANSCODING;

    @JSONField(name = "template_id")
    public String templateId = "";

    /**
     * 4 * 60 * 60 = 14400 seconds, so four hours unless the caller sets another value.
     */
    @JSONField(name = "url_expire_sec")
    public long urlExpireSec = 4 * 60 * 60;
}
