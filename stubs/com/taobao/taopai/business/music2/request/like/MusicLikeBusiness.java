// Stand-in for the video kit's client of one server API: the API's name is held by no file, and
// there is no gateway here, so the request fails the way every gateway request does.
package com.taobao.taopai.business.music2.request.like;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.MtopRequestListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class MusicLikeBusiness extends AbsMtopRequestClient<MusicLikeParams, MusicLikeModel> {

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
        MtopRequestListener<MusicLikeModel> listener = mRequestListenerRef.get();
        if (listener != null) {
            listener.onSuccess(output != null ? (MusicLikeModel) output.getData() : null);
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
