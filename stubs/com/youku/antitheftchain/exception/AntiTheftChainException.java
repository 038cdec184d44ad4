// Stands in for the anti-theft-chain SDK's exception, not served.
package com.youku.antitheftchain.exception;

public class AntiTheftChainException extends Exception {
    public AntiTheftChainException(String message) {
        super(message);
    }
}
