// Stands in for the Youku network SDK's settings, not served: network use is allowed unless switched off.
package com.youku.network;

public class NetworkSettings {
    public static boolean allowNetwork = true;
}
