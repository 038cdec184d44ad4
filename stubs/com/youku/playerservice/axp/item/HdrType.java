// Stands in for the Youku player service's HDR kind (com.youku.playerservice.axp.item), not served.
package com.youku.playerservice.axp.item;

public enum HdrType {
    NO_HDR,
    YK_HDR,
    PW_HDR,
    HDR_10
}
