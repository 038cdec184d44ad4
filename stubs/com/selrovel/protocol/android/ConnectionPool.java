// Stands in for the LWP protocol SDK's connection pool, not held in the tree: it hands out the long link's
// channels; no link runs here, so none is acquired, and connections left waiting for one stay pending.
package com.selrovel.protocol.android;

import com.selrovel.protocol.connection.LWPConnection;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ConnectionPool {
    private static final Set<LWPConnection> pending = new CopyOnWriteArraySet<>();

    public static void addPending(LWPConnection connection) {
        pending.add(connection);
    }

    public static void removePending(LWPConnection connection) {
        pending.remove(connection);
    }

    public Channel acquire(LWPConnection.ConnectionType type) {
        return null;
    }

    public void release(Channel channel) {
    }
}
