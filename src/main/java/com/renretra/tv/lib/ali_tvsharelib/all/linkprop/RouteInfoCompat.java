/*
 * Wraps a raw platform route object and reads its gateway and interface name by reflection. This
 * lets callers such as LinkPropertiesCompat avoid compiling against the route class. Each getter
 * logs and returns null when the method is missing or throws.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.linkprop;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;

public class RouteInfoCompat {
    // variable
    public Object mRaw;

    private RouteInfoCompat() {
    }

    /**
     * The raw object is required to be non-null; it is stored as given.
     */
    static public RouteInfoCompat create(Object routeInfoObj) {
        AssertEx.logic(routeInfoObj != null);

        RouteInfoCompat inst = new RouteInfoCompat();
        inst.mRaw = routeInfoObj;
        return inst;
    }

    /**
     * Returns null if reflection fails or the route has no gateway. The cast assumes the method
     * returns an InetAddress.
     */
    public InetAddress getGateway() {
        Object result = null;

        try {
            Method getGateway = mRaw.getClass().getMethod("getGateway");
            result = getGateway.invoke(mRaw);
        } catch (IllegalAccessException | InvocationTargetException
                | NoSuchMethodException e) {
            LogEx.e(tag(), e.toString());
        }

        return (InetAddress) result;
    }

    /**
     * Returns null if reflection fails. A null name counts as invalid for getGateway's interface
     * filter, so that route is not skipped.
     */
    public String getInterface() {
        Object result = null;

        try {
            Method getGateway = mRaw.getClass().getMethod("getInterface");
            result = getGateway.invoke(mRaw);
        } catch (IllegalAccessException | InvocationTargetException
                | NoSuchMethodException e) {
            LogEx.e(tag(), e.toString());
        }

        return (String) result;
    }

    public final String tag() {
        return LogEx.tag(this);
    }
}
