// Stands in for GetMediaInfoCallback of com.youku.multiscreen.callback, not served: the interface with the members its users call.
package com.youku.multiscreen.callback;

public interface GetMediaInfoCallback {
    void success(String data1, String data2, long data3);

    void failure(int resp);
}
