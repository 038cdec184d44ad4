// Stands in for the TV share library's connectivity properties (com.renretra.tv.lib.ali_tvsharelib.all.connectivity),
// not served: the IPv4 address and default gateway of the network interface that matches the
// connectivity type, read from the active network's link properties.
package com.renretra.tv.lib.ali_tvsharelib.all.connectivity;

import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;

import java.net.Inet4Address;

public class _ConnProp {

    private static LinkProperties linkProperties(ConnectivityMgr.ConnectivityType type) {
        Network network = SharelibCtx.connMgr().getActiveNetwork();
        if (network == null) return null;
        LinkProperties props = SharelibCtx.connMgr().getLinkProperties(network);
        if (props == null || !type.param().isNetworkInterfaceNameMatch(props.getInterfaceName())) return null;
        return props;
    }

    public static String getIPAddress(ConnectivityMgr.ConnectivityType type) {
        LinkProperties props = linkProperties(type);
        if (props != null) {
            for (LinkAddress address : props.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address) {
                    return address.getAddress().getHostAddress();
                }
            }
        }
        return "";
    }

    public static String getGatewayIp(ConnectivityMgr.ConnectivityType type) {
        LinkProperties props = linkProperties(type);
        if (props != null) {
            for (RouteInfo route : props.getRoutes()) {
                if (route.isDefaultRoute() && route.getGateway() instanceof Inet4Address) {
                    return route.getGateway().getHostAddress();
                }
            }
        }
        return "";
    }
}
