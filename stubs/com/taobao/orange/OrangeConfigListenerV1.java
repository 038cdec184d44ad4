// Stands in for the Orange remote-config SDK's older change listener, which Maven Central doesn't serve.
package com.taobao.orange;

public interface OrangeConfigListenerV1 {
    void onConfigUpdate(String namespace, boolean fromCache);
}
