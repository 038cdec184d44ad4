/*
 * Requests item details from the detail API at version 6.0 and passes the decoded GoodsDetailModel
 * to the listener. The base class calls setupMtopRequest and setupRemoteBusiness to configure the
 * request, then sendRequest to send it. Results return through onSuccess, where a missing body
 * reaches the listener as null.
 */
package com.taobao.taopai.business.request.topic;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.logging.Log;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class GoodsDetailBusiness extends AbsMtopRequestClient<GoodsDetailRequestParams, GoodsDetailModel> {

    private static final String TAG = "DataService";

    @Override
    public String getApiName() {
        return "mtop.taobao.detail.getdetail";
    }

    @Override
    public String getApiVersion() {
        return "6.0";
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Reset before the listener lookup, so the client becomes idle even when the result is
        // dropped.
        isRequesting = false;
        GoodsDetailResponse response = baseOutDo != null ? (GoodsDetailResponse)baseOutDo : null;
        @SuppressWarnings("unchecked")
        MtopRequestListener<GoodsDetailModel> listener = mRequestListenerRef.get();
        if(listener == null){
            return;
        }
        // Anything the listener throws is caught and logged, so it does not unwind into the Mtop
        // callback.
        try {
            if (response != null) {
                listener.onSuccess(response.getData());
            } else {
                listener.onSuccess(null);
            }
        }catch (Throwable throwable){
            Log.e(TAG,"Call onSuccess exception",throwable);
        }
    }

    @Override
    public void sendRequest(RemoteBusiness remoteBusiness) {
        // GoodsDetailResponse is the type the body is decoded into, and its getData() is what the
        // listener receives.
        mRemoteBusiness.startRequest(GoodsDetailResponse.class);
    }

    @Override
    public void setupMtopRequest(MtopRequest mtopRequest) {
        // Applied after super, so ecode and session are forced off whatever the base class chose,
        // and the request goes out without a login session.
        super.setupMtopRequest(mtopRequest);
        mtopRequest.setNeedEcode(false);
        mtopRequest.setNeedSession(false);
    }

    @Override
    public void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
        remoteBusiness.reqMethod(MethodEnum.GET);
    }


}
