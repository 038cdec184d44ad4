// Stands in for CommonCmdCallback of com.youku.multiscreen.callback, not served: the interface with the members its users call.
package com.youku.multiscreen.callback;

public interface CommonCmdCallback {
    void success(String response);

    void failure(int resp);
}
