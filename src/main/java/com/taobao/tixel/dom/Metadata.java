package com.taobao.tixel.dom;

/**
 * Data that the app keeps with a document node of type T.
 */
public interface Metadata<T> {
}
