package com.selrovel.protocol.attribute;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A typed key of an AttributeMap. valueOf gives one key per name, so a key can be compared by
 * identity.
 */
public final class AttributeKey<T> {
    private static final ConcurrentMap<String, AttributeKey<?>> KEYS = new ConcurrentHashMap<String, AttributeKey<?>>();

    private final String name;

    private AttributeKey(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public static <T> AttributeKey<T> valueOf(String name) {
        AttributeKey<?> key = KEYS.get(name);
        if (key == null) {
            AttributeKey<?> created = new AttributeKey<T>(name);
            key = KEYS.putIfAbsent(name, created);
            if (key == null) {
                key = created;
            }
        }
        return (AttributeKey<T>) key;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
