/*
 * A plain serializable bean of one device's identifiers, app package and build, keys and a free
 * data string, each field with a getter and a setter; toString renders the fields that were set as
 * JSON.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The device fields a cast device shares with its entity's ext info.
 */
public class DeviceExt implements Serializable {

    /**
     * Every string field starts null, and fastjson skips null fields by default, so the JSON holds
     * only what was set.
     */
    private String uuid;
    private String utdid;
    private String ytid;
    private String version_name;
    private String version_code;
    private String pkg;
    private String device_model;
    private String appkey;
    private String accsUtdid;
    private String accesskey;
    /**
     * A primitive, so it reads 0 until set and is always written to the JSON; version_code, by
     * contrast, is a string.
     */
    private int version;
    private String data;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUtdid() {
        return utdid;
    }

    public void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    public String getYtid() {
        return ytid;
    }

    public void setYtid(String ytid) {
        this.ytid = ytid;
    }

    /**
     * fastjson names keys after the getters, so the underscored getters give underscored keys such
     * as version_name, and renaming a getter renames its key.
     */
    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getAccsUtdid() {
        return accsUtdid;
    }

    public void setAccsUtdid(String accsUtdid) {
        this.accsUtdid = accsUtdid;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only fields with getters reach this JSON, so a field added later needs a getter to
        // appear.
        return JSON.toJSONString(this);
    }
}
