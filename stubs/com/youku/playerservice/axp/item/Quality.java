// Stands in for the player service's stream quality, not served: the type its holders declare.
package com.youku.playerservice.axp.item;

public enum Quality {
    HD3_HBR;

    public String getDescription() {
        return name();
    }
}
