// Stands in for the Youku player service's prefetch callback (com.youku.playerservice.axp.cache), not served.
package com.youku.playerservice.axp.cache;

public interface IPreloadQgetCallback {
    void onFinished();
}
