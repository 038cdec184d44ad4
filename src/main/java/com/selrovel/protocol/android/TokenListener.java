package com.selrovel.protocol.android;

/**
 * Gives the long link its sign-in: the uri it registers at and the token it sends.
 */
public interface TokenListener {

    String authUri();

    String token();

    /**
     * The refresh token, sent when the token is invalid.
     */
    String refreshToken();

    void tokenRequired();

    void tokenInvalid();

    void tokenAuthResult(AuthResult result);

    /**
     * The outcome of a token sign-in, handed to tokenAuthResult.
     */
    class AuthResult {
    }
}
