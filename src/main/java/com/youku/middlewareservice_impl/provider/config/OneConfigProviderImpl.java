/*
 * Serves config reads and change listeners from one of two backends, chosen on each call. The Occ
 * service is used when the isOneConigService switch is on and the namespace is not in mBlackList;
 * otherwise OrangeConfig is used. The constructor runs initOrange, which reads the switch and the
 * blacklist from Orange's YKOneConfig namespace and registers listeners that refresh them, so a
 * namespace's route can change at runtime. On the Occ route each ConfigListener2 is wrapped in an
 * Occ listener, and the wrapper is remembered per namespace so unregisterListener can pass the
 * same object back. The typed getConfig overloads fall back to the caller's default when a value
 * is missing or can't be parsed.
 */
package com.youku.middlewareservice_impl.provider.config;

import android.text.TextUtils;

import service.config.ConfigService;

import com.alibaba.fastjson.JSON;
import com.taobao.orange.OrangeConfig;
import com.taobao.orange.OrangeConfigListenerV1;
import com.youku.oneconfigcenter.OccServiceManager;
import com.youku.oneconfigcenter.occ.Occ;
import com.youku.phone.oneconfig.occ.remote.IOccUpdateListenerInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneConfigProviderImpl implements ConfigService {
    /**
     * Route switch; only the YKOneConfig OneConfigService value "1" keeps it true, and initOrange
     * sets it during construction.
     */
    public boolean isOneConigService = true;
    /**
     * Guards initOrange so its two Orange listeners are registered at most once per instance.
     */
    public boolean isInit = false;
    /**
     * Namespaces always sent to OrangeConfig; null or empty means none are.
     */
    public List<String> mBlackList = null;
    /**
     * Keeps each listener's most recent Occ wrapper.
     * Registering one listener twice keeps only the last wrapper.
     */
    public HashMap<ConfigService.ConfigListener2, IOccUpdateListenerInterface> pairs = new HashMap();
    /**
     * Keeps each listener's Occ wrapper per namespace so unregisterListener can hand the same wrapper back.
     */
    private final HashMap<String, HashMap<ConfigService.ConfigListener2, IOccUpdateListenerInterface>> nsPairs = new HashMap<>();

    public OneConfigProviderImpl() {
        this.initOrange();
    }

    /**
     * On the Occ route the result is Occ's registration result; on the Orange route it is always
     * false even though a listener is registered.
     */
    public boolean registerListener(String namespace, ConfigService.ConfigListener2 listener) {
        if (this.isOneConigService && !this.checkBlackList(namespace)) {
            IOccUpdateListenerInterface wrapper = new IOccUpdateListenerInterface() {
                // Only async updates are forwarded, and the changed value is dropped: the listener
                // gets an empty string and must read the value back with getConfig. Exceptions
                // from the listener are swallowed here.
                public void onAsyncUpdate(String tag, String key, String value, String configName) {
                    try {
                        listener.onConfigChanged(namespace, key, "");
                    } catch (Exception e) {
                    }

                }

                public void onSyncUpdate(String tag, String key, String value, String configName) {
                }
            };
            this.pairs.put(listener, wrapper);
            // The per-namespace map is created on the first registration in that namespace.
            HashMap<ConfigService.ConfigListener2, IOccUpdateListenerInterface> nsMap = this.nsPairs.get(namespace);
            if (nsMap == null) {
                nsMap = new HashMap<>();
                this.nsPairs.put(namespace, nsMap);
            }
            // Registering the same listener twice in one namespace keeps only the newer wrapper
            // here, so a later unregisterListener hands Occ only that one.
            nsMap.put(listener, wrapper);
            return OccServiceManager.getInstance().registerListener(namespace, wrapper);
        } else {
            // A new Orange listener is made on each call and not stored; its second argument to
            // onConfigChanged is the namespace Orange reports, not a key.
            OrangeConfig.getInstance().registerListener(new String[]{namespace}, new OrangeConfigListenerV1() {
                public void onConfigUpdate(String updatedNamespace, boolean fromCache) {
                    try {
                        listener.onConfigChanged(namespace, updatedNamespace, "");
                    } catch (Exception e) {
                    }

                }
            });
            return false;
        }
    }

    public boolean unregisterListener(String namespace, ConfigService.ConfigListener2 listener) {
        if (this.isOneConigService && !this.checkBlackList(namespace)) {
            HashMap<ConfigService.ConfigListener2, IOccUpdateListenerInterface> nsMap = this.nsPairs.get(namespace);
            // The wrapper is null when the listener was never registered in this namespace, and
            // null is still passed to Occ.
            IOccUpdateListenerInterface wrapper = nsMap == null ? null : nsMap.remove(listener);
            // The pairs entry is removed only if it still holds this namespace's wrapper. For
            // example, after registering L in A and then in B, pairs holds B's wrapper, so
            // unregistering L from A leaves it in place.
            if (this.pairs.get(listener) == wrapper) {
                this.pairs.remove(listener);
            }
            return OccServiceManager.getInstance().unregisterListener(namespace, wrapper);
        } else {
            // On this route the listener argument is unused; Orange is asked to unregister by
            // namespace alone, and the result is always false.
            OrangeConfig.getInstance().unregisterListener(new String[]{namespace});
            return false;
        }
    }

    public boolean containsNamespace(String namespace) {
        if (this.isOneConigService && !this.checkBlackList(namespace)) {
            return OccServiceManager.getInstance().containsNamespace(namespace);
        } else {
            Map<String, String> configs = OrangeConfig.getInstance().getConfigs(namespace);
            // On the Orange route, any non-null map counts as the namespace existing, even an
            // empty one.
            return configs != null;
        }
    }

    public String[] getAllNamespaces() {
        // Only the switch is checked here, with no blacklist filtering; when the switch is off the
        // result is an empty array.
        return !this.isOneConigService ? new String[0] : OccServiceManager.getInstance().getAllNamespaces();
    }

    @Override
    public String getConfig(String namespace, String key, String defaultValue) {
        if (this.isOneConigService && !this.checkBlackList(namespace)) {
            try {
                String value = OccServiceManager.getInstance().getConfig(namespace, key, defaultValue);
                // A null or empty string from Occ is not returned; it moves on to the Object
                // lookup below.
                if (!TextUtils.isEmpty(value)) {
                    return value;
                } else {
                    // Fall back to the Object overload, which may hold a map value
                    Object configs = OccServiceManager.getInstance().getConfig(namespace, key, (Object) defaultValue);
                    // A non-map result, such as a plain string, gives defaultValue. A map is
                    // serialized with fastjson, so a stored map {a=1} comes back as the text
                    // {"a":1}.
                    if (!(configs instanceof Map)) {
                        return defaultValue;
                    } else {
                        Map<String, String> configs2 = (Map)configs;
                        if (configs2 == null) {
                            return defaultValue;
                        } else {
                            String joValue = JSON.toJSONString(configs2);
                            return TextUtils.isEmpty(joValue) ? defaultValue : joValue;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from Occ or from serialization gives defaultValue.
                return defaultValue;
            }
        } else {
            // On the Orange route the value is returned as Orange gives it, without the map
            // fallback.
            return OrangeConfig.getInstance().getConfig(namespace, key, defaultValue);
        }
    }

    public Object getConfig(String namespace, String key, Object defaultValue) {
        if (this.isOneConigService && !this.checkBlackList(namespace)) {
            return OccServiceManager.getInstance().getConfig(namespace, key, defaultValue);
        } else {
            // Orange takes only text defaults, so defaultValue is passed as text; a null default
            // reaches Orange as "null".
            String value = OrangeConfig.getInstance().getConfig(namespace, key, String.valueOf(defaultValue));
            // An empty result gives back the original defaultValue object rather than its text
            // form.
            return TextUtils.isEmpty(value) ? defaultValue : value;
        }
    }

    public int getConfig(String namespace, String key, int defaultValue) {
        if (this.isOneConigService && !this.checkBlackList(namespace)) {
            return OccServiceManager.getInstance().getConfig(namespace, key, defaultValue);
        } else {
            String tmp = OrangeConfig.getInstance().getConfig(namespace, key, String.valueOf(defaultValue));
            if (TextUtils.isEmpty(tmp)) {
                return defaultValue;
            } else {
                try {
                    // Integer.valueOf parses "42" as 42, while "4.2" or a number outside the int
                    // range throws and yields defaultValue.
                    return Integer.valueOf(tmp);
                } catch (Exception e) {
                    return defaultValue;
                }
            }
        }
    }

    public boolean getConfig(String namespace, String key, boolean defaultValue) {
        if (this.isOneConigService && !this.checkBlackList(namespace)) {
            return OccServiceManager.getInstance().getConfig(namespace, key, defaultValue);
        } else {
            String tmp = OrangeConfig.getInstance().getConfig(namespace, key, String.valueOf(defaultValue));
            if (TextUtils.isEmpty(tmp)) {
                return defaultValue;
            } else {
                try {
                    // Boolean.valueOf never throws: "TRUE" gives true, but "1" or "yes" gives
                    // false rather than defaultValue.
                    return Boolean.valueOf(tmp);
                } catch (Exception e) {
                    return defaultValue;
                }
            }
        }
    }

    @Override
    public Map getConfigs(String namespace) {
        // The raw map from whichever backend is chosen is returned without conversion.
        return this.isOneConigService && !this.checkBlackList(namespace) ? OccServiceManager.getInstance().getConfigs(namespace) : OrangeConfig.getInstance().getConfigs(namespace);
    }

    public String getCurrentOccVersion() {
        // Read from Occ directly, whatever the switch or blacklist say.
        return Occ.getInstance().getCurrentVersion();
    }

    public final void initOrange() {
        if (!this.isInit) {
            this.isInit = true;
            // Because Orange's default is "1", the switch stays on when YKOneConfig has no
            // OneConfigService value.
            String OccSwitch = OrangeConfig.getInstance().getConfig("YKOneConfig", "OneConfigService", "1");
            // On any YKOneConfig update the switch is read again, and any value other than "1"
            // sends all later calls to Orange.
            OrangeConfig.getInstance().registerListener(new String[]{"YKOneConfig"}, new OrangeConfigListenerV1() {
                public void onConfigUpdate(String namespace, boolean fromCache) {
                    String config = OrangeConfig.getInstance().getConfig("YKOneConfig", "OneConfigService", "1");
                    OneConfigProviderImpl.this.isOneConigService = "1".equals(config);
                }
            });
            this.isOneConigService = "1".equals(OccSwitch);
            // The blacklist is a JSON array of namespace names, for example ["ns1","ns2"]; a
            // missing or empty value leaves mBlackList unchanged.
            String mOccSwitch = OrangeConfig.getInstance().getConfig("YKOneConfig", "oneConfigBlackList", "");
            if (!TextUtils.isEmpty(mOccSwitch)) {
                this.mBlackList = JSON.parseArray(mOccSwitch, String.class);
            }

            OrangeConfig.getInstance().registerListener(new String[]{"YKOneConfig"}, new OrangeConfigListenerV1() {
                public void onConfigUpdate(String namespace, boolean fromCache) {
                    String mOccSwitch = OrangeConfig.getInstance().getConfig("YKOneConfig", "oneConfigBlackList", "");
                    // Only non-empty text replaces the list, so an update that empties the value
                    // keeps the previous blacklist.
                    if (!TextUtils.isEmpty(mOccSwitch)) {
                        OneConfigProviderImpl.this.mBlackList = JSON.parseArray(mOccSwitch, String.class);
                    }

                }
            });
        }
    }

    public final boolean checkBlackList(String namespace) {
        // Matching is exact and case-sensitive through List.contains; a null or empty list
        // excludes no namespace.
        return this.mBlackList != null && this.mBlackList.size() > 0 ? this.mBlackList.contains(namespace) : false;
    }
}
