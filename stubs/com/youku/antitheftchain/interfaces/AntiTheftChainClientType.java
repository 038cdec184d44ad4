// Stands in for the anti-theft-chain SDK's client kinds, not served.
package com.youku.antitheftchain.interfaces;

public enum AntiTheftChainClientType {
    External, Internal, Unknown
}
