// Stands in for the LWP protocol SDK's connection pool, not held in the tree: the type the connection factory keeps; no connection is pooled here.
package com.selrovel.protocol.android;

public class ConnectionPool {
}
