package com.selrovel.protocol.lang;

/**
 * Takes one result.
 */
public interface Callback<T> {

    void apply(T t);
}
