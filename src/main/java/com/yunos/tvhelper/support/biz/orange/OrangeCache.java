/*
 * Holds one config object per namespace in memory and persists their JSON forms in shared
 * preferences under one key, so later runs start from the last received values. getAs resolves an
 * object from memory, else from persisted JSON, else from a reflectively built default, and stores
 * it in memory only. update applies new properties to the held or default object, then both stores
 * and persists it. createInst must run before either, and getInst asserts that it has.
 */
package com.yunos.tvhelper.support.biz.orange;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.SharedPrefUtil;
import com.yunos.tvhelper.support.api.OrangePublic.IOCfg;
import com.yunos.tvhelper.support.api.OrangePublic.OrangeNamespace;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class OrangeCache {

    public static final String SPKEY_ORANGE_ONLINE_CFGS = "online_cfgs";

    public static OrangeCache mInst;
    /**
     * Maps each namespace to the JSON of its config object as last persisted; it is loaded once in
     * the constructor and rewritten as a whole on each synced put.
     */
    public Map<OrangeNamespace, String> mCached;
    /**
     * Live objects handed out by getAs; update mutates these same instances, so callers holding
     * one see the new values.
     */
    public Map<OrangeNamespace, IOCfg> mCfgObjs = new HashMap<>();
    public SharedPrefUtil mSp = new SharedPrefUtil("multiscreen_orange", 0);

    // region life

    public static void createInst() {
        AssertEx.logic(null == mInst);

        mInst = new OrangeCache();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            OrangeCache inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static OrangeCache getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    // endregion

    private OrangeCache() {
        LogEx.i(tag(), "hit");

        try {
            mCached = JSON.parseObject(mSp.getString(SPKEY_ORANGE_ONLINE_CFGS, ""),
                    new TypeReference<Map<OrangeNamespace, String>>() {
                    });
        } catch (JSONException e) {
            LogEx.e("", "JSONException: " + e.toString());
        }

        // A parse failure or a null result leaves an empty map, so every namespace then falls back
        // to its default.
        if (null == mCached) {
            mCached = new HashMap<>();
        }
    }

    public final void closeObj() {
        LogEx.i(tag(), "hit");
        mCfgObjs.clear();
        mCached.clear();
    }

    public <T extends IOCfg> T getAs(OrangeNamespace namespace, Class<T> cls) {
        T obj = null;

        if (mCfgObjs.containsKey(namespace)) {
            // cls.cast throws ClassCastException if the stored object is not of the requested
            // class.
            obj = cls.cast(mCfgObjs.get(namespace));

        } else {
            if (mCached.containsKey(namespace)) {
                obj = JsonUtil.safeParseDo(mCached.get(namespace), cls);

                if (null != obj) {
                    LogEx.i(tag(), "get from cache succ: " + namespace);

                } else {
                    LogEx.e(tag(), "parse from cache failed, use default: " + namespace);
                }

            } else {
                LogEx.i(tag(), "not in cache, use default: " + namespace);
            }

            if (null == obj) {
                obj = cls.cast(getDefaultCfg(namespace));
                // The default is passed through onUpdated with empty Properties, the same path
                // that update uses with real values.
                obj.onUpdated(new Properties());
            }

            // Stored in memory only, so a default or cached object is not written back to
            // preferences.
            put(namespace, obj, false);
        }

        AssertEx.logic(null != obj);
        return obj;
    }

    public final void put(OrangeNamespace namespace, IOCfg cfg, boolean syncToCache) {
        AssertEx.logic(null != cfg);

        LogEx.i(tag(), "hit, namespace: " + namespace + ", sync to cache: " + syncToCache);

        mCfgObjs.put(namespace, cfg);

        if (syncToCache) {
            mCached.put(namespace, JSON.toJSONString(cfg));
            // The whole map is rewritten each time; after updates to two namespaces, the stored
            // value is one JSON object holding both entries.
            mSp.startEdit().putString(SPKEY_ORANGE_ONLINE_CFGS, JSON.toJSONString(mCached)).stopEditIf();
        }
    }

    public void update(OrangeNamespace namespace, Properties p) {
        LogEx.i(tag(), "hit, namespace: " + namespace + ", raw: " + JSON.toJSONString(p));

        IOCfg cfgObj = null;

        if (mCfgObjs.containsKey(namespace)) {
            cfgObj = mCfgObjs.get(namespace);

        } else {
            // With no held object, the update starts from a fresh default rather than from
            // persisted JSON.
            cfgObj = getDefaultCfg(namespace);
        }

        cfgObj.onUpdated(p);
        put(namespace, cfgObj, true);
    }

    public final IOCfg getDefaultCfg(OrangeNamespace namespace) {
        IOCfg cfg = null;

        try {
            Class<? extends IOCfg> cls = Class.forName(namespace.mCls).asSubclass(IOCfg.class);
            // newInstance needs an accessible no-argument constructor; each reflective failure is
            // logged and rethrown unchecked.
            cfg = cls.newInstance();

        } catch (ClassNotFoundException e) {
            LogEx.e(tag(), "ClassNotFoundException: " + e.toString());
            throw new RuntimeException(e);

        } catch (IllegalAccessException e) {
            LogEx.e(tag(), "IllegalAccessException: " + e.toString());
            throw new RuntimeException(e);

        } catch (InstantiationException e) {
            LogEx.e(tag(), "InstantiationException: " + e.toString());
            throw new RuntimeException(e);
        }

        return cfg;
    }

    public final String tag() {
        return LogEx.tag(this);
    }
}
