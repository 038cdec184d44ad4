package com.selrovel.protocol.attribute;

/**
 * One value of an AttributeMap, held under its key.
 */
public interface Attribute<T> {

    T get();

    void set(T value);

    boolean exists();

    T getAndRemove();

    AttributeKey<T> key();

    void remove();
}
