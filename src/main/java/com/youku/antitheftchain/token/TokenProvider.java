/*
 * Declares one method that, given a heartbeat manager, returns a token string or throws
 * AntiTheftChainException.
 */
package com.youku.antitheftchain.token;

import com.youku.antitheftchain.exception.AntiTheftChainException;
import com.youku.antitheftchain.interfaces.HeartBeatManager;

public interface TokenProvider {
    public String fetchToken(HeartBeatManager heartBeatManager) throws AntiTheftChainException;
}
