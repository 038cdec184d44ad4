// Stands in for the Youku player service's prefetch (QGet) states (com.youku.playerservice.axp.cache), not served.
package com.youku.playerservice.axp.cache;

public enum QGetState {
    RUNNING,
    EXCEPTION,
    SPM_LIMIT,
    SENTINEL
}
