// Stands in for GetCurrentPositionCallback of com.youku.multiscreen.callback, not served: the interface with the members its users call.
package com.youku.multiscreen.callback;

public interface GetCurrentPositionCallback {
    void success(long data);

    void failure(int resp);
}
