package com.selrovel.protocol.android;

import com.selrovel.protocol.lang.Callback;

/**
 * Handles a message that arrives over the long link and answers it through the callback.
 */
public interface Receive<I, O> {

    void apply(I in, Callback<O> callback);
}
