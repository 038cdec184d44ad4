// Stands in for GetMediaDurationCallback of com.youku.multiscreen.callback, not served: the interface with the members its users call.
package com.youku.multiscreen.callback;

public interface GetMediaDurationCallback {
    void success(long data);

    void failure(int resp);
}
