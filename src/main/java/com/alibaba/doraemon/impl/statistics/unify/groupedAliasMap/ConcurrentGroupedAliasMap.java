package com.alibaba.doraemon.impl.statistics.unify.groupedAliasMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept by group and key. A key may be bound to aliases; looking a value up or removing it
 * by an alias reaches the value of its main key.
 */
public class ConcurrentGroupedAliasMap<G, K, V> {

    private final Map<G, Group<K, V>> mGroups = new ConcurrentHashMap<G, Group<K, V>>();

    private static class Group<K, V> {
        final Map<K, V> values = new ConcurrentHashMap<K, V>();
        /** alias to main key */
        final Map<K, K> aliases = new ConcurrentHashMap<K, K>();

        K mainKey(K key) {
            K main = aliases.get(key);
            return main != null ? main : key;
        }
    }

    private Group<K, V> group(G group, boolean create) {
        Group<K, V> g = mGroups.get(group);
        if (g == null && create) {
            synchronized (mGroups) {
                g = mGroups.get(group);
                if (g == null) {
                    g = new Group<K, V>();
                    mGroups.put(group, g);
                }
            }
        }
        return g;
    }

    public V get(G group, K key) {
        Group<K, V> g = group(group, false);
        return g == null ? null : g.values.get(g.mainKey(key));
    }

    public void put(G group, K key, V value) {
        Group<K, V> g = group(group, true);
        g.values.put(g.mainKey(key), value);
    }

    public void remove(G group, K key) {
        Group<K, V> g = group(group, false);
        if (g == null) {
            return;
        }
        K main = g.mainKey(key);
        g.values.remove(main);
        g.aliases.remove(key);
        g.aliases.values().removeIf(k -> k.equals(main));
    }

    /**
     * keys holds the alias first, then the key it stands for.
     */
    public void bind(G group, K[] keys) {
        if (keys == null || keys.length < 2) {
            return;
        }
        Group<K, V> g = group(group, true);
        g.aliases.put(keys[0], g.mainKey(keys[1]));
    }

    public void clear(G group) {
        mGroups.remove(group);
    }

    public void clear() {
        mGroups.clear();
    }
}
