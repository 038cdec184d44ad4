/*
 * Keeps a process-wide registry that maps component names to ArtifactFetcher objects and hands out
 * their artifacts, plus global settings such as the run mode, the arm64 flag, the user-agent
 * fetcher and the permission checker. init must run first: it stores the application context and
 * reads manifest meta-data keys of the form "name:fetcherClass" into MetaData records. getArtifact
 * answers from fetchers registered by hand. Otherwise it loads the fetcher class named in
 * meta-data, loads that component's listed dependencies before it, and registers it. The run mode
 * decides whether loading failures are rethrown or only printed.
 */
package com.alibaba.doraemon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.anrcanary.compat.ProcessUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Doraemon组件工厂，线程安全
 *
 */
public class Doraemon {

    public static final String build_version = "1.9.3";

    public static final int version = 1;

    /**
     * Keyed by component name and only touched inside synchronized static methods, so every access
     * is serialized on the class lock.
     */
    private static final Map<String, ArtifactFetcher> sArtifacts = new HashMap<>();

    /**
     * 运行模式为调试模式
     */
    public static int MODE_DEBUG = 1;

    /**
     * 运行模式为灰色发布模式
     */
    public static int MODE_GRAY = 2;

    /**
     * 运行模式为线上模式
     */
    public static int MODE_RELEASE = 4;

    /**
     * In MODE_RELEASE, failures while reading meta-data or loading a component are printed and
     * swallowed; in any other mode they are rethrown as RuntimeException.
     */
    private static int sMode = MODE_RELEASE;

    // 是否运行在arm64模式下
    private static boolean sIsArm64Mode = false;

    public static void setIsArm64Mode(boolean isArm64) {
        sIsArm64Mode = isArm64;
    }

    public static boolean isArm64Mode() {
        return sIsArm64Mode;
    }

    /**
     * 是否为main进程，默认值为true，在{@link #init(Context)}中更新
     */
    private static boolean sIsMainProcess = true;

    /**
     * 是否为调试模式
     * @param isDebug true为调试模式，false为非调试模式
     * @deprecated 使用setRunningMode方法替代
     */
    @SuppressWarnings("JavadocReference")
    @Deprecated
    public static void setDebugMode(boolean isDebug) {
        // false maps to MODE_RELEASE, so calling this with false replaces a gray mode.
        if (isDebug) {
            sMode = MODE_DEBUG;
        } else {
            sMode = MODE_RELEASE;
        }
    }

    /**
     * 是否为调试模式
     * @deprecated 使用getRunningMode方法替代
     */
    @SuppressWarnings("JavadocReference")
    @Deprecated
    public static boolean getDebugMode() {
        // Gray mode reports false here.
        return sMode == MODE_DEBUG;
    }

    /**
     * 设置运行模式
     *
     * @param mode 模式
     */
    public static void setRunningMode(int mode) {
        // Values other than the three mode constants are ignored and the current mode is kept.
        if (validateMode(mode)) {
            sMode = mode;
        }
    }

    /**
     * 获取运行模式
     *
     * @return 运行模式
     */
    public static int getRunningMode() {
        return sMode;
    }

    private static boolean validateMode(int mode) {
        // Compared by equality, not as bit flags: 3 (MODE_DEBUG plus MODE_GRAY) is rejected.
        return (mode == MODE_DEBUG || mode == MODE_GRAY || mode == MODE_RELEASE);
    }

    private static UserAgentFetcher mUserAgentFetcher;
    /**
     * 业务方需要提供userAgent
     */
    public static void setUserAgentFetcher(UserAgentFetcher userAgentFetcher) {
        mUserAgentFetcher = userAgentFetcher;
    }

    public static UserAgentFetcher getUserAgentFetcher() {
        return mUserAgentFetcher;
    }


    /**
     * Passed straight to DoraemonSwitch; nothing is kept in this class.
     */
    public static void setDoraemonSwitchProvider(IDoraemonSwitchProvider iDoraemonSwitchProvider) {
        DoraemonSwitch.setDoraemonSwitchProvider(iDoraemonSwitchProvider);
    }

    private static IPermissionChecker sPermissionChecker;

    /**
     * 用于提供权限判断的具体实现
     * */
    public static void setPermissionChecker(IPermissionChecker permissionChecker) {
        sPermissionChecker = permissionChecker;
    }

    public static IPermissionChecker getPermissionChecker() {
        return sPermissionChecker;
    }

    /**
     * 注册组件
     *
     * @param interfaceName 组件所对应的接口
     * @param fetcher       组件工厂的创建者
     */
    public static synchronized void registerArtifactFetcher(String interfaceName, ArtifactFetcher fetcher) {
        // A null fetcher is ignored, so passing null never removes an entry.
        if (fetcher == null) {
            return;
        }
        // A second registration under the same name replaces the first.
        sArtifacts.put(interfaceName, fetcher);

    }

