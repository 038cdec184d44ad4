// Stand-in for the security SDK's replacement of android.location.LocationManager calls, which
// Maven Central doesn't serve: each call goes straight to the platform's manager.
package com.alibaba.wireless.security.aopsdk.replace.android.location;

import android.annotation.SuppressLint;
import android.location.Location;

public class LocationManager {

    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(android.location.LocationManager manager, String provider) {
        return manager.getLastKnownLocation(provider);
    }
}
