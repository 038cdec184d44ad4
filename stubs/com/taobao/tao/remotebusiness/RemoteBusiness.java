// Stands in for the MTOP gateway SDK's remote business (not served): there is no MTOP gateway
// here, so every request ends in the listener's onSystemError with a failed response.
package com.taobao.tao.remotebusiness;

import android.os.Handler;
import android.os.Looper;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class RemoteBusiness {
    private final MtopRequest request;
    private IRemoteBaseListener listener;
    private MethodEnum method = MethodEnum.GET;

    private RemoteBusiness(MtopRequest request) {
        this.request = request;
    }

    public static RemoteBusiness build(MtopRequest request) {
        return new RemoteBusiness(request);
    }

    public RemoteBusiness registeListener(IRemoteBaseListener listener) {
        this.listener = listener;
        return this;
    }

    public RemoteBusiness reqMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public void startRequest(Class<?> outputClass) {
        final IRemoteBaseListener target = listener;
        if (target == null) {
            return;
        }
        MtopResponse response = new MtopResponse("ANDROID_SYS_NETWORK_ERROR", "no MTOP gateway", null);
        new Handler(Looper.getMainLooper()).post(() -> target.onSystemError(0, response, null));
    }
}
