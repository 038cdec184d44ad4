/*
 * Holds the SDK's process-wide configuration in static fields and routes listener registration to
 * the push, sync and long-connection subsystems. Several getters fill their fields lazily: they
 * ask the optional CustomInterface first, then cache the result. Once a non-empty or non-null
 * value is cached, replacing the interface has no effect on it. Module versions feed a
 * comma-joined version string that is rebuilt only after setVersion clears the cache. The static
 * initializer registers the auth module before any version can be read.
 */
package com.alibaba.wukong;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.auth.DeviceIds;
import com.alibaba.wukong.auth.HeartBeatManager;
import com.alibaba.wukong.auth.PreferenceStore;
import com.alibaba.wukong.auth.PushRegistry;
import com.alibaba.wukong.auth.SyncPushRegistry;
import com.alibaba.wukong.base.WKThreadExecutor;
import com.alibaba.wukong.push.CommandListener;
import com.alibaba.wukong.push.WKPushListener;
import com.alibaba.wukong.push.WKSyncPushListener;
import com.alibaba.wukong.sync.SyncStatusNotifier;
import com.alibaba.wukong.sync.WKSyncStatusListener;
import com.alibaba.wukong.utils.AndroidTools;
import com.alibaba.wukong.utils.Utils;
import com.selrovel.protocol.android.ConfigListener;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.NetworkListener;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Manager for Wukong SDK.
 *
 * @see {@link #registerListener(WKListener)}
 * @see {@link #unregisterListener(WKListener)}
 */
public class WKManager {

    /**
     * Override hooks for private deployments. The empty-string and null defaults make the getters
     * below fall back to their built-in values.
     */
    public static abstract class CustomInterface {
        /**
         * 私有化部署情况下，用户需要自定义环境信息，该方法仅私有化部署需要复写
         *
         * @return 环境信息
         */
        public String getCustomUA() {
            return "";
        }
        
        /**
         * 私有化部署情况下，用户需要自定义语言环境信息，该方法仅私有化部署需要复写
         *
         * @return 语言信息
         */
        public String getCustomLocale() {
            return "";
        }

        /**
         * 私有化部署 自定义appKey
         *
         * @return String
         */
        public String getAppKey() {
            // A non-empty result wins over the manifest meta-data in getAppKey and is cached in
            // mAppKey.
            return null;
        }

        /**
         * 自定义完整的UserAgent，非空时直接使用
         *
         * @return String
         */
        public String getUserAgent() {
            // A non-empty result replaces the whole string that getUserAgent would build,
            // including the locale and the custom suffix.
            return null;
        }

        /**
         * Read by isBeta and cached in sBeta; even the default false is kept, because only null
         * triggers another read.
         */
        public boolean isBeta() {
            return false;
        }
    }

    /**
     * WKManager客户自定义接口
     */
    public static CustomInterface sCustomInterface;
    
    /**
     * Plain unsynchronized assignment that does not clear values cached from an earlier interface
     * (mAppKey, mCustomUA, sBeta), so set it before the first getter runs.
     */
    public static void setCustomInterface(CustomInterface customInterface) {
        sCustomInterface = customInterface;
    }
    
    /**
     * 获取设备ID
     *
     * @param context 应用当前的 Context
     * @return String
     */
    public static String getDeviceId(Context context) {
        return DeviceIds.getDeviceId(context);
    }

    /**
     * Copy-on-write list, so iteration works on a snapshot even while other threads add or remove
     * entries.
     */
    public static List<ConnectionListener> sConnectionListeners = new CopyOnWriteArrayList<ConnectionListener>();

    /**
     * Defaults to ONLINE; setEnvironment ignores null, so that setter never stores null here.
     */
    public static WKConstants.Environment mEnv = WKConstants.Environment.ONLINE;
    /**
     * Maps module name to version. The methods that use it are synchronized on the class, which
     * keeps the cached mWKVersion consistent with the map.
     */
    public static final Map<String, Integer> mWKModules = new ConcurrentHashMap<String, Integer>();

    /**
     * Null or empty means not yet resolved; getCustomUserAgent then asks sCustomInterface.
     */
    public static String mCustomUA = null;

    /**
     * Created lazily by getWKExecutor or getExecutor; both return this one shared instance.
     */
    public static WKExecutor mExecutor;
    /**
     * Cached result of getWKVersion; setVersion resets it to null to force a rebuild.
     */
    public static String mWKVersion;

    /**
     * Either the value given to setAppKey or the key that getAppKey resolved lazily.
     */
    public static String mAppKey = null;
    /**
     * Boxed so that null means the hook has not been read yet; volatile makes a value written by
     * one thread visible to the others.
     */
    public volatile static Boolean sBeta;

    static {
        // Runs at class load, so getWKVersion always includes "au:40". setVersion("au", ...) can
        // change that number, but no shown code removes the entry.
        setVersion("au", AuthConstants.VERSION.SDK_INT);
    }

    /**
     * 修改环境
     *
     * @param env WKConstants.Environment 对象，为 null 时忽略
     */
    public static void setEnvironment(WKConstants.Environment env) {
        if (env == null) {
            return;
        }
        mEnv = env;
    }

    /**
     * 获取使用的环境
     * @return 当前环境
     */
    public static WKConstants.Environment getEnvironment() {
        return mEnv;
    }

    /**
     * On-premises customer dedicated interface
     *
     * @param customUA 私有化部署情况下，可以由用户自定义UserAgent字符串
     */
    public static void setCustomUserAgent(String customUA) {
        mCustomUA = customUA;
    }

    /**
     * 获取用户设置的环境信息
     * @return 环境信息
     */
    public static String getCustomUserAgent() {
        // 私有化客户专用接口
        if (TextUtils.isEmpty(mCustomUA) && sCustomInterface != null) {
            // Asked only while nothing non-empty is cached. An empty result is stored too, so the
            // hook is asked again next time, while a non-empty result is kept.
            try {
                mCustomUA = sCustomInterface.getCustomUA();
            } catch (Throwable e){
                // A throwing hook is printed and swallowed, leaving mCustomUA unchanged.
                e.printStackTrace();
            }
        }

        return mCustomUA;
    }

    /**
     *  get user-agent: for http header
     * set "User-Agent"
     *
     * 用于HTTP头"User-Agent"的设置。
     *
     * @param context 当前应用的 Context
     */
    public static String getUserAgent(Context context) {
        // Builds "Android/<release> (<brand> <model>;<locale>) App/<versionName>" and appends "
        // <customUA>" when one is set. For example, with release 13, locale en_US and version name
        // 2.1, the string begins "Android/13 (" and ends ";en_US) App/2.1".
        try {
            // Locale.toString form such as en_US; a non-empty custom locale replaces it below.
            String locale = Locale.getDefault().toString();
            // 私有化客户专用接口
            if (sCustomInterface != null) {

                try {
                    // A non-empty full user agent short-circuits everything else; if this hook
                    // throws, the string is built normally.
                    String userAgent = sCustomInterface.getUserAgent();
                    if (!TextUtils.isEmpty(userAgent)) {
                        return userAgent;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // Unlike the hook call above, this call is not wrapped, so an exception from it
                // reaches the outer catch and is rethrown.
                String customLocale = sCustomInterface.getCustomLocale();
                if (!TextUtils.isEmpty(customLocale)) {
                    locale = customLocale;
                }
            }

            StringBuilder builder = new StringBuilder();
            builder.append("Android/");
            builder.append(Build.VERSION.getRELEASE());
            builder.append(" (");
            builder.append(Utils.utf8Encode(Build.getBRAND()));
            builder.append(" ");
            builder.append(Utils.utf8Encode(Build.getMODEL()));
            builder.append(";");
            builder.append(locale);
            builder.append(") App/");
            builder.append(AndroidTools.getVersionName(context));

            // Goes through getCustomUserAgent, so it may call the custom hook and cache its
            // answer.
            String customUA = getCustomUserAgent();

            if (!TextUtils.isEmpty(customUA)) {
                builder.append(" ");
                builder.append(customUA);
            }

            return builder.toString();
        } catch (Throwable e) {
            // Every Throwable, checked or not, is rethrown unchanged by sneakyThrow; this throw is
            // never reached and only lets the method end without a return value.
            throw sneakyThrow(e);
        }
    }

    /**
     * 获取连接监听器
     * @return 连接监听器
     */
    public static List<ConnectionListener> getConnectionListeners() {
        // Returns the live list itself, so changes made by callers affect every later reader.
        return sConnectionListeners;
    }

    /**
     * Registers a listener for connection state changes.
     *
     * @param listener the listener to notify, may be null
     */
    public static void registerConnectionListener(final ConnectionListener listener) {
        // Each call adds a new adapter to LWP, so registering the same listener twice makes it
        // fire twice per event. A null listener still adds an adapter, which then does nothing.
        LWP.addNetworkListener(new NetworkListener.NetworkListenerAdapter() {
            @Override
            public void onConnected() {
                if (listener != null) {
                    listener.onConnected();
                }
            }

            @Override
            public void onDisconnected(Exception e) {
                if (listener != null) {
                    // A null exception is reported as an empty string, while Throwable.getMessage
                    // can still yield null.
                    String errDesc = e == null ? "" : e.getMessage();
                    listener.onDisconnected(errDesc);
                }
            }

            @Override
            public void onStartConnect() {
                if (listener != null) {
                    listener.onStartConnect();
                }
            }

            @Override
            public void onNetworkConnected() {
                if (listener != null) {
                    listener.onNetworkConnected();
                }
            }
        });
    }

    /**
     *
     * 配置Wukong模块版本
     *
     */
    public static synchronized void setVersion(String module, int version) {
        // Null or empty module names are ignored and leave the cache intact.
        if (TextUtils.isEmpty(module)) {
            return;
        }
        mWKModules.put(module, version);
        // Clears the cached string so the next getWKVersion call reflects this change.
        mWKVersion = null;
    }

    /**
     * 获取Wukong模块版本
     */
    public static synchronized int getVersion(String name) {
        // Empty names return 0 without reading the map.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }

        return Utils.intValue(mWKModules.get(name));
    }

    /**
     * Joins "name:version" pairs with commas. For example, au=40 and sy=6 give "au:40,sy:6" or
     * "sy:6,au:40", because ConcurrentHashMap does not fix an iteration order.
     */
    public static synchronized String getWKVersion() {
        if (TextUtils.isEmpty(mWKVersion)) {
            Map<String, Integer> modules = mWKModules;
            // Adds the sync module at DEFAULT_SYNC_VERSION (6) when it is absent. The entry stays
            // in the map, so afterwards getVersion("sy") also returns it.
            if (!modules.containsKey(WKConstants.SYNC_MODULE_KEY)) {
                modules.put(WKConstants.SYNC_MODULE_KEY, WKConstants.DEFAULT_SYNC_VERSION);
            }
            StringBuilder builder = new StringBuilder();
            // Suppresses the comma before the first pair.
            boolean first = true;
            for (Map.Entry<String, Integer> entry : modules.entrySet()) {
                if (first) {
                    first = false;
                } else {
                    builder.append(",");
                }
                builder.append(entry.getKey()).append(":").append(entry.getValue());
            }
            // Kept until setVersion clears it; the map is never empty here, because the sync entry
            // was just ensured.
            mWKVersion = builder.toString();
            return mWKVersion;
        } else {
            return mWKVersion;
        }
    }

    /**
     * getter for mAppKey
     *
     *  私有化客户专用接口优先，否则从 AndroidManifest.xml 的 meta-data "wk.appKey" 读取。
     *
     * @param context Context
     * @return String
     */
    public static String getAppKey(Context context) {
        // Resolves only while mAppKey is null or empty, trying the custom hook first and then the
        // manifest meta-data "wk.appKey". A non-empty result stays cached, and setAppKey overrides
        // it directly.
        if (TextUtils.isEmpty(mAppKey)) {
            // 私有化接口，客户专用
            if (sCustomInterface != null) {

                try {
                    // If the hook throws, mAppKey keeps its earlier empty value and the manifest
                    // is read instead.
                    mAppKey = sCustomInterface.getAppKey();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(mAppKey)) {
                    return mAppKey;
                }
            }

            // Reached when there is no hook or it returned empty; this value overwrites mAppKey
            // even if it is null, so a later call tries again.
            mAppKey = AndroidTools.getMetaData(context, "wk.appKey");
        }
        return mAppKey;
    }

    /**
     * Set the application key
     */
    public static void setAppKey(String appKey) {
        // Unvalidated; a null or empty value makes the next getAppKey resolve the key again.
        WKManager.mAppKey = appKey;
    }

    /**
     * Register WKListener of sdk.
     *
     * <p>
     * Supported WKListener:
     * <ul>
     *     <li>WKPushListener</li>
     *     <li>WKSyncPushListener</li>
     *     <li>CommandListener</li>
     *     <li>FastConfigListener</li>
     *     <li>WKSyncStatusListener</li>
     * </ul>
     * </p>
     *
     * @see FastConfigListener
     * @see com.alibaba.wukong.push.CommandListener
     */
    public static void registerListener(WKListener listener) {
        // Checks types in this order and acts on the first match only, so a listener that
        // implements several of these interfaces is registered for one of them. Null and unlisted
        // types are ignored.
        if (listener instanceof WKPushListener) {
            PushRegistry.register((WKPushListener) listener);
        } else if (listener instanceof WKSyncPushListener) {
            SyncPushRegistry.register((WKSyncPushListener) listener);
        } else if (listener instanceof CommandListener) {
            PushRegistry.register((CommandListener) listener);
        } else if (listener instanceof FastConfigListener)
            LWP.addConfigListener((ConfigListener)listener);
        else if (listener instanceof WKSyncStatusListener) {
            SyncStatusNotifier.getInstance().registerListener((WKSyncStatusListener) listener);
        }
    }

    /**
     * unregister.
     *
     * @param listener the listener to remove
     */
    public static void unregisterListener(WKListener listener) {
        // Uses the same type order as registerListener, so removal reaches the registry the
        // listener was added to.
        if (listener instanceof WKPushListener) {
            PushRegistry.unregister((WKPushListener)listener);
        } else if (listener instanceof WKSyncPushListener) {
            SyncPushRegistry.unregister((WKSyncPushListener)listener);
        } else if (listener instanceof CommandListener) {
            PushRegistry.unregister((CommandListener)listener);
        } else if (listener instanceof FastConfigListener)
            LWP.removeConfigListener((ConfigListener) listener);
        else if (listener instanceof WKSyncStatusListener) {
            SyncStatusNotifier.getInstance().unregisterListener((WKSyncStatusListener)listener);
        }
    }

    /**
     * Get WKExecutor instance
     *
     * @return WKExecutor to handle background task
     */
    public static synchronized WKExecutor getWKExecutor() {
        // Synchronized, so concurrent first calls cannot create two executors.
        if (mExecutor == null) {
            mExecutor = new WKThreadExecutor(WKConstants.DEFAULT_SYNC_VERSION);
        }
        return mExecutor;
    }

    /**
     * Returns the same lazy instance as getWKExecutor, typed as a plain Executor; either method
     * may create it, so both creation paths must stay identical.
     */
    public static synchronized Executor getExecutor() {
        if (mExecutor == null) {
            mExecutor = new WKThreadExecutor(WKConstants.DEFAULT_SYNC_VERSION);
        }
        return mExecutor;
    }

    /**
     * Service status
     * @return boolean
     */
    public static synchronized boolean isConnected() {
        return HeartBeatManager.getInstance().isConnected();
    }

    public static void saveConfigVersion(String dataCsIdxVer) {
        String key = "CS_IDX_VER";
        // The key is "CS_IDX_VER" followed by the current openId, giving each account its own
        // entry; for example, openId 42 yields "CS_IDX_VER42".
        PreferenceStore.getInstance().putString(key + AuthService.getInstance().getOpenId(), dataCsIdxVer);
    }

    /**
     * 判断当前是否支持多实例同步
     */
    public static boolean isSupportMultiChannel() {
        // Depends only on whether AuthService has been initialized.
        if (!AuthService.getInstance().isInitialized()) {
            return false;
        }
        return true;
    }

    /**
     * 获取免登token
     */
    public static String getTempToken() {
        // Same storage call as getKickOutMsg, keyed by TMP_TOKEN instead of KICKOUT_MSG.
        return PreferenceStore.getInstance().getTempTokenInfo(WKConstants.TMP_TOKEN);
    }

    /**
     * 获取互踢的提示信息
     */
    public static String getKickOutMsg() {
        return PreferenceStore.getInstance().getTempTokenInfo(WKConstants.KICKOUT_MSG);
    }

    /**
     * 清除本地免登token信息
     */
    public static void clearTempToken() {
        PreferenceStore.getInstance().clearTempTokenInfo();
    }

    /**
     *  Customized device id extension.
     *
     * @param extension 设备ID扩展
     */
    public static void setDeviceIdExtension(String extension) {
        DeviceIds.setDeviceIdExtension(extension);
    }
    
    //----------------------------- monitor ---------------------------//
    
    public static void auditAppStatus() {
        HeartBeatManager.getInstance().auditAppStatus();
    }
    
    public static void setAppStatusInfo(boolean inEImei, boolean full, boolean hasActivity, int memoryTrimLevel) {
        HeartBeatManager.getInstance().setAppStatusInfo(inEImei, full, hasActivity, memoryTrimLevel);
    }

    public static void setDebugLogEnable(boolean enable) {
        HeartBeatManager.getInstance().setDebugLogEnable(enable);
    }
    
    public static boolean isBeta() {
        // Calls the hook only while sBeta is null. If there is no hook or it throws, sBeta stays
        // null and Utils.booleanValue decides the result.
        if (sBeta == null && sCustomInterface != null) {
            try {
                sBeta = sCustomInterface.isBeta();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return Utils.booleanValue(sBeta);
    }

    /**
     * Rethrows any throwable, including checked ones, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast never checks anything at runtime, which lets a checked
        // Throwable escape without a throws clause; callers infer T as an unchecked type.
        throw (T) thrown;
    }
}
