package com.selrovel.protocol.android;

import com.selrovel.protocol.Config;

/**
 * Who this client is on the long link.
 */
public class ClientInfo {

    /**
     * The signed-in user's id, as the auth extension sets it in Config._UID ("openId@domain").
     */
    public static String uid() {
        return Config._UID;
    }
}
