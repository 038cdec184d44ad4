// Stand-in for the Weex SDK (com.taobao.weex, not served): the registry of the native modules
// that pages may call.
package com.taobao.weex;

import com.taobao.weex.common.WXException;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<?>> modules = new HashMap<>();

    public static synchronized boolean registerModule(String moduleName, Class<?> moduleClass) throws WXException {
        if (null == moduleName || null == moduleClass) {
            throw new WXException("module name and class are required");
        }
        modules.put(moduleName, moduleClass);
        return true;
    }
}
