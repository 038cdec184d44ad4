package com.alibaba.android.dingtalk.anrcanary.compat;

/**
 * Loads a native library in place of System.loadLibrary.
 */
public interface ILibLoader {

    void loadLibrary(String libName);
}
