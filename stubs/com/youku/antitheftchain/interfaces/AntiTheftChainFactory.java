// Stands in for the anti-theft-chain SDK (the signing service for play keys), not served: there is no signing service here, so every key request is refused.
package com.youku.antitheftchain.interfaces;

import com.youku.antitheftchain.exception.AntiTheftChainException;

public class AntiTheftChainFactory {
    public interface AntiTheftChain {
        String getAntiTheftChainKey(AntiTheftChainParam param) throws AntiTheftChainException;
    }

    public static AntiTheftChain create() {
        return new AntiTheftChain() {
            @Override
            public String getAntiTheftChainKey(AntiTheftChainParam param) throws AntiTheftChainException {
                throw new AntiTheftChainException("no anti-theft-chain service here");
            }
        };
    }
}
