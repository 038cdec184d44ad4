/*
 * Reports an event on a share link: an event type plus a nested share_link object holding the
 * share id and a sub-type.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class ShareReportEventRequest {

    @JSONField(name = "event_type")
    public String eventType;

    @JSONField(name = "share_link")
    public ShareLinkEvent shareLinkEvent;

    /**
     * A static nested class, so an event can be built without an enclosing request instance.
     */
    public static class ShareLinkEvent {
        @JSONField(name = "share_id")
        public String shareId;

        @JSONField(name = "sub_type")
        public String subType;
    }
}
