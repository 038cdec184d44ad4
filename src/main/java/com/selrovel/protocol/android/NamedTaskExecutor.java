package com.selrovel.protocol.android;

/**
 * A TaskExecutor whose thread carries the given name.
 */
public class NamedTaskExecutor extends TaskExecutor {

    public NamedTaskExecutor(String name) {
        super(name);
    }
}
