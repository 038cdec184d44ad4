// Stands in for the Youku player service's DRM config (com.youku.playerservice.axp), not served: the key index and
// the DRM key its requests carry.
package com.youku.playerservice.axp;

public class DrmConfig {
    private final String keyIndex;
    private final String drmKey;

    public DrmConfig(String keyIndex, String drmKey) {
        this.keyIndex = keyIndex;
        this.drmKey = drmKey;
    }
}
