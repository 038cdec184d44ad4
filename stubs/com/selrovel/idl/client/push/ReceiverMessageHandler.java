// Stands in for the IM SDK's push layer (not served): a handler of the pushes of one topic, each
// cast to the handler's model and answered through an ack. No link runs here, so no push arrives.
package com.selrovel.idl.client.push;

import com.selrovel.protocol.core.Constants;

public abstract class ReceiverMessageHandler<T> {
    public final String topic;
    public final Class<T> modelType;

    public ReceiverMessageHandler(String topic, Class<T> modelType) {
        this.topic = topic;
        this.modelType = modelType;
    }

    public abstract void onReceived(T model, AckCallback callback);

    /** The answer to one push. */
    public interface AckCallback {
        void success();

        void failed(String reason);

        void failed(Constants.Status status, String reason);
    }
}
