package com.selrovel.protocol.attribute;

/**
 * Holds typed values by AttributeKey: messages and connections carry their flags this way.
 */
public interface AttributeMap {

    <T> Attribute<T> attr(AttributeKey<T> key);

    <T> T getAndRemove(AttributeKey<T> key);

    boolean hasAttr(AttributeKey key);
}
