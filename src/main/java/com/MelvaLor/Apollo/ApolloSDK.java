/*
 * Sets up the native media player once per process and exposes global SDK settings, version lookup
 * and network-state reporting. initialize loads the native libraries, gives the native side the
 * context and private files path, runs native initialization, then installs any log listener
 * queued earlier and starts watching connectivity. Static fields hold the shared state: the
 * application context, the initialized flag, failure details, the pending listener and a
 * per-directory version cache. Version strings come first from named sections of the player shared
 * library, and otherwise from small text files beside it. Connectivity changes are pushed into the
 * player as global options from a background thread.
 */
package com.MelvaLor.Apollo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.MelvaLor.Apollo.annotations.Keep;
import com.MelvaLor.Apollo.annotations.NonNull;
import com.MelvaLor.Apollo.annotations.Nullable;
import com.MelvaLor.Apollo.log.ApolloLogListener;
import com.MelvaLor.Apollo.log.LogApolloAction;
import com.MelvaLor.Apollo.support.NativeSupport;
import com.MelvaLor.Apollo.util.ApolloLog;
import com.MelvaLor.Apollo.util.ElfFile;
import com.MelvaLor.Apollo.util.FileUtils;
import com.MelvaLor.Apollo.util.IOUtils;
import com.MelvaLor.Apollo.util.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the main class of apollo SDK.
 */
@Keep
public class ApolloSDK {
    private static final String TAG = "ApolloSDK";

    /**
     * File name for the plain-text version, tried before libversion.so in loadVersionInfoFromFile.
     */
    private static final String LIBS_LOCK = ".lock";
    public static final String[] LIBS_PATHS = new String[]{"apollo1/", "apollo2/",};

    /**
     * Set by setEnableFFmpegSpecialSoName; decides which FFmpeg library name getFFmpegSoFullName
     * reports.
     */
    private static boolean gEnableFFmpegSpecialSoName = false;

    /**
     * Set only at the end of a fully successful initialize. initialize and the log-listener
     * setters also read it without the lock as a fast path.
     */
    private static boolean sInitialized = false;

    private static Context sApplicationContext = null;
    /**
     * Counts failed initialize attempts; a later success logs one warning and resets it to zero.
     */
    private static int sLoadLibFailedCount = 0;
    /**
     * Reason for the most recent failed initialize, cleared on success;
     * getInitializeFailDescription returns it when the native load list is empty.
     */
    private static String sInitializeFailDescription = null;

    public static final String APOLLO_SERIES = "2";
    public static final String EXT_KEY_MOV_SEGMENT_DURATION = "mov_seg_dur";
    public static final String EXT_KEY_APOLLO_STR = "apollo_str";
    public static final int EXT_TYPE_CD = 1;
    /**
     * Extension keys with their value-type codes and defaults, handed out by getCDKeys. The codes
     * 2 and 3 equal ID_INT_VALUE_TYPE and ID_STRING_VALUE_TYPE. getCDKeys returns this list
     * itself, so every caller sees the same list.
     */
    private static List<ExtElement> mCDKeys = new ArrayList<>();
    static {
        mCDKeys.add(new ExtElement(2, EXT_KEY_MOV_SEGMENT_DURATION, "0"));
        mCDKeys.add(new ExtElement(3, EXT_KEY_APOLLO_STR, ""));
    }

    /**
     * Listener set before initialization. initialize installs it and then clears this field, so
     * only the last listener set before initialization is used.
     */
    private static ApolloLogListener sLogListener = null;
    /**
     * Last value passed to setEnableApolloLogListener. initialize replays it only when a pending
     * listener was also queued.
     */
    private static boolean sEnabledLogListener;

    /**
     * Version info cached by library directory, created lazily inside the synchronized
     * loadVersionInfoIfNeeded.
     */
    private static Map<String,VersionInfo> sVersionInfoMap;

