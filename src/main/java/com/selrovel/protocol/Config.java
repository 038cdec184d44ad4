package com.selrovel.protocol;

import com.selrovel.protocol.android.SdkInfo;
import com.selrovel.protocol.android.log.TraceLogger;

public class Config {

    /**
     * Resolved once when the class loads.
     */
    public static final String sdkVersion = SdkInfo.version();

    public static TraceLogger.Level FILE_LOG_LEVEL = TraceLogger.Level.INFO;//默认只记录INFO


    /**
     * These are process-wide mutable settings. Only the volatile flags are guaranteed to be seen
     * across threads without locking.
     */
    public static boolean FILE_LOG_PRINT_TRACE = false;

    public static boolean logEnabled = true;

    public static String userId = "";

    public static String _UID = "";

    public static String token = "";

    public static String deviceId = "";

    public static int port = 40000;

    public static String platform = "Android";

    public static String homeUrl = "https://www.messenger.example/";

    //use new logic for upload open file
    public static volatile boolean sUseUploadOpenFileNewLogic = false;

    //the flag of multi connection
    //default open Multi Connection
    public static volatile boolean multiConnection = true;

    //the flag of upload md5 experiment
    public static volatile boolean isSupportUploadMd5 = false;
}
