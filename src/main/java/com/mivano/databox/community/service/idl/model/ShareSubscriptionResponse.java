/*
 * One subscription entry in a subscription listing. It combines the subscription's own bookkeeping
 * with the nested share link and that share's creator.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivano.databox.filecore.idl.model.share.ShareCreatorResponse;
import com.mivano.databox.share.service.idl.model.ShareLinkModel;

import java.io.Serializable;

public class ShareSubscriptionResponse implements Serializable {
    /**
     * Primitive longs, so a key missing from the JSON leaves 0 here rather than null.
     */
    @JSONField(name = "gmt_create")
    public long gmtCreate;  // 创建时间
    @JSONField(name = "gmt_modified")
    public long gmtModified; // 修改时间
    @JSONField(name = "status")
    public String status; // 状态
    @JSONField(name = "subscriber_id")
    public String subscriberId; // 订阅者id
    @JSONField(name = "share_pwd")
    public String sharePwd; // 分享提取码

    /**
     * The Java name differs from the wire key share, so JSON matching relies on this annotation.
     */
    @JSONField(name = "share")
    public ShareLinkModel shareLinkModel;

    @JSONField(name = "share_id")
    public String shareId;  // 分享唯一性id

    @JSONField(name = "share_creator")
    public ShareCreatorResponse shareCreator;
}
