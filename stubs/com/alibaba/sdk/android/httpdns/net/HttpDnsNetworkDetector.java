// Stands in for the HTTPDNS SDK's network detector (com.alibaba.sdk.android.httpdns.net): which IP
// families the active network carries.
package com.alibaba.sdk.android.httpdns.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import com.alibaba.sdk.android.httpdns.NetType;

import java.net.Inet4Address;
import java.net.Inet6Address;

public class HttpDnsNetworkDetector {

    private static final HttpDnsNetworkDetector sInstance = new HttpDnsNetworkDetector();

    public static HttpDnsNetworkDetector getInstance() {
        return sInstance;
    }

    public NetType getNetType(Context context) {
        if (context == null) {
            return NetType.none;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        LinkProperties properties = network == null ? null : manager.getLinkProperties(network);
        if (properties == null) {
            return NetType.none;
        }
        boolean v4 = false;
        boolean v6 = false;
        for (LinkAddress address : properties.getLinkAddresses()) {
            if (address.getAddress() instanceof Inet4Address) {
                v4 = true;
            } else if (address.getAddress() instanceof Inet6Address && !address.getAddress().isLinkLocalAddress()) {
                v6 = true;
            }
        }
        if (v4 && v6) {
            return NetType.both;
        }
        return v4 ? NetType.v4 : (v6 ? NetType.v6 : NetType.none);
    }
}
