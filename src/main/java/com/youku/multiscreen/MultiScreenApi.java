/*
 * Contract for a multiscreen backend: search, start, stop and close, send IMtopData to a Client,
 * check API support, and report back through the four listener types.
 */
package com.youku.multiscreen;

import com.yunos.tvhelper.support.api.MtopPublic;

public interface MultiScreenApi {
	interface DataListener {
		void onData(IMtopData data);
	}

	interface ResultListener {
		void onResult(boolean succ, IMtopData data);
	}

	interface ResponseListener {
		void onResponse(IMtopData data, boolean fromBizCache);

		void onError(MtopPublic.MtopErr errInfo);
	}
	
	interface SimpleListener {
		void onEvent();
	}
	
	void search();
	
	void setResponseListener(ResponseListener listener);
	
	void setSimpleListener(SimpleListener l);
	
	void setResultListener(ResultListener listener);
	
	void setDataListener(DataListener listener);
	
	void sendData(Client client, IMtopData data);
	
	boolean isSupported(String api);
	
	void closeObj();
	void stop();
	int start();
}
