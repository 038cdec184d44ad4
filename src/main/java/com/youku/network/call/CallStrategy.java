package com.youku.network.call;

import com.youku.network.NetworkResponse;

/**
 * Delivery policy for one call. bindCall always comes before the call starts, and deliver receives
 * its result.
 */
public interface CallStrategy {
    /**
     * the call is bound to the strategy before it starts
     */
    void bindCall(BaseCall baseCall);
    /**
     * the strategy receives the response of the call
     */
    void deliver(NetworkResponse response);
}
