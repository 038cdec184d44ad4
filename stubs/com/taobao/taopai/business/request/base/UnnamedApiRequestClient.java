// Stand-in base for the video kit's clients of server APIs whose names are held by no file. There is
// no gateway here, so the request fails the way every gateway request does.
package com.taobao.taopai.business.request.base;

import com.taobao.tao.remotebusiness.RemoteBusiness;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public abstract class UnnamedApiRequestClient<P, M> extends AbsMtopRequestClient<P, M> {

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getApiVersion() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo output, Object context) {
        isRequesting = false;
        MtopRequestListener<M> listener = mRequestListenerRef.get();
        if (listener != null) {
            listener.onSuccess(output != null ? (M) output.getData() : null);
        }
    }

    @Override
    public void sendRequest(RemoteBusiness remoteBusiness) {
        remoteBusiness.startRequest(BaseOutDo.class);
    }

    @Override
    public void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
    }
}
