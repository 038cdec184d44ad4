/*
 * Static helpers that open MMKV instances by ID, in single- or multi-process mode, and close them.
 */
package com.youku.middlewareservice_impl.provider.kvdata.mmkv;

import com.tencent.mmkv.MMKV;

public class MmkvUtil {

    public static final String TAG = "MmkvUtil";

    public static final MMKV getMMKV(String name) {
        return MMKV.mmkvWithID(name);
    }

    public static final MMKV getMMKVMultiProcess(String name) {
        return MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
    }

    public static final void closeMMKV(MMKV mmkv) {
        mmkv.close();
    }

    public static final void closeMMKV(String name) {
        // Looks the instance up in the default single-process mode before closing it, unlike
        // getMMKVMultiProcess.
        getMMKV(name).close();
    }
}
