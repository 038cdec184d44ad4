// Stands in for the player service's video codec (com.youku.playerservice.axp.item), not served: the type
// its streams declare.
package com.youku.playerservice.axp.item;

public enum Codec {
}
