package com.youku.vpm.param;

import java.util.Map;

/**
 * A set of report parameters: read as a map, as one string or by key, and merged from another set.
 */
public interface IParams<K, V> {
    Map<K, V> getData();

    String getString();

    V getValue(K key, V defaultValue);

    void putAll(IParams params);
}
