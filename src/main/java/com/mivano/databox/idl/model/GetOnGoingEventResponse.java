/*
 * Describes one event: its ids, period, description, right quotas, image and link, each read from
 * its snake_case JSON key.
 */
package com.mivano.databox.idl.model;

import com.alibaba.fastjson.annotation.JSONField;

public class GetOnGoingEventResponse {

    @JSONField(name = "event_id")
    public String eventId;

    @JSONField(name = "event_type")
    public String eventType;

    /**
     * startTime is a long but endTime is a String, so the two ends of the period need different
     * handling.
     */
    @JSONField(name = "start_time")
    public long startTime;

    @JSONField(name = "end_time")
    public String endTime;

    @JSONField(name = "description")
    public String description;

    /**
     * The three quotas are primitive ints, so a missing key leaves 0, which cannot be told apart
     * from an explicit zero.
     */
    @JSONField(name = "event_right_quota")
    public int event_right_quota;

    @JSONField(name = "inviter_max_right_count")
    public int inviter_max_right_count;

    @JSONField(name = "invitee_max_right_count")
    public int invitee_max_right_count;

    @JSONField(name = "image_url")
    public String imageUrl;

    @JSONField(name = "link")
    public String link;
}
