/*
 * Runs a request through the MTOP SDK. setConfig creates both the MtopRequestBuilder, which later
 * parses results, and the SDK builder it produces, so it must run before any execute or enqueue.
 * The async paths attach a listener and then start the request; executeSync parses the raw SDK
 * result with the same request builder.
 */
package com.youku.network.call;

import com.taobao.tao.remotebusiness.MtopBusiness;
import com.youku.network.NetworkResponse;
import com.youku.network.RequestConfig;
import com.youku.network.ResponseCallback;
import com.youku.network.builder.MtopRequestBuilder;

import mtopsdk.mtop.intf.MtopBuilder;

public class MtopCall extends BaseCall {
    public MtopBuilder builder;

    @Override
    public void enqueue(ResponseCallback callback) {
        // An MtopBusiness builder takes its listener through registerListener; any other builder
        // gets a plain listener through addListener.
        if (builder instanceof MtopBusiness) {
            ((MtopBusiness) builder).registerListener(new MTopBusinessListener(callback, requestBuilder));
        } else {
            builder.addListener(new MTopListener(callback, requestBuilder));
        }
        builder.asyncRequest();
    }

    @Override
    public void setConfig(RequestConfig config) {
        this.config = config;
        MtopRequestBuilder mtopRequestBuilder = new MtopRequestBuilder();
        requestBuilder = mtopRequestBuilder;
        builder = mtopRequestBuilder.build(config);
    }

    @Override
    public NetworkResponse executeSync() {
        return requestBuilder.parse(builder.syncRequest());
    }

    @Override
    public void enqueueOnMain(ResponseCallback callback) {
        if (builder instanceof MtopBusiness) {
            ((MtopBusiness) builder).registerListener(new MTopBusinessListener(callback, mainHandler, requestBuilder));
        } else {
            builder.addListener(new MTopListener(callback, mainHandler, requestBuilder));
        }
        builder.asyncRequest();
    }
}
