// Stands in for the anti-theft-chain SDK's heartbeat manager, not served: the type token providers take.
package com.youku.antitheftchain.interfaces;

public interface HeartBeatManager {
}
