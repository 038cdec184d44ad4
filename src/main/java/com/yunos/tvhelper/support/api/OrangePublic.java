/*
 * Describes typed remote configuration by namespace: each OrangeNamespace pairs a namespace string
 * with the class name of its config type, IOrange returns a typed config or debug text for a
 * namespace, and each IOCfg receives new Properties through onUpdated.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ArrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.tvhelper.support.api.ocfg.AppOCfg_multiscreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class OrangePublic {

    public static interface IOCfg extends IDataObj {
        void onUpdated(Properties prop);
    }

    public static interface IOrange {
        <T extends IOCfg> T cfg(OrangeNamespace ns, Class<T> cls);
        String getCfgDebugStr(OrangeNamespace ns);
        AppOCfg_multiscreen multiscreen();
    }

    public static enum OrangeNamespace {

        MULTISCREEN("multiscreen_config", "com.yunos.tvhelper.support.api.ocfg.AppOCfg_multiscreen");

        OrangeNamespace(String namespace, String cls) {
            mNamespace = namespace;
            mCls = cls;
        }

        /**
         * Collects mNamespace from every constant in declaration order; with the single constant
         * here the result is a one-element array.
         */
        public static String[] namespaces() {
            List<String> ret = new ArrayList<String>();

            for (OrangeNamespace c : OrangeNamespace.values()) {
                ret.add(c.mNamespace);
            }

            // toArray yields Object[], so the elements are converted into a String[] for callers.
            return ArrUtil.safeConvertArr(ret.toArray(), String.class);
        }

        public final String mNamespace;
        public final String mCls;
    }

    public final String tag() {
        return LogEx.tag(this);
    }
}
