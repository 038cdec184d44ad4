// Stands in for GetVolumeCallback of com.youku.multiscreen.callback, not served: the interface with the members its users call.
package com.youku.multiscreen.callback;

public interface GetVolumeCallback {
    void success(int data);

    void failure(int resp);
}
