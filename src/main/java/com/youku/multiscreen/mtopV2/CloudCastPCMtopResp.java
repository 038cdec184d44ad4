/*
 * Response of the play-control MTOP call, with request id, result description, status code and ret
 * flag. It shows as JSON through fastjson, and it has no op field, unlike the device-management
 * response.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;
import com.yunos.tvhelper.support.api.MtopPublic;

public class CloudCastPCMtopResp implements IMtopData, MtopPublic.IMtopDo {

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
     * 执行结果的描述
     */
    private String desc;

    /**
     * 状态码
     */
    private String code;

    /**
     * Boxed, so an absent value stays null, and callers must check for null before unboxing.
     */
    private Boolean ret;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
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

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setRet(Boolean ret) {
        this.ret = ret;
    }
}
