package com.alibaba.wukong.auth;

/**
 * The form in which temporary token data is stored; it is stored as given.
 */
public class SecretCodec {

    public static String decode(String stored) {
        return stored;
    }
}
