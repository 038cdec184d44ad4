package com.yunos.lego;

/**
 * A unit that LegoBundles creates by class name from a group's config and drives through its
 * lifecycle: created, then started.
 */
public abstract class LegoBundle {

    public abstract void onBundleCreate();

    public abstract void onBundleDestroy();

    public void onBundleStart() {
    }

    public void onBundleStop() {
    }
}
