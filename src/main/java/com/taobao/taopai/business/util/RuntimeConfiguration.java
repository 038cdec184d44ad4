package com.taobao.taopai.business.util;

/**
 * Configuration that an embedding app sets at run time; it takes priority over the remote
 * configuration.
 */
public interface RuntimeConfiguration {

    /** A configuration key with its default value. */
    class Key<T> {
        public final String name;
        public final T value;

        public Key(String name, T value) {
            this.name = name;
            this.value = value;
        }
    }

    boolean isOpened();

    boolean hasMusicPaster();
}
