package com.selrovel.protocol.android;

/**
 * Receives the answer to a message sent over the long link.
 */
public interface Reply<T> {

    void on(T t);
}
