/*
 * Defines integer codes for player events, info notifications and errors, grouped loosely by
 * number range rather than by declaration order. Each member is a compile-time int constant on an
 * interface, so a class can implement the interface to use the names unqualified. Each use is
 * copied into the calling class at compile time, so changing a value means recompiling every class
 * that reads it. All values here are distinct, so any of them can share one switch as case labels.
 */
package com.youku.playerservice.axp.player;

/**
 * Interface fields are implicitly public, static and final, so a field added here without those
 * modifiers is still a constant.
 */
public interface MsgID {

    public static final int MEDIA_NOP = 0;
    public static final int MEDIA_PREPARED = 1;
    public static final int MEDIA_BUFFERING_UPDATE = 3;
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_ERROR = 100;
    public static final int MEDIA_LOADING_NO_NETWORK = 400;
    /**
     * Seek request (-4) and seek completion (4) share magnitude and differ only in sign, so code
     * that compares absolute values would merge them.
     */
    public static final int MEDIA_SEEK_TO = -4;
    /**
     * Playback complete (2) is declared out of numeric order; callers match on the value, never on
     * declaration position.
     */
    public static final int MEDIA_PLAYBACK_COMPLETE = 2;
    public static final int ERROR_NETWORK_CHECK_10 = 503;//缓冲，网络错误连续10次

    /**
     * The two DRM error codes are consecutive, so a range test from 16005 to 16006 covers both and
     * nothing else.
     */
    public static final int MEDIA_ERROR_OMX_INIT_DRM = 16005;
    public static final int MEDIA_ERROR_OMX_DEQUEUE_BUFFER_DRM = 16006;

    public static final int MEDIA_INFO_DATA_SOURCE_ERROR = 1006;
    public static final int MEDIA_INFO_NETWORK_DISSCONNECTED = 1005;
    public static final int MEDIA_INFO_END_LOADING = 1004;
    public static final int MEDIA_INFO_START_LOADING = 1003;
    public static final int MEDIA_INFO_PLAYERROR = 1002;

    public static final int MEDIA_INFO_NETWORK_ERROR = 1008;//Second FrameTimeOut or DownSlow Retry
    public static final int MEDIA_INFO_PREPARE_ERROR = 1007;//First FrameTimeOut Retry
    public static final int MEDIA_INFO_PREPARE_TIMEOUT_ERROR = 1010;//首个tcp第一帧超时，开始重试
    public static final int MEDIA_INFO_SEEK_ERROR = 1009;

    /**
     * Pre-ad skip is the negative of pre-ad end (-1012 versus 1012), so the sign alone separates a
     * skip from a normal end.
     */
    public static final int MEDIA_INFO_PRE_AD_SKIP = -1012;
    public static final int MEDIA_INFO_PRE_AD_START = 1011;
    public static final int MEDIA_INFO_PRE_AD_END = 1012;

    public static final int MEDIA_INFO_POST_AD_START = 1015;
    public static final int MEDIA_INFO_POST_AD_END = 1016;

    public static final int MEDIA_INFO_VIDEO_START = 1017;
    public static final int MEDIA_INFO_VIDEO_ALL_END = 1019;
    public static final int MEDIA_INFO_SWITCH_FINISH = 1021;
    public static final int MEDIA_INFO_SWITCH_FAILED = 1022;
    public static final int MEDIA_INFO_PLAYING_NET_ERROR = 1023;    // 播放过程中，网络错误
    public static final int MEDIA_INFO_VIDEO_SECOND_FRAME = 1024;
    public static final int MEDIA_INFO_MULTI_VIEW_STATUS = 1025;//小窗，后台状态改变
    public static final int MEDIA_INFO_BUFFERING_UPDATE = 1031;
    public static final int MEDIA_INFO_BUFFERSTATE_UPDATE = 1032;
    public static final int MEDIA_INFO_BUFFERSTATE_UPDATE_V2 = 1033;
    public static final int MEDIA_INFO_ABR = 1034; // abr event channel，ABR事件通道（用于打点ST）
    public static final int MEDIA_INFO_DROP_VIDEO_FRAMES = 1050;//diskjam,reduce buffer
    public static final int MEDIA_INFO_RENDER_FIRST_FRAME_DELAY = 1102;//1102 首帧 解码后延时(ST用)
    public static final int MEDIA_INFO_REAL_CONNECT_TO_FIRST_FRAME_DELAY = 1103;
    /**
     * 2110 falls inside the 2004 to 2500 span used by the slice, CDN and ad-check codes further
     * down, so a range test over that span would also match it.
     */
    public static final int MEDIA_INFO_HTTP_REDIRECT_TYPE = 2110; //SDK对需要重定的播放链接进行重定向处理

