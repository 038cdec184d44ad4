// Stands in for the Youku player SDK's play definitions (com.youku.playerservice.axp.axpinterface),
// not served: the network type a player is set to, the kind of play info a request asks for, and a
// play's kind (by id or URL), scene and format.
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

    public enum PlayType {
        VOD,
        URL,
        LIVE
    }

    public enum PlayScene {
        UNKNOWN,
        LONG_VIDEO
    }

    public enum PlayFormat {
        UNKNOWN
    }
}
