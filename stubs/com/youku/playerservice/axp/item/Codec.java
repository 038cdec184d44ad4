// Stands in for the player service's video codec (com.youku.playerservice.axp.item), not served: the codecs a UPS
// answer names, found by their name.
package com.youku.playerservice.axp.item;

public enum Codec {
    H264,
    H265;

    public static Codec getCodecByStrValue(String value) {
        for (Codec codec : values()) {
            if (codec.name().equalsIgnoreCase(value)) {
                return codec;
            }
        }
        return null;
    }
}
