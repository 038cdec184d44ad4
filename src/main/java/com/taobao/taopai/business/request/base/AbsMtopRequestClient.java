/*
 * execute serializes the params into a new MtopRequest and lets setupMtopRequest fill in the API
 * name and version. It then builds a RemoteBusiness with this object as its listener and lets the
 * subclass configure it. After that it marks the client busy and hands the business object to
 * sendRequest. Both error callbacks go to onFailure, which clears the busy flag and tells a
 * listener. The isRequesting flag is shared state between execute and those callbacks.
 */
package com.taobao.taopai.business.request.base;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.lang.ref.WeakReference;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * One gateway API call: the params go out as the request's JSON data, and the result reaches the
 * listener, which is held weakly. A second execute while one request runs is ignored.
 */
public abstract class AbsMtopRequestClient<P, M> implements IRemoteBaseListener {
    protected boolean isRequesting;
    /**
     * Starts as an empty reference, so a failure before any execute finds no listener here.
     */
    protected WeakReference<MtopRequestListener<M>> mRequestListenerRef = new WeakReference<>(null);
    protected RemoteBusiness mRemoteBusiness;
    private MtopRequestListener<M> listener;

    public abstract String getApiName();

    public abstract String getApiVersion();

    public abstract void sendRequest(RemoteBusiness remoteBusiness);

    public abstract void setupRemoteBusiness(RemoteBusiness remoteBusiness);

    public void setupMtopRequest(MtopRequest mtopRequest) {
        mtopRequest.setApiName(getApiName());
        mtopRequest.setVersion(getApiVersion());
    }

    public void setListener(MtopRequestListener<M> listener) {
        this.listener = listener;
    }

    /**
     * Returns only the listener from setListener, never the one passed to execute.
     */
    public RequestListener<M> getListener() {
        return listener;
    }

    public void execute(P params, MtopRequestListener<M> listener) {
        // While a request is marked as running, the call does nothing, and the listener passed in
        // is dropped without being told.
        if (isRequesting) {
            return;
        }
        mRequestListenerRef = new WeakReference<>(listener);
        MtopRequest request = new MtopRequest();
        request.setData(JSON.toJSONString(params));
        // Runs after the data is set, so an override sees the JSON data already in place and can
        // still change it.
        setupMtopRequest(request);
        mRemoteBusiness = RemoteBusiness.build(request).registeListener(this);
        setupRemoteBusiness(mRemoteBusiness);
        // Set before sendRequest, so if a failure arrives during sendRequest itself, onFailure's
        // reset is the last write and the flag is not left stuck at true.
        isRequesting = true;
        sendRequest(mRemoteBusiness);
    }

    private void onFailure(MtopResponse response) {
        isRequesting = false;
        // A listener from setListener is held strongly and wins over the weakly held one from
        // execute; if neither is set or the weak one has been collected, the failure reaches no
        // one, but the flag is still cleared.
        RequestListener<M> target = listener != null ? listener : mRequestListenerRef.get();
        if (target != null) {
            target.onFailure(response);
        }
    }

    @Override
    public void onError(int requestType, MtopResponse response, Object context) {
        onFailure(response);
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object context) {
        onFailure(response);
    }
}
