/*
 * Fetches the platform LinkProperties object for a connection through reflection on the
 * ConnectivityManager and exposes its routes and an IPv4 gateway. create chooses the lookup by SDK
 * level and returns null on any reflection failure or null result. getGateway walks getRoutes,
 * which wraps each raw route in a RouteInfoCompat, and filters them by the interface name that
 * belongs to mConnType. Failures inside getRoutes give an empty list rather than an exception.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.linkprop;

import android.net.Network;
import android.os.Build;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LinkPropertiesCompat {
    // variable
    public ConnectivityMgr.ConnectivityType mConnType;
    public Object mRawLinkProperties;

    private LinkPropertiesCompat() {
    }

    /**
     * connType must be neither null nor NONE; the result is null whenever the properties cannot be
     * obtained.
     */
    public static LinkPropertiesCompat create(ConnectivityMgr.ConnectivityType connType) {
        AssertEx.logic(connType != null && connType != ConnectivityMgr.ConnectivityType.NONE);
        LogEx.i("", "type: " + connType);

        // get LinkProperties obj
        Object linkPropertiesObj;
        try {
            // From SDK 29 the active network is queried, so connType does not pick the network
            // here; it still drives the interface filtering in getGateway.
            if (Build.VERSION.SDK_INT >= 29) {
                linkPropertiesObj = SharelibCtx.connMgr().getClass().getMethod("getLinkProperties",
                        Network.class)
                        .invoke(SharelibCtx.connMgr(), SharelibCtx.connMgr().getActiveNetwork());
            } else {
                // Below SDK 29 the legacy int network type from connType's parameters selects the
                // network.
                linkPropertiesObj = SharelibCtx.connMgr().getClass().getMethod("getLinkProperties",
                        int.class)
                        .invoke(SharelibCtx.connMgr(), connType.param().mSdkVal);
            }
            if (linkPropertiesObj == null) {
                LogEx.e("", "invoke getLinkProperties failed");
                return null;
            }
            LogEx.i("", "invoke getLinkProperties succ: " + linkPropertiesObj.getClass().getName());
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException
                | NoSuchMethodError e) {
            LogEx.e("", e.toString());
            return null;
        }

        LinkPropertiesCompat inst = new LinkPropertiesCompat();
        inst.mConnType = connType;
        inst.mRawLinkProperties = linkPropertiesObj;

        return inst;
    }

    public InetAddress getGateway() {
        InetAddress ia = null;
        boolean result = false;
        List<RouteInfoCompat> routes = getRoutes();
        for (RouteInfoCompat route : routes) {
            if (StrUtil.isValidStr(route.getInterface())
                    && !mConnType.param().isNetworkInterfaceNameMatch(route.getInterface())) {
                continue;
            }

            // ia can hold a rejected address after the loop; result ensures only an accepted one
            // is returned.
            ia = route.getGateway();
            if (ia != null
                    && !ia.isAnyLocalAddress()
                    && !ia.isLinkLocalAddress()
                    && !ia.isLoopbackAddress()
                    && !ia.isMulticastAddress()
                    && StrUtil.isIPv4Address(ia.getHostAddress())) {
                result = true;
            }
            if (result) {
                break;
            }
        }

        return result ? ia : null;
    }

    /**
     * Never returns null. A reflection failure or a non-collection return value yields an empty
     * list.
     */
    public List<RouteInfoCompat> getRoutes() {
        List<RouteInfoCompat> Routes = new ArrayList<>();

        try {
            Method getRoutes = mRawLinkProperties.getClass().getMethod("getRoutes");
            Object retObj = getRoutes.invoke(mRawLinkProperties);

            Object[] arr = null;
            // List is checked before Collection, but both paths produce the same array; anything
            // else, including null, ends in the empty list.
            if (retObj instanceof List) {
                arr = ((List<?>) retObj).toArray();
            } else if (retObj instanceof Collection<?>) {
                arr = ((Collection<?>) retObj).toArray();
            }
            if (arr == null) {
                LogEx.e(tag(), "invoke getRoutes failed");
                return Routes;
            }

            for (Object o : arr) {
                RouteInfoCompat routeInfo = RouteInfoCompat.create(o);
                Routes.add(routeInfo);
            }
        } catch (IllegalAccessException | InvocationTargetException
                | NoSuchMethodException e) {
            LogEx.e(tag(), e.toString());
        }

        return Routes;
    }

    public final String tag() {
        return LogEx.tag(this);
    }
}
