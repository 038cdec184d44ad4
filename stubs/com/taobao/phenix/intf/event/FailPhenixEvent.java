// Stands in for the Phenix image library (com.taobao.phenix, not served): a fetch that failed.
package com.taobao.phenix.intf.event;

public class FailPhenixEvent {
    private final String url;
    private int resultCode;

    public FailPhenixEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getResultCode() {
        return resultCode;
    }
}
