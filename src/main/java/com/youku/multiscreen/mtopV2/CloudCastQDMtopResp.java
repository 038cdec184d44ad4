/*
 * Response of the device-list query: a list of DeviceEntity items plus result description, status
 * code and ret flag. toString renders the whole object, nested devices included, through fastjson.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;
import com.yunos.tvhelper.support.api.MtopPublic;

import java.util.List;

/**
 * 查询设备列表
 */
public class CloudCastQDMtopResp implements IMtopData, MtopPublic.IMtopDo {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    /**
     * 设备列表
     */
    private List<DeviceEntity> deviceList;

    /**
     * 执行结果的描述
     */
    private String desc;

    /**
     * 状态码
     */
    private String code;

    /**
     * Boxed, so it stays null when absent, and unboxing it then throws NullPointerException.
     */
    private Boolean ret;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DeviceEntity> getDeviceList() {
        return deviceList;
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

    /**
     * The list is stored by reference, not copied, and null is accepted.
     */
    public void setDeviceList(List<DeviceEntity> deviceList) {
        this.deviceList = deviceList;
    }

    public void setRet(Boolean ret) {
        this.ret = ret;
    }
}