    private static final int ID_INVALID_TYPE = 0;
    public static final int ID_BOOL_VALUE_TYPE = 1;
    public static final int ID_INT_VALUE_TYPE = 2;
    public static final int ID_STRING_VALUE_TYPE = 3;
    public static final int ID_FLOAT_VALUE_TYPE = 4;
    public static final int ID_DOUBLE_VALUE_TYPE = 5;

    public static final int LOG_LEVEL_VERBOSE = 2;
    public static final int LOG_LEVEL_DEBUG = 3;
    public static final int LOG_LEVEL_INFO = 4;
    public static final int LOG_LEVEL_WARN = 5;
    public static final int LOG_LEVEL_ERROR = 6;

    /**
     * One receiver instance for the process, registered by monitorNetworkTypeChange after a
     * successful initialize.
     */
    private static NetworkReceiver sNetworkReceiver = new NetworkReceiver();

    public static boolean isInitialized()
    {
        return sInitialized;
    }

    /**
     *
     * @param context It should be activity context or application context.
     */
    public static boolean initialize(Context context)
    {
        // Unsynchronized fast path for the common case where initialization has already finished.
        if (sInitialized) {
            return true;
        }

        // Second check under the class lock, so only one caller runs the load sequence at a time
        // and none runs it after a success. The same lock guards the pending-listener handoff in
        // setApolloLogListener.
        synchronized (ApolloSDK.class) {
            if (sInitialized)
                return true;

            // The application context is stored before any loading, so it is kept even when
            // initialization fails, and the network monitor uses it later.
            initApplicationContext(context);

            boolean success = false;

            // If loading from the app library path is requested and fails, the flag is cleared
            // before the second load attempt below and stays cleared for later initialize calls.
            if (Global.gLoadFromAppLibPath) {
                success = NativeSupport.loadU3playerNativeLibraries(context);
                if (!success) {
                    ApolloLog.e(TAG, "NativeSupport.loadU3playerNativeLibraries from app lib failed");
                    Global.gLoadFromAppLibPath = false;
                }
            }

            // On failure the native load error is kept for getInitializeFailDescription and the
            // attempt is counted. sInitialized stays false, so a later call starts again from the
            // top.
            if (!success) {
                success = NativeSupport.loadU3playerNativeLibraries(context);
                if (!success) {
                    ApolloLog.e(TAG, "NativeSupport.loadU3playerNativeLibraries failed");
                    sInitializeFailDescription = NativeSupport.getSoLoadErrorDescription();

                    sLoadLibFailedCount++;

                    return false;
                }
            }

            // The native side receives the context and files path before _nativeInitialize is
            // called.
            initWithContext(context);

            // A missing native entry point counts as a failed initialization instead of being
            // thrown. The stored description joins the error message and its cause with a
            // semicolon.
            try {
                MediaPlayer._nativeInitialize();

            } catch (UnsatisfiedLinkError e) {

                ApolloLog.e(TAG, "_nativeInitialize failed");

                sLoadLibFailedCount++;

                sInitializeFailDescription = e.getMessage() + ";" + e.getCause();

                return false;
            }

            sInitialized = true;
            sInitializeFailDescription = null;

            // A listener queued before initialization is installed now, and the enable switch is
            // replayed only in that case. The pending field is then cleared so the listener is not
            // installed twice.
            if (sLogListener != null) {
                setApolloLogListenerInternal(sLogListener);
                if (sEnabledLogListener) {
                    setEnableApolloLogListener(true);
                }
                sLogListener = null;
            }

            // A success after earlier failed attempts logs one warning and resets the counter.
            if (0 != sLoadLibFailedCount) {
                ApolloLog.e(TAG, "maybe can not play here because of  not set SURFACE_TYPE_PUSH_BUFFERS");
                sLoadLibFailedCount = 0;
            }

            // Network monitoring starts only after a successful initialize, because it writes
            // global options into the native player.
            monitorNetworkTypeChange();

            return true;
        }
    }

