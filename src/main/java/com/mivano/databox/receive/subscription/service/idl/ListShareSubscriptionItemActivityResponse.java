/*
 * Response model for one share subscription activity entry, with each field mapped by fastjson to
 * a snake_case JSON key.
 */
package com.mivano.databox.receive.subscription.service.idl;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse;

import java.io.Serializable;

public class ListShareSubscriptionItemActivityResponse implements Serializable {
    @JSONField(name = "action")
    public String action;
    @JSONField(name = "content")
    public String content;
    /**
     * A primitive long, so it reads 0 when the key is absent, unlike the boxed fields below.
     */
    @JSONField(name = "created")
    public long created;
    @JSONField(name = "creator")
    public ShareCreatorResponse creator;
    @JSONField(name = "creator_id")
    public String creatorId;
    @JSONField(name = "display_content")
    public String displayContent;
    /**
     * Boxed or nullable so that an absent count, like-state or total can stay null rather than
     * default to empty, false or zero.
     */
    @JSONField(name = "display_like_count")
    @Nullable
    public String displayLikeCount;
    @JSONField(name = "ip_region")
    public String ipRegion;
    @JSONField(name = "is_liked")
    @Nullable
    public Boolean isLiked;
    @JSONField(name = "like_count")
    @Nullable
    public Long likeCount;
    @JSONField(name = "sequence_id")
    public String sequenceId;
}
