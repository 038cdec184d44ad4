// Stands in for the Youku player SDK's play definitions (com.youku.playerservice.axp.axpinterface),
// not served: the network type a player is set to, and the kind of play info a request asks for.
package com.youku.playerservice.axp.axpinterface;

public class PlayDefinition {
    public enum NetworkType {
        HTTP,
        HTTPS
    }

    public enum PlayInfoType {
        UPS,
        LIVE
    }
}
