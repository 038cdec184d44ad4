// Stands in for GetTransportStateCallback of com.youku.multiscreen.callback, not served: the interface with the members its users call.
package com.youku.multiscreen.callback;

public interface GetTransportStateCallback {
    void success(String data);

    void failure(int resp);
}