    /**
     * PREVIDEOAD event start
     */
    //前贴AD
    public static final int MEDIA_INFO_PRE_VIPAD_START = 3011;
    /**
     * These pair up like the ad codes above with 2000 added: 1011 and 1012 become 3011 and 3012,
     * and 1015 and 1016 become 3015 and 3016.
     */
    public static final int MEDIA_INFO_PRE_VIPAD_END = 3012;

    public static final int MEDIA_INFO_POST_VIPAD_START = 3015;
    public static final int MEDIA_INFO_POST_VIPAD_END = 3016;

    public static final int MEDIA_INFO_LOOP_PLAY = 3200; // 循环播放

    /**
     * PREVIDEOAD event end
     */

    public static final int MEDIA_INFO_BUFFER_ADAPT = 80002;
    /**
     * From here the large codes are declared out of order (70000, 80002, 81003, 81002), so a
     * sorted table must be built from the values.
     */
    public static final int MEDIA_INFO_DRM_ERROR = 70000;//DRM发生错误
    public static final int MEDIA_INFO_EXTREME_TCP_EVENT = 81003;
    public static final int MEDIA_INFO_QUIC_EVENT = 81002;//QUIC
    public static final int MEDIA_INFO_SEQUENCE_FINISH = 81001;//序列播放结束
    public static final int MEDIA_INFO_BATCH_PRELOAD_RESULT = 81004;
    public static final int MEDIA_INFO_SMART_TILE_ERROR = 82000;//SmartTile发生错误
    public static final int MEDIA_INFO_SWITCH_IP_INFO = 80003;
    public static final int MEDIA_INFO_JITTER_EVENT = 80004;
    public static final int MEDIA_INFO_NETCACHE_CUR_DOWNLOAD_URL = 80005; // 当前下载的url

    public static final int MSGCODE_NETCACHE_PRELOAD = 50003;//preload消息
    public static final int MEDIA_INFO_RELEASE_TIME = 50004;//释放时间(ST用)

    /**
     * 90000 is the largest MEDIA_INFO value, but the RH_PLAYER info codes from 110010 are larger
     * still, so a bound of 90000 does not cover every code here.
     */
    public static final int MEDIA_INFO_CHANGE = 90000; // event channel, 播放事件通道（用于打点ETL）

    public static final int MEDIA_INFO_FRAMERATE_VIDEO = 900;
    public static final int MEDIA_INFO_FRAMERATE_AUDIO = 901;
    /**
     * The recording codes use 3002 to 3008, declared out of order, with 3002 declared last.
     */
    public static final int MEDIA_INFO_RENDER_SNAPSHOT_VIDEO_ERROR = 3005; // 录制异常
    public static final int MEDIA_INFO_RENDER_SNAPSHOT_VIDEO_ENCODE_MODE = 3008; // 录制 编码类型 （软编、硬编）
    public static final int MEDIA_INFO_RENDER_SNAPSHOT_VIDEO_END = 3003; // 录制 结束

    public static final int MEDIA_INFO_RENDER_SNAPSHOT_VIDEO_PROGRESS = 3004; // 录制 编码 进度（进行中）
    public static final int MEDIA_INFO_RENDER_SNAPSHOT_IMAGE_END = 3006; // 录制 编码 进度（完成）
    public static final int MEDIA_INFO_RENDER_SNAPSHOT_IMAGE_NAME_UPLOAD = 3007; // 录制 文件名 大图

    public static final int MEDIA_INFO_RENDER_VIDEO_ERR = 3002;

    /**
     * error codes
     */
    public static final int RH_PLAYER_SCHEDULE_FAILED = 56001;
    /**
     * The RH_PLAYER error codes sit between 56001 and the named end 56999; a test such as value >=
     * 56001 && value <= 56999 also accepts codes in that block that have no name here.
     */
    public static final int RH_PLAYER_CONNECT_TIMEOUT = 56002;
    public static final int RH_PLAYER_CONNECT_FAILED = 56003;
    public static final int RH_PLAYER_ERROR_END = 56999;
    /**
     * info codes
     */
    public static final int RH_PLAYER_FIRST_AUDIO_FRAME = 110010;
    /**
     * The RH_PLAYER info codes run consecutively from 110010 to 110017, each one more than the
     * last.
     */
    public static final int RH_PLAYER_SEI_INFO = 110011;
    public static final int RH_PLAYER_RENDER_VIDEO_FRAME = 110012;
    public static final int RH_PLAYER_RENDER_KEY_FRAME = 110013;
    public static final int RH_PLAYER_SCROLL_RTT = 110014;
    public static final int RH_PLAYER_SCROLL_INVALID_TIMESTAMP = 110015;
    public static final int RH_PLAYER_TLOG_TRACE = 110016;
    public static final int RH_PLAYER_RECV_SEI = 110017;

