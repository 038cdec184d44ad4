/*
 * Event report whose payload nests a share-link object with its own id and sub-type. Unlike the
 * other models here, it does not implement Serializable.
 */
package com.mivano.databox.community.service.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ShareReportEventRequest {

    @JSONField(name = "event_type")
    public String eventType;

    @JSONField(name = "share_link")
    public ShareLinkEvent shareLinkEvent;

    /**
     * Static, so it can be constructed without an enclosing ShareReportEventRequest instance.
     */
    public static class ShareLinkEvent {
        @JSONField(name = "share_id")
        public String shareId;
        @JSONField(name = "sub_type")
        public String subType;
    }

}
