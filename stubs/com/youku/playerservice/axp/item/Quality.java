// Stands in for the player service's stream quality, not served: the qualities its holders name, and the title
// the UPS answer gives one. The SDK's table of UPS quality codes is not here, so no code names a known quality.
package com.youku.playerservice.axp.item;

public enum Quality {
    HD3_HBR,
    UNKNOWN;

    private String titleForUps;

    public static Quality getQualityByUpsCode(int upsCode) {
        return UNKNOWN;
    }

    /** The app's stored quality setting names a quality; that table is not here either. */
    public static Quality getQualityByCode(int code) {
        return UNKNOWN;
    }

    public void setTitleForUps(String title) {
        titleForUps = title;
    }

    public String getDescription() {
        return name();
    }
}
