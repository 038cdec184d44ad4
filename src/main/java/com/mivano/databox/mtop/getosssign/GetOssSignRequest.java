/*
 * Request object for the named gateway API. It carries the API name, version 1.0, and flags that
 * request neither ecode nor session, plus a content payload. Every field is private and exposed
 * through plain getters and setters. The content stays null until setContent is called.
 */
package com.mivano.databox.mtop.getosssign;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetOssSignRequest implements IMTOPDataObject {
    private String API_NAME = "mtop.dingtalk.holmes.gateway.getOssSign";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    private String content = null;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getContent() {
        return content;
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
