/*
 * A serializable bean of one play-control request: a request id, the source and target devices, a
 * data type, a client timestamp string and a data string. Each setter returns the object, so a
 * request can be filled in one chained expression, and toString gives its JSON.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;

import java.io.Serializable;

/**
 * 播放控制请求参数
 */
public class CloudCastPCMtopBizParam implements IMtopData, Serializable {

    @Override
    public String toString() {
        // fastjson reads the getters, so a new field reaches this JSON only once it has a getter,
        // and fields still null are left out by default.
        return JSON.toJSONString(this);
    }

    private String reqId;
    private DeviceEntity source;
    private DeviceEntity target;
    private String dataType;
    private String clientTs;
    private String data;

    public String getReqId() {
        return reqId;
    }

    public CloudCastPCMtopBizParam setReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public DeviceEntity getSource() {
        return source;
    }

    public CloudCastPCMtopBizParam setSource(DeviceEntity source) {
        this.source = source;
        return this;
    }

    public DeviceEntity getTarget() {
        return target;
    }

    public CloudCastPCMtopBizParam setTarget(DeviceEntity target) {
        this.target = target;
        return this;
    }

    public String getDataType() {
        return dataType;
    }

    public CloudCastPCMtopBizParam setDataType(String dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getClientTs() {
        return clientTs;
    }

    public CloudCastPCMtopBizParam setClientTs(String clientTs) {
        this.clientTs = clientTs;
        return this;
    }

    public String getData() {
        return data;
    }

    public CloudCastPCMtopBizParam setData(String data) {
        this.data = data;
        return this;
    }
}
