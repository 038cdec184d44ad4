package com.yunos.lego;

/**
 * A bundle that publishes an api: its static accessor looks up the bundle that implements the api
 * by class name.
 */
public abstract class LegoApiBundle extends LegoBundle {

    public static LegoBundle getLegoBundle(String bundleName) {
        return LegoBundles.getInst().getBundle(bundleName);
    }
}
