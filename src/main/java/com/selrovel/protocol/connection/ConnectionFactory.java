/*
 * Holds one process-wide ConnectionPool and hands it to every LWPConnection it creates. Call init
 * before create. Otherwise connections are built with a null pool and look the pool up again here
 * when they connect.
 */
package com.selrovel.protocol.connection;

import com.selrovel.protocol.android.ConnectionPool;

public class ConnectionFactory {
    private static ConnectionFactory instance = new ConnectionFactory();
    private ConnectionPool pool;

    private ConnectionFactory() {}

    public static ConnectionFactory getInstance() {
        return instance;
    }

    public ConnectionPool getPool() {
        return pool;
    }

    public LWPConnection create(LWPConnection.ConnectionType type) {
        return new LWPConnection(pool, type);
    }

    public void init(ConnectionPool pool) {
        this.pool = pool;
    }
}
