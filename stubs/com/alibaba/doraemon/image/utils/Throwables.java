// Stand-in for the Doraemon image SDK's Throwables (com.alibaba.doraemon.image.utils.Throwables),
// which no served package provides: only the member the app calls.
package com.alibaba.doraemon.image.utils;

public final class Throwables {

    private Throwables() {
    }

    /** Rethrows an unchecked throwable as it is; wraps a checked one in a RuntimeException. */
    public static RuntimeException propagate(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }
}
