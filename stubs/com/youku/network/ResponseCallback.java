// Stands in for the Youku network SDK's result callback, not served.
package com.youku.network;

public interface ResponseCallback {
    void onResult(NetworkResponse response);
}