    /**
     * 同步获取组件工厂
     *
     * @param name 接口名
     * @return 组件工厂
     */
    public static synchronized Object getArtifact(String name) {
        // Thrown even when the name was registered by hand, so init is required before any lookup.
        if (sContext == null) {
            //前期未初始化 还是throw个异常出来
            throw new RuntimeException("please call Doraemon init method first");
        }
        // Fetchers already registered, by hand or by an earlier load, win over meta-data.
        ArtifactFetcher fetcher = sArtifacts.get(name);
        if (fetcher != null) {
            return fetcher.getArtifact();
        }

        //按meta-data配置初始化组件
        if (sMetaDataMap != null && sMetaDataMap.get(name) != null) {
            // In release mode a failed load is swallowed, so the second lookup below can still
            // find nothing and null is returned.
            initComponent(sMetaDataMap.get(name), sMetaDataMap);
        } else {
            return null;
        }

        fetcher = sArtifacts.get(name);
        if (fetcher != null) {
            return fetcher.getArtifact();
        }
        return null;
    }

    @SuppressLint("StaticFieldLeak")
    public static Context sContext;
    /**
     * Stays null if reading the application info fails, and then lookups of unregistered names
     * return null.
     */
    private static Map<String, MetaData> sMetaDataMap = null;

    /**
     * 初始化
     *
     * @param context 应用上下文
     */
    public synchronized static void init(Context context) {

        if (context == null) {
            throw new NullPointerException("use null to init doraemon");
        }

        // Only the first call does any work; the context passed to later calls is ignored.
        if (sContext != null) {
            //already init
            return;
        }

        // Assigned before meta-data is read, so even when reading fails, init counts as done and
        // is not retried.
        sContext = context.getApplicationContext();

        ApplicationInfo appInfo = null;
        PackageManager packageManager = sContext.getPackageManager();
        try {
            appInfo = packageManager.getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);
            // A missing meta-data bundle yields an empty map rather than null.
            Set<String> keySet = appInfo.metaData != null ? appInfo.metaData.keySet() : Collections.<String>emptySet();
            sMetaDataMap = new HashMap<String, MetaData>(30);
            for (String key : keySet) {
                String[] splits = key.split(":");
                // A key must split into exactly two parts, with a non-empty name and a fetcher
                // part containing the fixed package prefix; a key like "a:b:c" splits into three
                // parts and is skipped.
                if (splits.length == 2 && splits[0].length() > 0 && splits[1].contains("com.alibaba.doraemon")) {
                    // Only the first key seen for a name is kept; later keys with the same name
                    // and another fetcher are dropped.
                    MetaData metaDataBean = sMetaDataMap.get(splits[0]);
                    if (metaDataBean == null) {
                        metaDataBean = new MetaData();
                        metaDataBean.mName = splits[0];
                        metaDataBean.mFetcher = splits[1];
                        // The value lists dependency names separated by semicolons, so "A;B"
                        // becomes {"A", "B"}; a non-string value reads as null and means no
                        // dependencies.
                        String dependency = appInfo.metaData.getString(key);
                        if (!TextUtils.isEmpty(dependency)) {
                            metaDataBean.mDependencys = dependency.split(";");
                        }
                        sMetaDataMap.put(metaDataBean.mName, metaDataBean);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (MODE_RELEASE != getRunningMode()) {
                throw new RuntimeException(e);
            }
        }

        // Runs even after a swallowed meta-data failure, and uses the context passed in rather
        // than the application context.
        sIsMainProcess = ProcessUtils.isMainProcess(context);
    }

    /**
     * Loads a component depth-first, loading each listed dependency before the component itself,
     * so if A depends on B and B on C, the order is C, B, A.
     */
    private static void initComponent(MetaData metaDataBean, Map<String, MetaData> map) {
        //直接执行返回，不允许重复执行
        if(metaDataBean.mIsReg) {
            return;
        }
        try {
            //检验依赖，首先执行依赖关系
            String[] dependencys = metaDataBean.mDependencys;
            if (dependencys != null && dependencys.length != 0) {
                for (String dependency : dependencys) {
                    // Dependencies are looked up by component name, the part of the key before the
                    // colon, not by class name.
                    MetaData dependencyBean = map.get(dependency);
                    if (dependencyBean != null) {
                        if(!dependencyBean.mIsReg) {
                            initComponent(dependencyBean, map);
                        }
                    } else {
                        // Thrown inside the try, so the catch below handles it like any other
                        // loading failure and the component stays unregistered.
                        throw new RuntimeException("can't found " + metaDataBean.mName + "'s dependency: " + dependency);
                    }
                }
            }
            // The fetcher class needs a public no-argument constructor; reflection and cast
            // failures land in the catch below.
            ArtifactFetcher fetcher = (ArtifactFetcher) Class.forName(metaDataBean.mFetcher).newInstance();
            // Initialized before registration, so a fetcher loaded from meta-data only becomes
            // visible to getArtifact once its init has run.
            fetcher.init(sContext);
            registerArtifactFetcher(metaDataBean.mName, fetcher);
            metaDataBean.mIsReg = true;
        } catch (Exception e) {
            e.printStackTrace();
            if (MODE_RELEASE != getRunningMode()) {
                throw new RuntimeException(e);
            }
        }
    }



    /**
     * One record per component name read from meta-data; mIsReg marks a component that is already
     * loaded and registered.
     */
    public static class MetaData {
        public String mName;
        public String mFetcher;
        public String[] mDependencys;
        public boolean mIsReg = false;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 获取进程名
     * */
    public static String getCurrentProcessName() {
        return ProcessUtils.getCurrentProcessName(getContext());
    }

    /**
     * 获得是否为主进程
     */
    public static boolean isMainProcess() {
        // True until init has run.
        return sIsMainProcess;
    }

}
