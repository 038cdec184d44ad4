// Stands in for the Youku network SDK's call base, not served: the members its calls implement.
package com.youku.network.call;

import com.youku.network.NetworkResponse;
import com.youku.network.RequestConfig;
import com.youku.network.ResponseCallback;

public abstract class BaseCall {
    public abstract void setConfig(RequestConfig config);

    public abstract void enqueue(ResponseCallback callback);

    public abstract void enqueueOnMain(ResponseCallback callback);

    public abstract NetworkResponse executeSync();
}
