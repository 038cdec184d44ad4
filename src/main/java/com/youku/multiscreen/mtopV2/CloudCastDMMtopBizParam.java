/*
 * Request parameters for a device-level call, built by chaining setters, since each one returns
 * this. A request names an op, pairs a reqId with a respId, and carries up to three DeviceEntity
 * objects: source, target and extra. It also has free-form data, confirm and ext strings and a
 * token and ytid. The class is Serializable, and so is DeviceEntity, so a whole parameter graph
 * can be serialized; toString gives its fastjson JSON form.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;

import java.io.Serializable;

/**
 * 设备管理请求参数
 */
public class CloudCastDMMtopBizParam implements IMtopData, Serializable{

    /**
     * fastjson reads the public getters, so each of the eleven fields appears under its field
     * name, and by default null fields are left out.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    private String reqId;
    private String respId;
    /**
     * A plain string with no check against a fixed set of operations.
     */
    private String op;
    /**
     * The three entities are stored by reference; changing a DeviceEntity after setting it also
     * changes this request.
     */
    private DeviceEntity source;
    private DeviceEntity target;
    private DeviceEntity extra;
    private String data;
    private String confirm;
    private String ext;

    private String token;
    private String ytid;

    public String getReqId() {
        return reqId;
    }

    public String getRespId() {
        return respId;
    }

    public String getOp() {
        return op;
    }

    public DeviceEntity getSource() {
        return source;
    }

    public DeviceEntity getTarget() {
        return target;
    }

    public DeviceEntity getExtra() {
        return extra;
    }

    public String getData() {
        return data;
    }

    public String getConfirm() {
        return confirm;
    }

    public String getExt() {
        return ext;
    }

    public String getToken() {
        return token;
    }

    public String getYtid() {
        return ytid;
    }

    /**
     * Every setter returns this, so a request can be built in one chained expression.
     */
    public CloudCastDMMtopBizParam setReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public CloudCastDMMtopBizParam setRespId(String respId) {
        this.respId = respId;
        return this;
    }

    public CloudCastDMMtopBizParam setOp(String op) {
        this.op = op;
        return this;
    }

    public CloudCastDMMtopBizParam setSource(DeviceEntity source) {
        this.source = source;
        return this;
    }

    public CloudCastDMMtopBizParam setTarget(DeviceEntity target) {
        this.target = target;
        return this;
    }

    public CloudCastDMMtopBizParam setExtra(DeviceEntity extra) {
        this.extra = extra;
        return this;
    }

    public CloudCastDMMtopBizParam setData(String data) {
        this.data = data;
        return this;
    }

    public CloudCastDMMtopBizParam setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public CloudCastDMMtopBizParam setExt(String ext) {
        this.ext = ext;
        return this;
    }

    public CloudCastDMMtopBizParam setToken(String token) {
        this.token = token;
        return this;
    }

    public CloudCastDMMtopBizParam setYtid(String ytid) {
        this.ytid = ytid;
        return this;
    }
}
