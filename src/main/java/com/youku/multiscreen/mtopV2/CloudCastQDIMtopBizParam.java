/*
 * A serializable bean of one device-relation query: the query type, an online flag and the source
 * device, which toString renders as JSON.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;

import java.io.Serializable;

/**
 * 设备关系查询请求参数
 */
public class CloudCastQDIMtopBizParam implements IMtopData, Serializable {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    private String relationQueryType;
    /**
     * A primitive, so it is false until set and is always written to the JSON, while an unset
     * string or device is left out.
     */
    private boolean online;
    private DeviceEntity source;

    public String getRelationQueryType() {
        return relationQueryType;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot sit in a chain.
     */
    public void setRelationQueryType(String relationQueryType) {
        this.relationQueryType = relationQueryType;
    }

    public boolean isOnline() {
        return online;
    }

    public CloudCastQDIMtopBizParam setOnline(boolean online) {
        this.online = online;
        return this;
    }

    public DeviceEntity getSource() {
        return source;
    }

    public CloudCastQDIMtopBizParam setSource(DeviceEntity source) {
        this.source = source;
        return this;
    }
}
