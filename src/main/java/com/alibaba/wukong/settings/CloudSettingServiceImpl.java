/*
 * Provides a process-wide facade that forwards every CloudSettingService call to an inner
 * implementation. The inner service comes from CloudSettingServiceProvider when the singleton is
 * built, and setCloudSettingService can swap it later. When it is null, callback methods report
 * error "400" through CallbackUtils. Methods that return directly give back null, false or 0, or
 * do nothing.
 */
package com.alibaba.wukong.settings;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.auth.CloudSettingServiceProvider;

import java.util.ArrayList;
import java.util.List;

public class CloudSettingServiceImpl implements CloudSettingService {

    /**
     * Read afresh on every call, so a service set through setCloudSettingService applies to later
     * calls.
     */
    public CloudSettingService mInnerService;

    /**
     * Created eagerly at class load, so the null branch in getInstance runs only if this public
     * field is later set to null.
     */
    public static CloudSettingServiceImpl sInstance = new CloudSettingServiceImpl();

    private CloudSettingServiceImpl() {
        // The provider is asked only here. If it returns null, every method takes its null branch
        // until setCloudSettingService supplies a service.
        mInnerService = CloudSettingServiceProvider.getCloudSettingService();
    }

    /**
     * Synchronized so that two threads finding a nulled instance cannot both construct a
     * replacement.
     */
    public synchronized static CloudSettingServiceImpl getInstance() {
        if (null == sInstance) {
            sInstance = new CloudSettingServiceImpl();
        }
        return sInstance;
    }

    public void setCloudSettingService(CloudSettingService service) {
        mInnerService = service;
    }

    @Override
    public void updateWKSetting(WKSettingType type, String value, Callback<Void> callback) {
        if (null == mInnerService) {
            // Every callback method here uses this same code and message, so the error alone does
            // not say which operation found the service missing.
            CallbackUtils.onException(callback, "400", "mInnerService is null");
            return;
        }
        mInnerService.updateWKSetting(type, value, callback);
    }

    @Override
    public void getWKSetting(WKSettingType type, Callback<String> callback) {
        if (null == mInnerService) {
            CallbackUtils.onException(callback, "400", "mInnerService is null");
            return;
        }
        mInnerService.getWKSetting(type, callback);
    }

    @Override
    public void updateString(String module, String key, String value, CloudSetting.EffectScopeType effect,
                             Callback<CloudSetting> callback) {
        if (null == mInnerService) {
            CallbackUtils.onException(callback, "400", "mInnerService is null");
            return;
        }
        mInnerService.updateString(module, key, value, effect, callback);
    }

    /**
     * This overload adds localOnly and passes it on unchanged, so its effect depends entirely on
     * the inner service.
     */
    @Override
    public void updateString(String module, String key, String value, CloudSetting.EffectScopeType effect,
                             boolean localOnly, Callback<CloudSetting> callback) {
        if (null == mInnerService) {
            CallbackUtils.onException(callback, "400", "mInnerService is null");
            return;
        }
        mInnerService.updateString(module, key, value, effect, localOnly, callback);
    }

    @Override
    public void getString(String module, String key, Callback<String> callback) {
        if (null == mInnerService) {
            CallbackUtils.onException(callback, "400", "mInnerService is null");
            return;
        }
        mInnerService.getString(module, key, callback);
    }

    @Override
    public void getSettings(String[] modules, String[] keys, Callback<List<CloudSetting>> callback) {
        if (null == mInnerService) {
            CallbackUtils.onException(callback, "400", "mInnerService is null");
            return;
        }
        mInnerService.getSettings(modules, keys, callback);
    }

    /**
     * 主动请求最新的设置
     */
    @Override
    public void getLatestSetting(Callback<Void> callback) {
        if (null == mInnerService) {
            CallbackUtils.onException(callback, "400", "mInnerService is null");
            return;
        }
        mInnerService.getLatestSetting(callback);
    }

    @Override
    public CloudSetting getSetting(String module, String key) {
        // Returns null when no inner service is set, so a null result does not by itself mean the
        // setting is absent.
        if (null == mInnerService) {
            return null;
        }
        return mInnerService.getSetting(module, key);
    }

    @Override
    public void addCloudSettingListener(CloudSettingListener listener) {
        // A listener added while no inner service is set is dropped silently and is not replayed
        // when a service is set later.
        if (null == mInnerService) {
            return;
        }
        mInnerService.addCloudSettingListener(listener);
    }

    @Override
    public void removeCloudSettingListener(CloudSettingListener listener) {
        if (null == mInnerService) {
            return;
        }
        mInnerService.removeCloudSettingListener(listener);
    }

    @Override
    public boolean bulkMerge(ArrayList<CloudSetting> settings) {
        if (mInnerService == null) {
            // Reports false without merging when no inner service exists. Otherwise the inner
            // result is passed through.
            return false;
        }

        return mInnerService.bulkMerge(settings);
    }

    @Override
    public void reset(long timestamp, String scope) {
        if (null == mInnerService) {
            return;
        }
        mInnerService.reset(timestamp, scope);
    }

    @Override
    public long getVersion() {
        if (null == mInnerService) {
            return 0;
        }
        return mInnerService.getVersion();
    }

    @Override
    public void updateVersion(long timestamp) {
        if (null == mInnerService) {
            // Without an inner service the timestamp is discarded, and getVersion keeps returning
            // 0.
            return;
        }
        mInnerService.updateVersion(timestamp);
    }
}