    // 此code表示打印msg的详细信息，便于追查是否有问题
    public static final int TLOG_TYPE_MSG_TRACE = 309;
    /**
     * 308 and 309 fall below 400, the same span as MEDIA_ERROR (100) and MEDIA_LOADING_NO_NETWORK
     * (400).
     */
    public static final int MSG_PICTURESHOT_DONE = 308;

    // rd bit error detect
    public static final int MEDIA_RENDER_IMAGE_DETECT_EVENT = 9001;
    public static final int MEDIA_INFO_PLAYER_MONITOR_DETAIL = 9003;

    public static final int MEDIA_INFO_HEARTBEAT_INCOMEINTERVAL = 60001;
    public static final int MEDIA_INFO_HEARTBEAT_DOWNLOADSPEEDS = 60002;

    public static final int MEDIA_INFO_AD_HTTP_ERROR_4XX = 1110;//AD 请求返回错误码 4XX
    public static final int MEDIA_INFO_VIDEO_HTTP_ERROR_4XX = 1111;//视频 请求返回错误码 4XX

    /**
     * The subtitle codes run consecutively from 949 to 952, while they are declared in the order
     * 952, 950, 951, 949.
     */
    public static final int MEDIA_INFO_SUBTITLE_RETRY = 952;  //字幕，重试
    public static final int MEDIA_INFO_OPEN_SUBTITLE = 950; // 字幕 打开文件
    public static final int MEDIA_INFO_DISPLAY_SUBTITLE = 951; // 字幕 显示文件
    public static final int MEDIA_INFO_SUBTITLE_SO_LOAD = 949; // 字幕 so load

    /**
     * 366 is the only slice code below 1000; the begin and end pairs are 2010 and 2011, and 2014
     * and 2015 for HLS.
     */
    public static final int MEDIA_INFO_SLICE_INFO = 366;
    public static final int MEDIA_INFO_SLICE_BEGIN = 2010;
    public static final int MEDIA_INFO_SLICE_END = 2011;
    public static final int MEDIA_INFO_SEI_INFO = 2012;
    public static final int MEDIA_INFO_DISPLAY_INFO = 2013;
    public static final int MEDIA_INFO_HLS_SLICE_BEGIN = 2014;
    public static final int MEDIA_INFO_HLS_SLICE_END = 2015;
    public static final int MEDIA_INFO_ABR_SWITCH_FINISH = 2016;
    public static final int MEDIA_INFO_ABR_LIVE_GROUP_SWITCH_FINISH = 2017;

    /**
     * 2018 closes the run from 2010 to 2018, which has exactly one constant for each value.
     */
    public static final int MEDIA_INFO_LAST_SPEED_UPDATE = 2018;//上清晰度的网速

    public static final int MEDIA_INFO_CPU_USAGE = 2302;
    public static final int MEDIA_INFO_TASK_CHANGE = 2303;


    public static final int MEDIA_INFO_CDN_SWITCH = 2500;
    public static final int MEDIA_INFO_CURRENT_INDEX = 2400;
    public static final int MEDIA_INFO_HW_DECODE_ERROR = 30000; // 硬解码错误
    public static final int MEDIA_INFO_HW_PLAYER_ERROR = 30001; // 播放器播放错误

    public static final int MEDIA_INFO_PREPARED_MID_AD_CHECK = 2200; // mid ad有效性检查
    public static final int MEDIA_INFO_MIDAD_DATA_SOURCE_ERROR = 2201; // midad source error

    public static final int MEDIA_INFO_PREAD_PREPARE_ERROR = 2205;

    /**
     * The index and IP codes interleave with the ad-check and network codes declared around them:
     * 2004, 2005, 2006, 2008, 2009.
     */
    public static final int MEDIA_INFO_INDEX_AND_CDN_IP = 2008; //ip list

    public static final int MEDIA_INFO_INDEX_AND_REAL_IP = 2009; //real ip

    public static final int MEDIA_INFO_PREPARED_AD_CHECK = 2005; // ad有效性检查

    public static final int MEDIA_INFO_PREVIPAD_PREPARE_ERROR = 2206;

    public static final int MEDIA_INFO_NETWORK_SPEED_UPDATE = 2006; // network update
    public static final int MEDIA_INFO_NETWORK_CHECK = 2004;

    /**
     * This ABR code is separate from MEDIA_INFO_ABR (1034) and from the ABR switch-finish codes
     * 2016 and 2017, so each one needs its own case.
     */
    public static final int MEDIA_INFO_ABR_SWITCH = 80001;
}
