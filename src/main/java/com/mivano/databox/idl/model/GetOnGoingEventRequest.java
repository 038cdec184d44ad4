/*
 * Request body with one event_type key; unlike most of its siblings, it is not Serializable.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class GetOnGoingEventRequest {

    @JSONField(name = "event_type")
    public String eventType;
}
