package com.MelvaLor.Apollo.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.MelvaLor.Apollo.sdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "full";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final int CONFIG_LOG_LEVEL=3;
    public static final int RUNTIME_LOG_LEVEL=4;
    public static final boolean LIB_INSIDE=true;
    public static final String SO_VERSION="2.20.1.100";
    public static final String SO_BUILDSEQ="";
    public static final String SO_SUBVER="release";

    public static final boolean ENABLE_NETWORKINFO = true;
    public static final boolean ENABLE_PAI= false;
    public static final boolean ENABLE_FFMPEG_SPECIAL_NAME = false;
    public static final boolean ENABLE_PAI_SYNC_LOAD_LIB = false;
    public static final boolean ENABLE_PLAYINGDOWNLOADER = true;
}
