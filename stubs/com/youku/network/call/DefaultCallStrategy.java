// Stands in for the Youku network SDK's default delivery strategy, not served: it keeps the bound call and the
// result it was handed.
package com.youku.network.call;

import com.youku.network.NetworkResponse;

public class DefaultCallStrategy implements CallStrategy {
    public BaseCall baseCall;
    public NetworkResponse response;

    @Override
    public void bindCall(BaseCall baseCall) {
        this.baseCall = baseCall;
    }

    @Override
    public void deliver(NetworkResponse response) {
        this.response = response;
    }
}
