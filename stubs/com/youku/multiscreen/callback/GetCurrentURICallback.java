// Stands in for GetCurrentURICallback of com.youku.multiscreen.callback, not served: the interface with the members its users call.
package com.youku.multiscreen.callback;

public interface GetCurrentURICallback {
    void success(String data);

    void failure(int resp);
}
