package com.youku.network.call;

import com.youku.network.NetworkResponse;
import com.youku.network.ResponseCallback;

/**
 * Keeps one strategy per call and makes sure it is bound before start and receives every result.
 */
public class CallDispatcher implements NetworkCall {
    public CallStrategy strategy;
    public BaseCall baseCall;

    public CallDispatcher(BaseCall baseCall) {
        this.baseCall = baseCall;
        selectStrategy();
    }

    private void selectStrategy() {
        // The strategy is chosen once, by runtime type. Only MtopCall gets MtopCallStrategy.
        if (baseCall instanceof MtopCall) {
            strategy = new MtopCallStrategy();
        } else {
            strategy = new DefaultCallStrategy();
        }
    }
    /**
     * before start the call ,bind the call to strategy.
     */
    public void bindCall() {
        strategy.bindCall(baseCall);
    }

    public void enqueue(ResponseCallback callback) {
        // bind Call to Delivery Strategy
        bindCall();
        baseCall.enqueue(new CallbackWrapper(callback, strategy));
    }

    /**
     * 请求的结果Response
     */
    public void deliver(final NetworkResponse ykResponse) {
        strategy.deliver(ykResponse);
    }

    public NetworkResponse executeSync() {
        // bind Call to Delivery Strategy
        bindCall();
        // No wrapper on the sync path, so the strategy is notified here after the call returns.
        NetworkResponse response = baseCall.executeSync();
        // notify the Strategy
        deliver(response);
        return response;
    }

    public void enqueueOnMain(ResponseCallback callback) {
        // bind Call to Delivery Strategy
        bindCall();
        baseCall.enqueueOnMain(new CallbackWrapper(callback, strategy));
    }
}
