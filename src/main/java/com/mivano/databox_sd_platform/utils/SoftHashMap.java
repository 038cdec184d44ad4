/*
 * Keeps key-value pairs in one HashMap reachable only through a soft reference, so the garbage
 * collector may drop the whole map and every entry with it when memory runs low; lookups then act
 * as if empty, and the next put starts a fresh map.
 */
package com.mivano.databox_sd_platform.utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class SoftHashMap<K, V> {

    /**
     * Starts out referring to null, so the first put builds the map.
     */
    private SoftReference<HashMap<K, V>> innerMap = new SoftReference<HashMap<K, V>>(null);

    public void put(K key, V value) {
        HashMap<K, V> map = this.innerMap.get();
        if (map == null) {
            map = new HashMap<K, V>();
            map.put(key, value);
            this.innerMap = new SoftReference<HashMap<K, V>>(map);
        } else {
            map.put(key, value);
        }
    }

    public V get(K key) {
        HashMap<K, V> map = this.innerMap.get();
        if (map != null) {
            return map.get(key);
        } else {
            return null;
        }
    }

    public void remove(K key) {
        HashMap<K, V> map = this.innerMap.get();
        if (map != null && map.containsKey(key)) {
            map.remove(key);
        }
    }

    public boolean containsKey(K key) {
        HashMap<K, V> map = this.innerMap.get();
        if (map != null) {
            return map.containsKey(key);
        }
        return false;
    }
}
