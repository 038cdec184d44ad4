/*
 * Declares cloud settings access in two styles. Some methods answer through a Callback: the SDK's
 * own settings by WKSettingType, module/key strings, and the latest-setting fetch. Others return
 * or act directly: getSetting, bulkMerge, reset and the version methods.
 */
package com.alibaba.wukong.settings;

import com.alibaba.wukong.Callback;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings kept in the cloud, by module and key.
 */
public interface CloudSettingService {

    void updateWKSetting(WKSettingType type, String value, Callback<Void> callback);

    void getWKSetting(WKSettingType type, Callback<String> callback);

    void updateString(String module, String key, String value, CloudSetting.EffectScopeType effect,
                      Callback<CloudSetting> callback);

    /**
     * Same as the overload above, plus a localOnly flag.
     */
    void updateString(String module, String key, String value, CloudSetting.EffectScopeType effect,
                      boolean localOnly, Callback<CloudSetting> callback);

    void getString(String module, String key, Callback<String> callback);

    /**
     * Takes modules and keys as arrays and answers with a list of CloudSetting.
     */
    void getSettings(String[] modules, String[] keys, Callback<List<CloudSetting>> callback);

    void getLatestSetting(Callback<Void> callback);

    CloudSetting getSetting(String module, String key);

    void addCloudSettingListener(CloudSettingListener listener);

    void removeCloudSettingListener(CloudSettingListener listener);

    boolean bulkMerge(ArrayList<CloudSetting> settings);

    void reset(long timestamp, String scope);

    /**
     * The version is a long timestamp, the same type that reset and updateVersion take.
     */
    long getVersion();

    void updateVersion(long timestamp);
}
