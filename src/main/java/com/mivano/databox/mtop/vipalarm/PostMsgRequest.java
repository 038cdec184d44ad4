/*
 * Plain request object for an MTOP gateway call, holding the API name, version and two booleans
 * used for the call, plus the four message fields bizType, appId, bizId and content. A caller
 * fills it through the setters, and the getters expose every field, including the API name and
 * version, which keep their initial values unless a setter replaces them.
 */
package com.mivano.databox.mtop.vipalarm;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PostMsgRequest implements IMTOPDataObject {

    // Api 名称
    private String API_NAME = "mtop.dingtalk.holmes.gateway.postMsg";

    // 版本信息
    private String VERSION = "1.0";

    /**
     * Starts false, like NEED_SESSION; only setNEED_ECODE changes it.
     */
    private boolean NEED_ECODE = false;

    // 是否需要 session
    private boolean NEED_SESSION = false;

    /**
     * The four message fields start null and stay null until their setters are called, so a
     * request sent without them carries no values.
     */
    private String bizType = null;

    private String appId = null;

    private String bizId = null;

    private String content = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getAppId() {
        return appId;
    }

    public String getBizId() {
        return this.bizId;
    }

    public String getBizType() {
        return this.bizType;
    }

    public String getContent() {
        return this.content;
    }

    public String getVERSION() {
        return VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }


    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
