// Stands in for the MTOP gateway SDK (mtopsdk, not served): there is no MTOP gateway here, so a
// request ends with a failed response.

package mtopsdk.mtop.intf;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * Stores request settings through chained calls; neither request method reads the method, JSON
 * type or request object.
 */
public class MtopBuilder {
    final IMTOPDataObject request;
    MtopRequest mtopRequest;
    final String ttid;
    MethodEnum method = MethodEnum.GET;
    JsonTypeEnum jsonType = JsonTypeEnum.JSON;
    Object reqContext;
    MtopListener listener;

    MtopBuilder(IMTOPDataObject request, String ttid) {
        this.request = request;
        this.ttid = ttid;
    }

    protected MtopBuilder(MtopRequest mtopRequest, String ttid) {
        this.request = null;
        this.mtopRequest = mtopRequest;
        this.ttid = ttid;
    }

    public MtopBuilder reqMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public MtopBuilder setJsonType(JsonTypeEnum jsonType) {
        this.jsonType = jsonType;
        return this;
    }

    public MtopResponse syncRequest() {
        // The SDK sends the request to the gateway, but this stub returns a fixed failed response
        // at once, without network.
        return new MtopResponse("NO_MTOP_GATEWAY", "no MTOP gateway", null);
    }

    public MtopBuilder reqContext(Object reqContext) {
        this.reqContext = reqContext;
        return this;
    }

    public MtopBuilder addListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The failed response reaches a finish listener on another thread, with the request context as
     * its user info.
     */
    public ApiID asyncRequest() {
        final ApiID apiID = new ApiID();
        final MtopListener l = listener;
        final Object context = reqContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!apiID.isCancelled() && l instanceof MtopCallback.MtopFinishListener) {
                    ((MtopCallback.MtopFinishListener) l).onFinished(new MtopFinishEvent(syncRequest()), context);
                }
            }
        }, "mtop-async").start();
        return apiID;
    }
}
