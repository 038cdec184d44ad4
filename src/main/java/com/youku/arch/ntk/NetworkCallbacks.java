/*
 * Declares an empty Listener interface and a synchronized static method that accepts one listener.
 */
package com.youku.arch.ntk;

public class NetworkCallbacks {

    public interface Listener {
    }

    public static synchronized void addListener(Listener networkChangedListener) {
    }
}