    /**
     * Passes the app's internal files directory to the native player twice: as a direct argument
     * and as the rw.global.private_files_dir option. A missing native method is only logged, so
     * initialize goes on.
     */
    public static void initWithContext(Context context) {
        ContextWrapper cw = new ContextWrapper(context);

        String privatePath = cw.getFilesDir().getPath();
        ApolloLog.d(TAG, "private path is " + privatePath);

        try {
            MediaPlayer._nativeSetContextAndFilesPath(context, privatePath);
            MediaPlayer.setGlobalOption("rw.global.private_files_dir", privatePath);
        } catch (UnsatisfiedLinkError e) {
            ApolloLog.w(TAG, "_nativeSetContextAndFilesPath method not found." + e);
        }
    }

    /**
     * Returns the lowercase hex MD5 of a file, or an empty string if the file can't be opened or
     * read. The stream is closed in every case. The file is read in 1024-byte chunks until read
     * returns -1.
     */
    private static String fileMd5Hex(String file) {
        InputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int numRead = 0;
            do {
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    digest.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
            byte[] b = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aB : b) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 while
                // keeping the zero pad. For example, byte 0x0A gives 10 + 256 = 266, which is hex
                // 10a, which becomes 0a.
                sb.append(Integer.toString((aB & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeSilently(fis);
        }
        return "";
    }

    /**
     * Builds a diagnostic report. If native libraries are in the loading list, it lists each one's
     * MD5, size and modification time, followed by the load error text. Otherwise it returns the
     * stored failure reason, which is null after a success or before any attempt.
     */
    public static String getInitializeFailDescription()
    {
        StringBuilder sb = new StringBuilder();
        List<String> loadingLibList = NativeSupport.getLoadingLibList();
        if (!loadingLibList.isEmpty())
        {
            sb.append("apollo lib hash:\n");
            for (String lib : loadingLibList)
            {
                String hash = fileMd5Hex(lib);
                File file = new File(lib);
                sb.append(lib).append(", hash:").append(hash).append(", fileSize:").append(file.length()).append(", lastModified:").append(file.lastModified()).append("\n");
            }
            sb.append(NativeSupport.getSoLoadErrorDescription()).append("\n");
            return sb.toString();
        }
        else
        {
            return sInitializeFailDescription;
        }
    }

    /**
     * Keeps the application context rather than the context passed in, so an activity given to
     * initialize is not held here.
     */
    public static void initApplicationContext(@NonNull Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    /**
     * Before initialization the listener is only queued, and initialize installs it. The lock
     * makes the check and the queueing atomic with initialize, so a listener cannot be queued just
     * after initialize has consumed the queue.
     */
    public static void setApolloLogListener(ApolloLogListener listener) {
        if (sInitialized) {
            setApolloLogListenerInternal(listener);
        } else {
            synchronized (ApolloSDK.class) {
                if (sInitialized) {
                    setApolloLogListenerInternal(listener);
                } else {
                    sLogListener = listener;
                }
            }
        }
    }

    /**
     * Wraps the listener in a LogApolloAction and registers it with the native player under that
     * action's type.
     */
    private static void setApolloLogListenerInternal(ApolloLogListener listener) {
        LogApolloAction logApolloAction = new LogApolloAction(listener);
        MediaPlayer.setGlobalApolloAction(logApolloAction.getType(), logApolloAction);

        ApolloLog.i(TAG, "set ApolloLogListener");
    }

    /**
     * The flag is always recorded, but the native option, written as 1 or 0, is set only once
     * initialized. Before that, initialize applies the value only if a listener is also pending.
     */
    public static void setEnableApolloLogListener(boolean enable) {
        sEnabledLogListener = enable;

        if (sInitialized) {
            MediaPlayer.setGlobalOption(Option.GLOBAL_RW_ENABLE_APOLLO_LOG_LISTENER, enable ? "1" : "0");
            ApolloLog.i(TAG, "enable ApolloLogListener: " + enable);
        } else {
            synchronized (ApolloSDK.class) {
                if (sInitialized) {
                    MediaPlayer.setGlobalOption(Option.GLOBAL_RW_ENABLE_APOLLO_LOG_LISTENER, enable ? "1" : "0");
                    ApolloLog.i(TAG, "enable ApolloLogListener: " + enable);
                }
            }
        }
    }

    @Nullable
    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static List<ExtElement> getCDKeys() {
        return mCDKeys;
    }

    @Keep
    public static void setApolloDebugSoPath(String apolloDebugSoPath) {
        Global.gApolloDebugSoPath = apolloDebugSoPath;
    }

    public static String getApolloDebugSoPath() {
        return Global.gApolloDebugSoPath;
    }

    @Keep
    public static void setEnableFFmpegSpecialSoName(boolean enableFFmpegSpecialSoName) {
        gEnableFFmpegSpecialSoName = enableFFmpegSpecialSoName;
    }

    public static String getFFmpegSoFullName() {
        if (gEnableFFmpegSpecialSoName) {
            return "libapolloffmpeg.so";
        } else {
            return "libffmpeg.so";
        }
    }

    public static String getPlayerSoFullName() {
        return "libu3player.so";
    }

    public static String getLibraryPath()
    {
        return NativeSupport.getNativeLibraryPath();
    }

    public static void setApolloSoPath(String path)
    {
        Global.gApolloSoPath = path;
    }

    public static String getApolloSoPath() {
        return Global.gApolloSoPath;
    }

    /**
     * Read by initialize, which clears it when loading from the app library path fails.
     */
    public static void setLoadLibraryFromAppLibPath(boolean enable) {
        Global.gLoadFromAppLibPath = enable;
    }

    public static boolean shouldLoadFromAppLibPath() {
        return Global.gLoadFromAppLibPath;
    }

    /**
     * The three version getters share the cached VersionInfo for the current native library path.
     * Each returns null when no version could be found there.
     */
    @Nullable
    public static String getVersion() {
        VersionInfo versionInfo = loadVersionInfoIfNeeded(getLibraryPath());

        return versionInfo == null ? null : versionInfo.version;
    }

    @Nullable
    public static String getChildVer() {
        VersionInfo versionInfo = loadVersionInfoIfNeeded(getLibraryPath());

        return versionInfo == null ? null : versionInfo.subVersion;
    }

    @Nullable
    public static String getBuildSeq() {
        VersionInfo versionInfo = loadVersionInfoIfNeeded(getLibraryPath());

        return versionInfo == null ? null : versionInfo.buildSeq;
    }

    /**
     * Checks the cache first. On a miss it tries the ELF sections of the player library, then the
     * text files. Only successful lookups are cached, so a directory with no version info is
     * searched again on every call. As a static synchronized method it locks ApolloSDK.class, the
     * same monitor initialize uses.
     */
    private static synchronized VersionInfo loadVersionInfoIfNeeded(String path) {
        if (sVersionInfoMap == null) {
            sVersionInfoMap = new HashMap<>();
        }

        VersionInfo versionInfo = sVersionInfoMap.get(path);
        if (versionInfo == null) {
            versionInfo = loadVersionInfoFromSoFile(path);
            if (versionInfo == null) {
                versionInfo = loadVersionInfoFromFile(path);
            }

            if (versionInfo != null) {
                sVersionInfoMap.put(path, versionInfo);
            }
        }
        return versionInfo;
    }

    /**
     * Reads version strings from the .dat.version, .dat.subver and .dat.buildseq sections of the
     * player library in the given directory. Returns null if the library is missing, if the
     * version section is empty or absent, or if reading fails before the version is read.
     * Sub-version and build sequence may still be null. The ELF file is closed and the elapsed
     * time logged in every case, early returns included.
     */
    @Nullable
    private static VersionInfo loadVersionInfoFromSoFile(String path) {
        ElfFile elfFile = null;
        String info = null;
        String subVersion = null;
        String buildSeq = null;
        long start = System.currentTimeMillis();
        try {
            File soFile = new File(path, getPlayerSoFullName());
            if (!soFile.exists()) {
                return null;
            }

            elfFile = new ElfFile(soFile);
            info = getSectionStringValue(elfFile, ".dat.version");
            if (!StringUtil.isEmpty(info)) {
                subVersion = getSectionStringValue(elfFile, ".dat.subver");
                buildSeq = getSectionStringValue(elfFile, ".dat.buildseq");
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeSilently(elfFile);

            ApolloLog.v(TAG, "load so version cost:" + (System.currentTimeMillis() - start));
        }

        if (StringUtil.isEmpty(info)) {
            return null;
        } else {
            return new VersionInfo(info, subVersion, buildSeq);
        }
    }

    /**
     * Same contract as the ELF reader, but using plain files. The version comes from .lock or
     * libversion.so, then the sub-version from childVer or libchildVer.so, then the build sequence
     * from buildSeq or libbuildSeq.so; the first name of each pair wins.
     */
    @Nullable
    private static VersionInfo loadVersionInfoFromFile(String path) {
        String info = null;
        String subVersion = null;
        String buildSeq = null;
        long start = System.currentTimeMillis();
        try {
            info = loadFileContent(path, new String[]{LIBS_LOCK, "libversion.so"});
            if (!StringUtil.isEmpty(info)) {
                subVersion = loadFileContent(path, new String[]{"childVer", "libchildVer.so"});
                buildSeq = loadFileContent(path, new String[]{"buildSeq", "libbuildSeq.so"});
            } else {
                return null;
            }
        } finally {
            ApolloLog.v(TAG, "load file version cost:" + (System.currentTimeMillis() - start));
        }

        if (StringUtil.isEmpty(info)) {
            return null;
        } else {
            return new VersionInfo(info, subVersion, buildSeq);
        }
    }

    /**
     * Returns the content of the first name in the array that exists in dir, or null if none does;
     * the order of the names sets the priority.
     */
    @Nullable
    private static String loadFileContent(String dir, String[] names) {
        File file = null;
        for (String name : names) {
            File candidate = new File(dir, name);
            if (candidate.exists()) {
                file = candidate;
                break;
            }
        }

        if (file == null) {
            return null;
        }

        return FileUtils.readFile(file);
    }

    /**
     * Reads a named ELF section as a string with surrounding whitespace trimmed. Returns null when
     * the section or the file channel is missing, or when an IOException occurs. The channel is
     * positioned at the section offset, and a 128-byte buffer whose limit is the section size is
     * filled up to that limit.
     */
    @Nullable
    public static String getSectionStringValue(ElfFile elfFile, String name) {
        String value = null;
        try {
            ElfFile.SectionHeader section = elfFile.getSectionHeaderByName(name);
            FileChannel fc = elfFile.getChannel();
            if (fc != null && section != null) {
                int bufSize = 128;
                ByteBuffer buf = ByteBuffer.allocate(bufSize);
                buf.order(elfFile.byteOrder);
                fc.position(section.shOffset);
                buf.limit((int)section.shSize);
                ElfFile.readUntilLimit(fc, buf, "failed to read section " + name);
                value = ElfFile.readCString(buf.array());
                value = value.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Holder for the three version strings; the loaders require only version to be non-empty.
     */
    public static class VersionInfo {
        @Nullable
        public final String version;
        @Nullable
        public final String subVersion;
        @Nullable
        public final String buildSeq;

        public VersionInfo(String version, String subVer, String buildSeq) {
            this.version = version;
            this.subVersion = subVer;
            this.buildSeq = buildSeq;
        }
    }

    @Keep
    public static class ExtElement {
        public int mType;
        public String mKey;
        public String mDefalutValue;
        public ExtElement(int type, String key, String defaultValue) {
            mType = type;
            mKey = key;
            mDefalutValue = defaultValue;
        }
    }

    /**
     * keys
     */
    @Keep
    public static class Option extends ApolloOptionKey {
        @Deprecated
        public static final String GlobalSettingKey_HLSMaxReload = "rw.global.hls_max_reload";

        @Deprecated
        public static final String GLOBAL_RW_LOAD_INDEX_JUDGE_TASK_START_SIZE_THRESHOLD = "rw.global.judge_task_start_size_threshold";
        /**
         * Written by updateCurrentNetworkType and the network receiver with the platform network
         * type number, or -1 when there is no connection.
         */
        @Deprecated
        public static final String GLOBAL_RW_NETWORK_TYPE = "rw.global.connectivity_network_type";
        /**
         * Written together with the type, but left unchanged when there is no connection.
         */
        @Deprecated
        public static final String GLOBAL_RW_NETWORK_SUBTYPE = "rw.global.connectivity_network_subtype";
        @Deprecated
        public static final String GLOBAL_RW_RUNTIME_LOG_LEVEL = "rw.global.runtime_loglevel";
        @Deprecated
        public static final String GLOBAL_RW_PRELOAD_MAX_BYTES = "rw.global.pl_max_bytes";
        /**
         * Set to 1 or 0 by setEnableApolloLogListener.
         */
        @Deprecated
        public static final String GLOBAL_RW_ENABLE_APOLLO_LOG_LISTENER = "rw.global.enable_alog_listener";
        @Deprecated
        public static final String GLOBAL_RW_USE_OPEN_SLES = "rw.global.use_opensles";
        @Deprecated
        public static final String GLOBAL_RW_CACHE_DIRECTORY = "rw.global.cache_dir";
        @Deprecated
        public static final String GLOBAL_RW_ENABLE_HAREWARE_DECODE = "rw.global.ap_hwa_enable";
        @Deprecated
        public static final String GLOBAL_RW_TIMEOUT = "rw.global.ap_timeout";
        @Deprecated
        public static final String GLOBAL_RW_PRELOAD_MAX_CACHE_BYTES = "rw.global.pl_max_cache_bytes";
        @Deprecated
        public static final String GLOBAL_RO_FEATURE_M3U8DISCONTINUITY = "ro.global.feature.m3u8_discontinuity";
        @Deprecated
        public static final String GLOBAL_RO_FEATURE_RENDERING_FEATURE = "ro.global.feature.rendering_filter";
        @Deprecated
        public static final String GLOBAL_RW_BUF_MSG_QUE_WAIT_TIME_MS = "rw.global.bufmsgque_waittime";

        @Deprecated
        public static final String INSTANCE_RW_EXTERNAL_INFO = "rw.instance.ext_info";

        @Deprecated
        public static final String INSTANCE_SMOOTH_SWITCH_VIDEO = "rw.instance.smooth_switch_video";

        @Deprecated
        public static final String InstanceSettingKey_HLSMaxReload = "rw.instance.hls_max_reload";

        @Deprecated
        public static final String INSTANCE_RW_CACHE_MBIN_MOBILE = "rw.instance.cellular_cache_size";
        @Deprecated
        public static final String INSTANCE_RW_CACHE_SEC_WHEN_PREPARED = "rw.instance.prepared_sesc";
        @Deprecated
        public static final String INSTANCE_RW_ENABLE_CACHE_PROTOCOL = "rw.instance.ap_cache3";
        @Deprecated
        public static final String INSTANCE_RW_BACK_UP_URL = "rw.instance.backup_url";
        @Deprecated
        public static final String INSTANCE_RW_BACK_UP_URL_COOKIE = "rw.instance.backup_url_cookie";
        @Deprecated
        public static final String INSTANCE_RW_PRELOAD_BYTES = "rw.instance.ap_pl_bytes";
        @Deprecated
        public static final String INSTANCE_RW_ENABLE_PRELOAD = "rw.instance.ap_enable_preload";
        @Deprecated
        public static final String INSTANCE_RW_PREFER_REDIRECT_URL = "rw.instance.config_dest_url";
        @Deprecated
        public static final String INSTANCE_RW_DOWNLOAD_THREAD = "rw.instance.ap_dwnld_thread";
        @Deprecated
        public static final String INSTANCE_AUDIO_BUFFER_DURATION_MS = "ro.instance.audio_buf_duration";
        @Deprecated
        public static final String INSTANCE_VIDEO_BUFFER_DURATION_MS = "ro.instance.video_buf_duration";
        @Deprecated
        public static final String INSTANCE_MEDIA_BUFFER_DURATION_MS = "ro.instance.media_buf_duration";
        @Deprecated
        public static final String INSTANCE_SMOOTH_SWITCH_MAX_DURATION_MS = "rw.instance.smooth_switch_max_dur_ms";
        @Deprecated
        public static final String INSTANCE_RW_ENABLE_CACHE_IN_CELLULAR = "rw.instance.cache_in_cellular";
        @Deprecated
        public static final String INSTANCE_RW_PRELOAD_MAX_CACHE_BYTES = "rw.instance.pl_max_cache_bytes";
        @Deprecated
        public static final String INSTANCE_RW_PRELOAD_MAX_BYTES = "rw.instance.pl_max_bytes";
        @Deprecated
        public static final String INSTANCE_RW_MAX_CONCURRENT_CONNECTION_COUNT = "rw.instance.playdl_multi_segment_strategy";
        @Deprecated
        public static final String INSTANCE_RW_BACKUP_DNS_RECORD = "rw.instance.backup_dnsrecord";
        @Deprecated
        public static final String INSTANCE_RW_PLAYBACK_SPEED = "rw.instance.set_playback_speed";
        @Deprecated
        public static final String INSTANCE_RW_BUSINESS_DOWNLOAD_TASK_START_CUR_SIZE = "rw.instance.business_task_start_cur_size";
        @Deprecated
        public static final String INSTANCE_RW_ENABLE_CONCURRENT_CONNECTION = "rw.instance.start_multi_segment_at_the_beginning";
        @Deprecated
        public static final String INSTANCE_RW_MAX_TASK_RETRY_CNT = "rw.instance.cache_retry";
        @Deprecated
        public static final String INSTANCE_RW_BACKGROUND_PLAYING = "rw.instance.enable_bg_playing";
        @Deprecated
        public static final String INSTANCE_RO_VIDEO_CODEC_PROFILE_NAME = "ro.instance.datasouce_video_codec_profile_name";
        @Deprecated
        public static final String INSTANCE_RO_VIDEO_CODEC_NAME = "ro.instance.datasouce_video_codec_name";
        @Deprecated
        public static final String INSTANCE_RO_VIDEO_CACHE_FILE_PATH = "ro.instance.cache_file_path";

        public static final String INSTANCE_ENABLE_HDR = "rw.instance.enable_hdr";
        @Deprecated
        public static final String INSTANCE_SET_VIDEO_CORNER_RADIUS_RATIO = "rw.instance.set_video_corner_radius_ratio";
        public static final String INSTANCE_ENABLE_HDR_TONE_MAPPING = "rw.instance.enable_hdr_tone_mapping";
        public static final String INSTANCE_NATIVE_RENDER = "rw.instance.native_render";

        @Deprecated
        public static final String INSTANCE_RW_AUDIO_MODE = "rw.instance.enable_audio_mode";
        @Deprecated
        public static final String INSTANCE_RW_DLBUFFER_MIN_TIME_US = "rw.instance.dl_buffer_min_time_us";
        @Deprecated
        public static final String INSTANCE_RW_DLBUFFER_MAX_TIME_US = "rw.instance.dl_buffer_max_time_us";
        @Deprecated
        public static final String INSTANCE_RW_DLBUFFER_LIMIT_OPEN = "rw.instance.dl_buffer_limit_open";
        @Deprecated
        public static final String INSTANCE_RW_USE_OPEN_SLES = "rw.instance.use_opensles";
        @Deprecated
        public static final String INSTANCE_RW_POST_BODY = "rw.instance.url_post_body";
        @Deprecated
        public static final String INSTANCE_SOUND_EFFECT = "rw.instance.audio_filters";
        @Deprecated
        public static final String INSTANCE_DETECT_NOISE = "rw.instance.detect_noise";
        @Deprecated
        public static final String INSTANCE_AEM_EFFECT = "rw.instance.aem_effects";
        @Deprecated
        public static final String INSTANCE_GENERATE_PREVIEW_IMAGE = "rw.instance.generate_preview_image";
        @Deprecated
        public static final String INSTANCE_ENABLE_LIVE_CATCH_UP_FRAME = "rw.instance.enable_live_catch_up_frame";
        @Deprecated
        public static final String INSTANCE_RO_BITRATE = "ro.instance.info_media_bitrate";
        @Deprecated
        public static final String INSTANCE_RO_FORMAT = "ro.instance.info_media_format";
        @Deprecated
        public static final String INSTANCE_RO_DECODER_TYPE = "ro.instance.decode_video_use_mediacodec";
        @Deprecated
        public static final String INSTANCE_RO_HARDWARE_DECODER_ERROR_CODE = "ro.instance.decode_video_error_message";
        @Deprecated
        public static final String INSTANCE_RO_ROTATION_DEGREE = "ro.instance.video.orientation";
        @Deprecated
        public static final String INSTANCE_SUBTITLE_TIME_DIFF_MS = "rw.instance.subtitle_time_diff_ms";
        @Deprecated
        public static final String INSTANCE_RW_SWITCH_VIDEO_FINISHED = "rw.instance.switchvideo_finished";
    }


    /**
     * These time getters delegate to the native player clock at three resolutions.
     */
    public static long getApolloTimeNs()
    {
        return MediaPlayer.getApolloTimeNs();
    }

    public static long getApolloTimeUs()
    {
        return MediaPlayer.getApolloTimeUs();
    }

    public static long getApolloTimeMs()
    {
        return MediaPlayer.getApolloTimeMs();
    }

    /**
     * Value written as the network type when no active network exists.
     */
    private static final int NETWORK_NO_CONNECTION = -1;
    /**
     * Does nothing before an application context is stored. With an active network it writes both
     * type and subtype. Without one it sets only the type to -1, so the previously written subtype
     * remains.
     */
    private static void updateCurrentNetworkType() {
        if (sApplicationContext != null) {
            NetworkInfo networkInfo = MediaPlayer.getActiveNetworkInfo(sApplicationContext);
            if (networkInfo != null) {
                MediaPlayer.setGlobalOption(Option.GLOBAL_RW_NETWORK_TYPE, String.valueOf(networkInfo.getType()));
                MediaPlayer.setGlobalOption(Option.GLOBAL_RW_NETWORK_SUBTYPE, String.valueOf(networkInfo.getSubtype()));
            } else {
                MediaPlayer.setGlobalOption(Option.GLOBAL_RW_NETWORK_TYPE, String.valueOf(NETWORK_NO_CONNECTION));
            }
        }
    }

    /**
     * Runs on a pooled thread. It first pushes the current network state, then registers the
     * shared receiver for connectivity broadcasts. A registration exception is printed and not
     * rethrown, leaving that first push as the only update.
     */
    private static void monitorNetworkTypeChange() {
        ThreadPool.getCachedThreadExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                updateCurrentNetworkType();
                if (sApplicationContext != null) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); 
                    try {
                        sApplicationContext.registerReceiver(sNetworkReceiver, filter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Handles connectivity broadcasts on a pooled thread rather than on the caller's thread. When
     * the broadcast reports no connectivity, the type is set to -1 directly; otherwise the active
     * network is queried again.
     */
    public static class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();         
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                // Copied into a final local so the anonymous Runnable can capture it.
                final boolean finalNoConnectivity = noConnectivity;
                ThreadPool.getCachedThreadExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (finalNoConnectivity) {
                            MediaPlayer.setGlobalOption(Option.GLOBAL_RW_NETWORK_TYPE, String.valueOf(NETWORK_NO_CONNECTION));
                        } else {
                            updateCurrentNetworkType();
                        }
                    }
                });
            }
        }
    }

    /**
     * A feature counts as supported only when its native global option reads exactly 1; null or
     * any other value gives false.
     */
    public static boolean isFeatureSupported(String feature) {
        if ("1".equals(MediaPlayer.getGlobalOption(feature))) {
            return true;
        } else {
            return false;
        }
    }
}
