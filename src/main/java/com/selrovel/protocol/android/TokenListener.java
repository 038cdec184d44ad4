package com.selrovel.protocol.android;

/**
 * Gives the long link its sign-in: the uri it registers at and the token it sends.
 */
public interface TokenListener {

    String authUri();

    String token();
}
