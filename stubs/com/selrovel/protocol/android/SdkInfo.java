// Stands in for the IM SDK's build info (com.selrovel.protocol.android.SdkInfo), generated with the SDK
// and not served: no file names the SDK's version, so it reports none.
package com.selrovel.protocol.android;

public class SdkInfo {

    public static String version() {
        return "";
    }
}
