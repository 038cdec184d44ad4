package com.selrovel.protocol.http;

/**
 * Resolves the hosts of the long link's HTTP channel; an extension may give one (by default none).
 */
public interface DNS {
}
