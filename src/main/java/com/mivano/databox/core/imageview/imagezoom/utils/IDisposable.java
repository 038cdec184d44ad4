package com.mivano.databox.core.imageview.imagezoom.utils;

/**
 * Common contract for instances whose cleanup is started by an explicit dispose call.
 */
public interface IDisposable {

    /** Disposes this instance. */
    public void dispose();

}
