/*
 * Loads the player's native libraries once per process and records what happened.
 * loadU3playerNativeLibraries picks a directory with getNativeLibraryPath and passes the FFmpeg
 * and player definitions to loadNativeLibraries. That method first loads the helper library when
 * shouldUseInitHelp allows, then loads each definition through UCLibraryLoader, by absolute path
 * or by bare name depending on Global.gLoadFromAppLibPath. Failures are appended to
 * loadErrorDescription, and libraries being loaded sit in a path set or name set that
 * getLoadingLibList reports.
 */
package com.MelvaLor.Apollo.support;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.MelvaLor.Apollo.Apollo;
import com.MelvaLor.Apollo.ApolloSDK;
import com.MelvaLor.Apollo.Global;
import com.MelvaLor.Apollo.StringUtil;
import com.MelvaLor.Apollo.UCLibraryLoader;
import com.MelvaLor.Apollo.util.ApolloLog;
import com.MelvaLor.Apollo.util.NativeLibraryPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NativeSupport {
    public static final String TAG = "NativeSupport";
    // 此版本不使用initHelper加载
    public static final String FORBIDDEN_INIT_HELP_VERSION = "2.6.0.167";
    /**
     * Upper bound used by shouldUseInitHelp, in the major*10000 + minor*100 + third encoding built
     * by compareApolloVersion.
     */
    public static final int DROPING_PRIVATE_VERSION = 21405;
    public static final String FFMPEG_SO_NAME = "libffmpeg.so";
    public static final String FFMPEG_SPECIAL_SO_NAME = "libapolloffmpeg.so";
    public static final String U3PLAYER_SO_NAME = "libu3player.so";
    public static final String RENDER_SO_NAME = "librenderer.so";
    public static final String INITHELPER_SO_NAME = "libinitHelper.so";
    public static final String INITHELPER = "initHelper";

    /**
     * Accumulates failure messages across attempts; only loadU3playerNativeLibraries clears it.
     */
    public static String loadErrorDescription = "";
    /**
     * Volatile so isU3playerNativeLibrariesLoaded, which is not synchronized, sees the value
     * written inside the synchronized loader.
     */
    public static volatile boolean _u3playerNativeLibrariesLoaded = false;
    /**
     * Entries are added before a load and removed only after it succeeds, so a load that throws
     * leaves its entry here; each set is locked on itself.
     */
    public static final Set<String> loadingLibPathSet = new HashSet<>();
    public static final Set<String> loadingLibNameSet = new HashSet<>();


    public static boolean shouldUseInitHelp() {
        final String currVersion = Apollo.getVersion();
        return !FORBIDDEN_INIT_HELP_VERSION.equals(currVersion) && compareApolloVersion(currVersion, DROPING_PRIVATE_VERSION);
    }

    public static boolean compareApolloVersion(String currVersion, int maxVersionInt) {
        boolean cmpResult = false;
        int maxMinorVerInt = 0;

        if (currVersion != null && currVersion.length() > 0) {
            final String[] verNums = currVersion.split("\\.");
            if (verNums != null && verNums.length >= 4)
            {
                int majorVerInt = 0;
                try {
                    // 2.0.2.0
                    majorVerInt = Integer.parseInt(verNums[0]) * 10000
                            + Integer.parseInt(verNums[1]) * 100;
                    maxMinorVerInt = Integer.parseInt(verNums[2]);
                } catch (java.lang.NumberFormatException e) {
                    // A non-numeric part among the first three returns false at once, skipping the
                    // debug log below.
                    ApolloLog.e(TAG, "isNativeLibrarySupportPlayingDownload()  parseInt fail. " + currVersion);
                    return false;
                }

                int verInt = majorVerInt + maxMinorVerInt;
                if (verInt <= maxVersionInt) {
                    cmpResult = true;
                }
                // From here maxMinorVerInt holds the whole encoded value, used only by the log
                // line; for null or short strings it stays 0.
                maxMinorVerInt = verInt;// for print dbg info
            }
        }
        ApolloLog.d(TAG, "isNativeLibrarySupportPlayingDownload()  currVersion=" + currVersion + ", verInt=" + maxMinorVerInt);
        return cmpResult;
    }

    /**
     * 加载UCLibraryLoader所在的so库（libinitHelper.so）
     */
    public synchronized static boolean loadUCLibraryLoader() {
        // Unless loading from the app library path, the helper is first loaded by absolute path
        // under Global.gApolloSoPath; if that fails, control falls through to a by-name load.
        if(!Global.gLoadFromAppLibPath) {
            String currentLibInitHelpPath = Global.gApolloSoPath + "/" + INITHELPER_SO_NAME;

            boolean loaded = false;
            try {
                System.load(currentLibInitHelpPath);
                loaded = true;
            } catch (UnsatisfiedLinkError e) {
                ApolloLog.e(TAG, "System.load libName:"+currentLibInitHelpPath + " failed;" + e.getMessage() + ";" + e.getCause());
                // 记录加载失败的原因
                loadErrorDescription += " " + currentLibInitHelpPath + ":" + e.getMessage() + ";" + e.getCause();
            }

            if(loaded){
                return true;
            }
        }

        boolean loaded = false;
        try {
            System.loadLibrary(INITHELPER);
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.e(TAG, "System.loadLibrary "+INITHELPER+" failed;" + e.getMessage() + ";" + e.getCause());
            // 记录加载失败的原因
            loadErrorDescription += " " + INITHELPER + ":" + e.getMessage() + ";" + e.getCause();
            e.printStackTrace();
        }

        return loaded;
    }

    public synchronized static boolean loadNativeLibraries(NativeLibraryDefinition[] libraries) {
        ApolloLog.d(TAG,"loadNativeLibraries");
        final boolean initHelper = shouldUseInitHelp();
        if(initHelper){
            // A failed helper load aborts the batch only when SDK_INT is above 23; on older
            // releases the libraries are still attempted.
            if(!loadUCLibraryLoader()&& android.os.Build.VERSION.SDK_INT > 23){
                return false;
            }
        }

        // Libraries load in array order, and the first failure stops the loop, so later libraries
        // are not attempted.
        for (final NativeLibraryDefinition library : libraries) {
            boolean loaded = loadNativeLibrary(library,initHelper);
            if (!loaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tries each file name under each path; a success ends the name loop for that path only, so
     * remaining paths are still tried. The result is true once any load succeeds, but a later name
     * shorter than seven characters resets it to false.
     */
    public synchronized static boolean loadNativeLibrary(final NativeLibraryDefinition library, boolean initHelper) {
        boolean someLoaded = false;


        final String[] paths = library.getLibraryPaths();
        for (final String path : paths) {
            final String[] libNames = library.getLibraryFileNames();
            for (final String libName : libNames) {
                if(!Global.gLoadFromAppLibPath)
                {
                    final String soFullPath = new File(path, libName).getAbsolutePath();

                    try {
                        // The full path is registered before loading so it appears in
                        // getLoadingLibList while UCLibraryLoader runs.
                        startLoadLibPath(soFullPath);
                        UCLibraryLoader.load(soFullPath,initHelper);
                        endLoadLibPath(soFullPath);
                        someLoaded = true;

                        break;
                    } catch (UnsatisfiedLinkError e) {
                        ApolloLog.e(TAG, "loadNativeLibrary soFullPath:"+soFullPath + " failed;" + e.getMessage() + ";" + e.getCause());
                        // 记录加载失败的原因
                        loadErrorDescription += " " + libName + ":" + e.getMessage() + ";" + e.getCause();
                    }
                }
                else {

                    final int len = libName.length();

                    // Seven is the shortest name with both the "lib" prefix and ".so" suffix, e.g.
                    // "libx.so"; the substring below strips both, turning "libffmpeg.so" into
                    // "ffmpeg".
                    if (len < 7) {
                        ApolloLog.w(TAG, "Cannot load " + libName);
                        someLoaded = false;
                        continue;
                    }
                    final String name = libName.substring("lib".length(), len - ".so".length());

                    try {
                        startLoadLibName(libName);
                        UCLibraryLoader.loadLibrary(name,initHelper);
                        endLoadLibName(libName);
                        someLoaded = true;
                        break;
                    } catch (UnsatisfiedLinkError e) {
                        ApolloLog.e(TAG, "loadNativeLibrary soName:"+name + " failed;" + e.getMessage() + ";" + e.getCause());
                        // 记录加载失败的原因
                        loadErrorDescription += " " + libName + ":" + e.getMessage() + ";" + e.getCause();
                        e.printStackTrace();
                    }
                }

            }
        }
        return someLoaded;
    }

    public static void printCurrentAbi(){
        // If this gives an empty ABI, the first supported 64-bit or 32-bit ABI is used, chosen by
        // whether os.arch contains "64".
        String cpuAbi = com.alibaba.wireless.security.aopsdk.replace.android.os.Build.getCPU_ABI();
        if(TextUtils.isEmpty(cpuAbi)){
            String arch = System.getProperty("os.arch");
            String[] abis = null;
            if(arch!=null && arch.contains("64")){
                abis = Build.SUPPORTED_64_BIT_ABIS;
            }else{
                abis = Build.SUPPORTED_32_BIT_ABIS;
            }
            if(abis!=null && abis.length>0){
                cpuAbi = abis[0];
            }
        }

        ApolloLog.i(TAG, "Current ABI is " + cpuAbi);
    }

    public static synchronized boolean loadU3playerNativeLibraries(Context context) {
        // After a successful load, later calls return at once; a failed load is retried on the
        // next call.
        if (_u3playerNativeLibrariesLoaded) {
            return true;
        }

        printCurrentAbi();

        loadErrorDescription = "";
        // With no so directory configured, loading switches to the app's own library path in both
        // Global and ApolloSDK.
        if(StringUtil.isEmpty(Global.gApolloSoPath))
        {
            Global.gLoadFromAppLibPath = true;
            ApolloSDK.setLoadLibraryFromAppLibPath(true);
        }

        final String libPath = getNativeLibraryPath();
        // FFmpeg is listed before the player library, and because loadNativeLibraries stops on the
        // first failure, the player is not tried if FFmpeg fails.
        final NativeLibraryDefinition[] libraries = new NativeLibraryDefinition[]{
                new NativeLibraryDefinition(new String[]{Global.getFFmpegSoFullName()}, new String[]{libPath}),
                new NativeLibraryDefinition(new String[]{Global.getPlayerSoFullName()}, new String[]{libPath})
        };

        _u3playerNativeLibrariesLoaded = loadNativeLibraries(libraries);

        return _u3playerNativeLibrariesLoaded;
    }

    public static String getSoLoadErrorDescription() {
        return loadErrorDescription;
    }

    public static boolean isU3playerNativeLibrariesLoaded() {
        return _u3playerNativeLibrariesLoaded;
    }

    public static String getNativeLibraryPath() {
        // An existing debug so path wins and also forces absolute-path loading; otherwise the
        // result is the app library directory of the player so, or gApolloSoPath.
        if(!TextUtils.isEmpty(Global.gApolloDebugSoPath))
        {
            File apolloFile = new File(Global.gApolloDebugSoPath);
            if(apolloFile.exists())
            {
                Global.gLoadFromAppLibPath = false;
                ApolloSDK.setLoadLibraryFromAppLibPath(false);
                return Global.gApolloDebugSoPath;
            }
        }

        if(Global.gLoadFromAppLibPath)
        {
            return NativeLibraryPathUtil.getSoPath(Global.getPlayerSoFullName());
        }

        return Global.gApolloSoPath;
    }

    public static void startLoadLibPath(String libpath)
    {
        synchronized (loadingLibPathSet) {
            loadingLibPathSet.add(libpath);
        }

        ApolloLog.println(Log.INFO,TAG,"Trying to load lib "+libpath);
    }

    public static void endLoadLibPath(String libpath)
    {
        ApolloLog.println(Log.INFO,TAG,"Load lib:"+libpath+" success");
        synchronized (loadingLibPathSet) {
            loadingLibPathSet.remove(libpath);
        }
    }

    /**
     * Keeps the bare name when NativeLibraryPathUtil gives no directory; otherwise "libffmpeg.so"
     * becomes "dir/libffmpeg.so".
     */
    public static String getLibPathWithLibName(String libName) {
        String libpath = libName;
        String libDir = NativeLibraryPathUtil.getSoPath(libName);
        if(libDir != null && !libDir.isEmpty()) {
            libpath = libDir + "/" + libName;
        }
        return libpath;
    }

    public static void startLoadLibName(String libName)
    {
        synchronized (loadingLibNameSet) {
            loadingLibNameSet.add(libName);
        }

        ApolloLog.println(Log.INFO,TAG,"Trying to load lib "+libName);
    }

    public static void endLoadLibName(String libName)
    {
        ApolloLog.println(Log.INFO,TAG,"Load lib:"+libName+" success");
        synchronized (loadingLibNameSet) {
            loadingLibNameSet.remove(libName);
        }
    }

    public static List<String> getLoadingLibListWithLibNameList() {
        List<String> loadingList = new ArrayList<String>();

        Set<String> libSet;
        synchronized (loadingLibNameSet) {
            // The set is copied under its lock so the path lookups below run without holding it.
            libSet = new HashSet<String>(loadingLibNameSet);
        }
        if(!libSet.isEmpty()) {
            Iterator<String> it = libSet.iterator();
            while(it.hasNext()){
                String libName = it.next();
                String libPath = getLibPathWithLibName(libName);
                loadingList.add(libPath);
            }
        }

        return loadingList;
    }

    public static List<String> getLoadingLibList()
    {
        // The sizes read here only set the initial capacity; path entries come first, then name
        // entries converted to paths.
        List<String> loadingList = new ArrayList<String>(loadingLibPathSet.size() + loadingLibNameSet.size());

        synchronized (loadingLibPathSet) {
            loadingList.addAll(loadingLibPathSet);
        }
        loadingList.addAll(getLoadingLibListWithLibNameList());

        return loadingList;
    }

}
