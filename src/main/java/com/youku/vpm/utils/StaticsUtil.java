/*
 * Converts the network library's current status into a short label and checks for connectivity
 * from that label. hasInternet builds on getNetStatus, so both follow the same mapping.
 */
package com.youku.vpm.utils;

import anet.channel.status.NetworkStatusHelper;

public class StaticsUtil {

    public static boolean hasInternet(){
        String netStatus = getNetStatus();
        // Only the NO status counts as offline; any status left unmapped reports "NONE" and still
        // counts as connected.
        return !"noNetwork".equals(netStatus);
    }

    public static String getNetStatus() {
        NetworkStatusHelper.NetworkStatus networkStatus = NetworkStatusHelper.getStatus();
        // Stays "NONE" for any status not matched by a case below.
        String status = "NONE";
        switch (networkStatus) {
            case NO:
                status = "noNetwork";
                break;
            case G2:
                status = "2G";
                break;
            case G3:
                status = "3G";
                break;
            case G4:
                status = "4G";
                break;
            case WIFI:
                status = "WiFi";
                break;
        }
        return status;
    }

}
