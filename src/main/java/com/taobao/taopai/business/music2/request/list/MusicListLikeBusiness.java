/*
 * Issues a session-bound GET request to a fixed mtop API and hands the parsed model to a listener.
 * setupMtopRequest and setupRemoteBusiness configure the call, and sendRequest starts it.
 * sendRequest names MusicListLikeResponse as the output type, which is why onSuccess can cast the
 * result. onSuccess clears the requesting flag, then delivers the data to whichever listener is
 * still available.
 */
package com.taobao.taopai.business.music2.request.list;

import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.request.base.AbsMtopRequestClient;
import com.taobao.taopai.business.request.base.RequestListener;
import com.taobao.taopai.logging.Log;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class MusicListLikeBusiness extends AbsMtopRequestClient<MusicListLikeParams, MusicListLikeModel> {
	private static final String TAG = "DataService";

	@Override
	public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo,
							 Object o) {
		// The flag is reset first, so it is cleared even when no listener is found and the method
		// returns early.
		isRequesting = false;
		MusicListLikeResponse musicListLikeResponse = null;
		if(baseOutDo != null) {
			musicListLikeResponse = (MusicListLikeResponse)baseOutDo;
		}

		RequestListener<MusicListLikeModel> listener = getListener();
		if (listener == null) {
			// Falls back to mRequestListenerRef when getListener returns null.
			listener = mRequestListenerRef.get();
		}

		if (listener == null) {
			return;
		}

		try {
			// A missing response body is still reported as success, with null data.
			if(musicListLikeResponse != null)
				listener.onSuccess(musicListLikeResponse.getData());
			else
				listener.onSuccess(null);
		} catch (Throwable e) {
			// Listener exceptions are logged and swallowed, so they never reach the network
			// callback.
			Log.e(TAG, "Call onSuccess exception", e);
		}
	}

	@Override
	public void sendRequest(RemoteBusiness remoteBusiness) {
		// 发送网络请求
		mRemoteBusiness.startRequest(MusicListLikeResponse.class);
	}

	@Override
	public void setupMtopRequest(MtopRequest mtopRequest) {
		super.setupMtopRequest(mtopRequest);
		mtopRequest.setNeedEcode(true);
		mtopRequest.setNeedSession(true);
	}

	@Override
	public void setupRemoteBusiness(RemoteBusiness remoteBusiness) {
		remoteBusiness.reqMethod(MethodEnum.GET);
	}

	@Override
	public String getApiName() {
		return "mtop.gohigh.media.queryMediaList";
	}

	@Override
	public String getApiVersion() {
		return "1.0";
	}
}
