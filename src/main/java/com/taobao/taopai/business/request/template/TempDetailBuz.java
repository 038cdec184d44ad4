/*
 * Fetches a video template's details through the Mtop client base class and passes the
 * TempDetailModel to the listener. The base class prepares the request through setupMtopRequest
 * and setupRemoteBusiness, then calls sendRequest. Unlike the plain request clients, this one
 * turns on ecode and session on the Mtop request, so the call carries the user's login session.
 */
package com.taobao.taopai.business.request.template;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.logging.Log;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class TempDetailBuz extends AbsMtopRequestClient<TempDetailParams, TempDetailModel> {

    private static final String TAG = "DataService";

    @Override
    public String getApiName() {
        return "mtop.alibaba.tspeditor.videotemplate.get";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Cleared first, so the busy flag resets even when the listener is gone and the method
        // returns early.
        isRequesting = false;
        TempDetailRes response = baseOutDo != null ? (TempDetailRes)baseOutDo : null;
        @SuppressWarnings("unchecked")
        MtopRequestListener<TempDetailModel> listener = mRequestListenerRef.get();
        if(listener == null){
            return;
        }
        // A null body becomes onSuccess(null). Listener exceptions are logged under this class's
        // message instead of propagating.
        try {
            if (response != null) {
                listener.onSuccess(response.getData());
            } else {
                listener.onSuccess(null);
            }
        }catch (Throwable throwable){
            Log.e(TAG,"Call TempDetailBuz exception",throwable);
        }
    }

    @Override
    public void sendRequest(RemoteBusiness remoteBusiness) {
        // The reply is parsed into TempDetailRes, whose getData() is what the listener receives.
        mRemoteBusiness.startRequest(TempDetailRes.class);
    }

    @Override
    public void setupMtopRequest(MtopRequest request) {
        // super runs first, so the two flags set next override whatever the base class assigned.
        super.setupMtopRequest(request);
        request.setNeedEcode(true);
        request.setNeedSession(true);
    }

    @Override
    public void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
        remoteBusiness.reqMethod(MethodEnum.GET);
    }


}
