/*
 * Holds per-object attributes in a map that is created on first write and then shared by every
 * per-key entry. Each entry is an AtomicReference, so its value changes without locking. Adding,
 * looking up and removing entries all lock the map object itself, both here and in
 * DefaultAttribute.
 */
package com.selrovel.protocol.attribute;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class DefaultAttributeMap implements AttributeMap {
    private final static AtomicReferenceFieldUpdater<DefaultAttributeMap, Map> updater = AtomicReferenceFieldUpdater
            .newUpdater(DefaultAttributeMap.class, Map.class, "map");
    /**
     * Stays null until the first attr call. Keys are matched by reference, not by equals.
     */
    private volatile Map<AttributeKey<?>, Attribute<?>> map;

    @Override
    public <T> Attribute<T> attr(AttributeKey<T> key) {
        Map<AttributeKey<?>, Attribute<?>> attrs = map;
        if (attrs == null) {
            attrs = new IdentityHashMap<AttributeKey<?>, Attribute<?>>(4);
            // When two threads race, only one map is installed. The losing thread throws its own
            // map away and reads the winner's map, so both threads lock and fill the same object.
            if (!updater.compareAndSet(this, null, attrs)) {
                attrs = this.map;
            }
        }

        // DefaultAttribute.remove0 locks this same object, so removing an entry cannot interleave
        // with creating one.
        synchronized (attrs) {
            Attribute<T> attr = (Attribute<T>) attrs.get(key);
            if (attr == null) {
                attr = new DefaultAttribute<T>(attrs, key);
                attrs.put(key, attr);
            }
            return attr;
        }
    }

    public boolean booleanAttr(AttributeKey<Boolean> attrKey) {
        return booleanAttr(attrKey, false);
    }

    @Override
    public <T> T getAndRemove(AttributeKey<T> key) {
        // The hasAttr check avoids creating an empty entry just to read it. A missing key gives
        // null.
        return hasAttr(key) ? (T) attr(key).getAndRemove() : null;
    }

    @Override
    public boolean hasAttr(AttributeKey key) {
        Map<AttributeKey<?>, Attribute<?>> attrs = map;
        if (attrs == null) {
            return false;
        }
        synchronized (attrs) {
            return attrs.containsKey(key);
        }
    }

    public int intAttr(AttributeKey<Integer> key) {
        // Yields 0 both when the key is absent and when its entry holds null.
        Integer value = hasAttr(key) ? attr(key).get() : null;
        return value != null ? value : 0;
    }

    /**
     * Unlike intAttr, this calls attr directly, which inserts an entry when the key is missing.
     * After the call, hasAttr reports true for that key even though it holds no value.
     */
    public boolean booleanAttr(AttributeKey<Boolean> key, boolean defValue) {
        Attribute<Boolean> attr = attr(key);
        return attr.get() != null ? attr.get() : defValue;
    }

    /**
     * Each entry keeps the map it belongs to, so it can take itself out of that map.
     */
    public class DefaultAttribute<T> extends AtomicReference<T> implements Attribute<T> {

        private final AttributeKey<T> key;
        private final Map<AttributeKey<?>, Attribute<?>> map;

        public DefaultAttribute(Map<AttributeKey<?>, Attribute<?>> map, AttributeKey<T> key) {
            this.key = key;
            this.map = map;
        }

        private void remove0() {
            synchronized (map) {
                map.remove(key);
            }
        }

        @Override
        public boolean exists() {
            // An entry can sit in the map with a null value, so exists can be false while hasAttr
            // is true.
            return get() != null;
        }

        @Override
        public T getAndRemove() {
            // Clears the value first and then drops the entry from the map. The old value is
            // returned to the caller.
            T oldVal = getAndSet(null);
            remove0();
            return oldVal;
        }

        @Override
        public AttributeKey<T> key() {
            return key;
        }

        @Override
        public void remove() {
            set(null);
            remove0();
        }

    }

}
