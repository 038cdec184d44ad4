// Stands in for the IM SDK's file transfer engine (not served): one file to download and its
// range, auth and business data.
package com.selrovel.protocol.file.download;

import java.util.Map;

public class FileItem {
    private final String uri;
    private long start;
    private long end;
    private boolean large;
    private Map<String, String> authInfo;
    private String bizType;
    private Map<String, String> extParams;

    public FileItem(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setLarge(boolean large) {
        this.large = large;
    }

    public void setAuthInfo(Map<String, String> authInfo) {
        this.authInfo = authInfo;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setExtParams(Map<String, String> extParams) {
        this.extParams = extParams;
    }
}
