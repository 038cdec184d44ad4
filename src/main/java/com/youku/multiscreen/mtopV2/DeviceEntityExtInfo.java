/*
 * Extended device details: identity ids, access keys, app version and package, model and
 * manufacturer details, and capability strings. toString renders all twenty fields through
 * fastjson. copyExtData and parseExtData move the same eleven fields into and out of a DeviceExt:
 * uuid, utdid, ytid, version_name, version_code, pkg, device_model, appkey, accsUtdid, accesskey
 * and version. The other nine fields never pass through DeviceExt, so they must be set here
 * directly.
 */
package com.youku.multiscreen.mtopV2;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.IMtopData;
import java.io.Serializable;

public class DeviceEntityExtInfo implements IMtopData, Serializable {

    /**
     * uuid, accsUtdid, accesskey and the next four fields all belong to the set that DeviceExt
     * copies.
     */
    private String uuid;

    private String accsUtdid;

    private String accesskey;

    private String utdid;
    private String ytid;
    private String version_name;
    private String version_code;

    /**
     * model, auth, pid, dopAbilities and type never pass through copyExtData or parseExtData.
     */
    private String model;
    private String auth;
    /**
     * A primitive int, so it reads 0 when unset, while every other field here reads null.
     */
    private int version;
    private String pid;
    private String dopAbilities;
    private String type;

    /**
     * devName, manufacturer, modelVersion and yunos are also left out of the DeviceExt exchange;
     * pkg and device_model are not.
     */
    private String devName;
    private String manufacturer;
    private String modelVersion;
    private String pkg;
    private String yunos;
    private String device_model;

    /**
     * Its underscore name is also the JSON key fastjson writes, like version_name and
     * version_code.
     */
    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    /**
     * 开发者申请的appkey
     */
    private String appkey;

    /**
     * Each field has a getter, so all twenty appear in the output, but null ones are dropped by
     * fastjson's default.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getAccesskey() {
        return accesskey;
    }

    public String getAccsUtdid() {
        return accsUtdid;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getAuth() {
        return auth;
    }

    public String getDevName() {
        return devName;
    }

    public String getDopAbilities() {
        return dopAbilities;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public String getPid() {
        return pid;
    }

    public String getPkg() {
        return pkg;
    }

    public String getType() {
        return type;
    }

    public String getUtdid() {
        return utdid;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVersion() {
        return version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getYtid() {
        return ytid;
    }

    public String getYunos() {
        return yunos;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public void setAccsUtdid(String accsUtdid) {
        this.accsUtdid = accsUtdid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDopAbilities(String dopAbilities) {
        this.dopAbilities = dopAbilities;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUtdid(String utdid) {
        this.utdid = utdid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setYtid(String ytid) {
        this.ytid = ytid;
    }

    public void setYunos(String yunos) {
        this.yunos = yunos;
    }

    /**
     * Overwrites the eleven shared fields, including with nulls, and leaves the nine others
     * untouched. A null deviceExt throws NullPointerException.
     */
    public void copyExtData(DeviceExt deviceExt) {
        this.uuid = deviceExt.getUuid();
        this.utdid = deviceExt.getUtdid();
        this.ytid = deviceExt.getYtid();
        this.version_name = deviceExt.getVersion_name();
        this.version_code = deviceExt.getVersion_code();
        this.pkg = deviceExt.getPkg();
        this.device_model = deviceExt.getDevice_model();
        this.appkey = deviceExt.getAppkey();
        this.accsUtdid = deviceExt.getAccsUtdid();
        this.accesskey = deviceExt.getAccesskey();
        this.version = deviceExt.getVersion();
    }

    /**
     * Builds a new DeviceExt from the eleven shared fields. After copyExtData(ext), the result
     * holds the same values as ext for those fields, for example version 3 comes back as 3.
     */
    public DeviceExt parseExtData() {
        DeviceExt deviceExt = new DeviceExt();
        deviceExt.setUuid(this.uuid);
        deviceExt.setUtdid(this.utdid);
        deviceExt.setYtid(this.ytid);
        deviceExt.setVersion_name(this.version_name);
        deviceExt.setVersion_code(this.version_code);
        deviceExt.setPkg(this.pkg);
        deviceExt.setDevice_model(this.device_model);
        deviceExt.setAppkey(this.appkey);
        deviceExt.setAccsUtdid(this.accsUtdid);
        deviceExt.setAccesskey(this.accesskey);
        deviceExt.setVersion(this.version);
        return deviceExt;
    }
}
