/*
 * One device in requests and responses: ids, a type string, a description, an appKey and an
 * extInfo string. Setters return this for chaining, and toString renders the entity as JSON
 * through fastjson.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class DeviceEntity implements Serializable {

    /**
     * Known values for type; setType does not enforce them and keeps any string.
     */
    public static final String TYPE_OTT = "ott";
    public static final String TYPE_MOBILE = "mobile";
    public static final String TYPE_NFC = "nfc";

    private String deviceId;
    private String uuid;
    /**
     * Compared by callers against the TYPE_* constants; null when never set.
     */
    private String type;
    private String desc;
    private String appKey;
    /**
     * Kept as a raw string; this class neither parses nor builds it.
     */
    private String extInfo;

    public String getAppKey() {
        return appKey;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Each setter returns this, so an entity can be filled in one chained expression.
     */
    public DeviceEntity setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public DeviceEntity setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public DeviceEntity setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DeviceEntity setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        return this;
    }

    public DeviceEntity setType(String type) {
        this.type = type;
        return this;
    }

    public DeviceEntity setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
