/*
 * Response of the device-management MTOP call, exposing the request id, op, result description,
 * status code and ret flag. toString renders it through fastjson.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;
import com.yunos.tvhelper.support.api.MtopPublic;

public class CloudCastDMMtopResp implements MtopPublic.IMtopDo {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * 请求id
     */
    private String reqId;

    /**
     * 方法类型
     */
    private String op;

    /**
     * 执行结果的描述
     */
    private String desc;

    /**
     * 状态码
     */
    private String code;

    /**
     * Boxed Boolean, so it stays null when the response omits it, and unboxing it into a boolean
     * then throws NullPointerException.
     */
    private Boolean ret;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getOp() {
        return op;
    }

    public String getReqId() {
        return reqId;
    }

    public Boolean getRet() {
        return ret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setRet(Boolean ret) {
        this.ret = ret;
    }

}
