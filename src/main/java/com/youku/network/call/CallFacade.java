/*
 * Checks a global network flag before handing each call to a CallDispatcher. When the flag is off,
 * the call gets a response with error code -3001, returned directly or passed to the callback, and
 * the dispatcher is never touched. setConfig must run before executeSync, enqueue or
 * enqueueOnMain, because the dispatcher stays null until it does.
 */
package com.youku.network.call;

import com.youku.network.NetworkResponse;
import com.youku.network.NetworkSettings;
import com.youku.network.RequestConfig;
import com.youku.network.ResponseCallback;

public class CallFacade implements NetworkCall {
    public CallDispatcher dispatcher;

    public BaseCall baseCall;

    public CallFacade(BaseCall baseCall) {
        this.baseCall = baseCall;
    }

    /**
     * Returns null when networking is allowed, so callers treat a non-null result as "blocked,
     * reply with this".
     */
    private NetworkResponse checkNetworkError() {
        if (!NetworkSettings.allowNetwork) {
            NetworkResponse response = NetworkResponse.create();
            response.setErrorCode(-3001);
            return response;
        }
        return null;
    }
    
    public NetworkResponse executeSync() {
        NetworkResponse response = checkNetworkError();
        if(response != null) {
            return response;
        }
        return this.dispatcher.executeSync();
    }

    public void enqueue(ResponseCallback callback) {
        NetworkResponse response = checkNetworkError();
        if(response != null) {
            // A blocked async call with a null callback is dropped silently; nothing is queued.
            if(callback != null) {
                callback.onResult(response);
            }
            return;
        }
        this.dispatcher.enqueue(callback);
    }

    public void setConfig(RequestConfig config) {
        baseCall.setConfig(config);
        // The dispatcher is created after the call is configured, so its strategy is chosen from
        // the configured call. Each setConfig replaces the dispatcher.
        this.dispatcher = new CallDispatcher(baseCall);
    }

    public void enqueueOnMain(ResponseCallback callback) {
        NetworkResponse response = checkNetworkError();
        if(response != null) {
            if(callback != null) {
                callback.onResult(response);
            }
            return;
        }
        this.dispatcher.enqueueOnMain(callback);

    }
}
