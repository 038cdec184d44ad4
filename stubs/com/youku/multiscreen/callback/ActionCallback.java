// Stands in for ActionCallback of com.youku.multiscreen.callback, not served: the interface with the members its users call.
package com.youku.multiscreen.callback;

public interface ActionCallback {
    void success();

    void failure(int resp);
}
