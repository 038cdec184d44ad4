// Stands in for the IM SDK's RPC service layer (not served): a handler of a streamed answer,
// which takes each partial result before the last one.
package com.selrovel.idl.client;

public abstract class BaseStreamRequestHandler<T> extends BaseRequestHandler<T> {
    public abstract void onPartialSuccess(T result);
}
