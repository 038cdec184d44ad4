/*
 * Fetches the hot-topic list through the Mtop client base class and hands the decoded data to the
 * registered listener. The base class drives the request: it calls setupRemoteBusiness to choose
 * GET, then sendRequest to start the call. The network layer then calls back into onSuccess,
 * onError or onSystemError.
 */
package com.taobao.taopai.business.request.challenge;

import android.util.Log;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.MtopRequestListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;

@SuppressWarnings("rawtypes")
public class HotTopicListBusiness extends AbsMtopRequestClient<HotTopicListParams,HotTopicListModel> {

    private static final String TAG = "DataService";

    @Override
    public String getApiName() {
        return "mtop.gohigh.topic.queryHotTopic";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        super.onError(i, mtopResponse, o);
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        // Cleared before the listener check, so the client is marked idle even when the result is
        // dropped below.
        isRequesting = false;
        HotTopicListResponse response = baseOutDo != null ? (HotTopicListResponse)baseOutDo :null;
        // The reference can yield null once the listener is gone, and then the response is
        // silently discarded.
        MtopRequestListener listener = mRequestListenerRef.get();
        if(listener == null){
            return;
        }
        // A missing response body reaches the listener as onSuccess(null), so listeners must
        // accept null data. Anything the listener throws is logged here and does not escape into
        // the network callback.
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
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        super.onSystemError(i, mtopResponse, o);
    }

    @Override
    public void sendRequest(RemoteBusiness remoteBusiness) {
        // Asks the inherited mRemoteBusiness to decode the reply into HotTopicListResponse, whose
        // getData() supplies the listener's model.
        mRemoteBusiness.startRequest(HotTopicListResponse.class);
    }


    @Override
    public void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
        remoteBusiness.reqMethod(MethodEnum.GET);
    }
}
