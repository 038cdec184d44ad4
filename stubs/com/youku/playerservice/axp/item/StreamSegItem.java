// Stands in for the Youku player service's stream segment (com.youku.playerservice.axp.item), not served: its URL.
package com.youku.playerservice.axp.item;

public class StreamSegItem {
    private String url;

    public String getUrl() {
        return url;
    }
}
