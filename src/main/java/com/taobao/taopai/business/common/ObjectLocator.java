package com.taobao.taopai.business.common;

/**
 * Hands out the objects of a screen (its component, models, compositions) by type.
 */
public interface ObjectLocator<K> {

    <T> T locate(K key, Class<T> type);
}
