/*
 * Builds one remote GET request for a list of goods, using a fixed API name and version, and
 * passes the decoded result to a listener. The base client calls setupMtopRequest and
 * setupRemoteBusiness to shape the request, and sendRequest starts it with FetchGoodsListResponse
 * as the type to decode into. onSuccess then clears isRequesting and hands the response's data to
 * the listener in mRequestListenerRef. If no output object came back, it hands over null instead.
 */
package com.taobao.taopai.business.qianniu.request;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.RequestListener;
import com.taobao.taopai.logging.Log;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class FetchGoodsListBusiness extends AbsMtopRequestClient<FetchGoodsListParams, FetchGoodsResultModel> {
    private static final String TAG = "DataService";

    @Override
    public String getApiName() {
        return "mtop.taobao.media.taopai.item.list";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Cleared before the listener lookup, so the flag is reset even when the listener is gone
        // and the method returns early.
        isRequesting = false;
        FetchGoodsListResponse response = null;
        if (baseOutDo != null) {
            // The cast holds because sendRequest names FetchGoodsListResponse as the class to
            // decode into.
            response = (FetchGoodsListResponse) baseOutDo;
        }
        RequestListener<FetchGoodsResultModel> requestListener = mRequestListenerRef.get();
        if (requestListener == null) {
            return;
        }
        // Anything the listener throws is logged here, so it never reaches the code that delivered
        // the response.
        try {
            if (response != null) {
                requestListener.onSuccess(response.getData());
            } else {
                requestListener.onSuccess(null);
            }
        } catch (Throwable e) {
            Log.e(TAG, "Call onUploadSuccess exception", e);
        }
    }

    @Override
    public void sendRequest(RemoteBusiness remoteBusiness) {
        mRemoteBusiness.startRequest(FetchGoodsListResponse.class);
    }


    @Override
    public void setupMtopRequest(MtopRequest mtopRequest) {
        super.setupMtopRequest(mtopRequest);
        // Applied after the base setup, adding both flags to the request it prepared.
        mtopRequest.setNeedEcode(true);
        mtopRequest.setNeedSession(true);
    }

    @Override
    public void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
        remoteBusiness.reqMethod(MethodEnum.GET);
    }
}
