// Stands in for CloudCastDevUpdateCallback of com.youku.multiscreen.callback, not served: told when the
// cloud-cast devices change.
package com.youku.multiscreen.callback;

public interface CloudCastDevUpdateCallback {
    void onUpdateCloudCastDev();
}
