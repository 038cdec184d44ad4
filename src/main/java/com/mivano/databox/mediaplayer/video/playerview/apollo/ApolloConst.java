/*
 * Holds string keys in one nested class. Each key is a dotted name whose first segment is ro or rw
 * and whose second is global or instance, and the constant prefixes GLOBAL_/INSTANCE_ and RO_/RW_
 * follow those two segments in every entry. The class has no methods or state. The string value is
 * what gets passed, not the constant name, so renaming a constant leaves the key unchanged while
 * editing its text changes the key.
 */
package com.mivano.databox.mediaplayer.video.playerview.apollo;

/**
 * The outer holder has no members of its own, so code reaches the keys through the nested class,
 * for example ApolloConst.Option.GLOBAL_RW_TIMEOUT.
 */
public class ApolloConst {
    /**
     * All entries are static final Strings set from literals, so Java inlines them into the
     * classes that read them, and a changed value needs those callers rebuilt.
     */
    public static class Option {
        /**
         * The key text does not repeat the constant name: the name speaks of decoding while the
         * string ends in ap_hwa_enable, so read and edit it exactly as written.
         */
        public static final String GLOBAL_RW_ENABLE_HAREWARE_DECODE = "rw.global.ap_hwa_enable";
        public static final String GLOBAL_RW_PLAY_SPEED_ENABLE = "rw.global.play_speed_enable";
        /**
         * This is the first ro.global key; GLOBAL_RO_FEATURE_M3U8DISCONTINUITY and
         * GLOBAL_RO_VERSION share the prefix, and every other global key here starts with rw.
         */
        public static final String GLOBAL_RO_FEATURE_MEDIACODEC = "ro.global.feature.mediacodec";
        /**
         * bad_connection_auto_kill also exists as INSTANCE_RW_BAD_CONNECTION_AUTO_KILL; the two
         * are separate strings that differ only in the global or instance segment.
         */
        public static final String GLOBAL_RW_BAD_CONNECTION_AUTO_KILL = "rw.global.bad_connection_auto_kill";
        public static final String GLOBAL_RW_TIMEOUT = "rw.global.ap_timeout";
        public static final String GLOBAL_RO_FEATURE_M3U8DISCONTINUITY = "ro.global.feature.m3u8_discontinuity";
        /**
         * The key is just log_verbose; the debug-build condition in the constant name does not
         * appear in the string.
         */
        public static final String GLOBAL_RW_LOG_VERBOSE_IN_DEBUG_BUILD = "rw.global.log_verbose";
        /**
         * The pl_max_bytes and pl_max_cache_bytes suffixes repeat under rw.instance further down,
         * as do cache_max_mem, allow_memory_cache and mem_mode below.
         */
        public static final String GLOBAL_RW_PRELOAD_MAX_BYTES = "rw.global.pl_max_bytes";
        public static final String GLOBAL_RW_PRELOAD_MAX_CACHE_BYTES = "rw.global.pl_max_cache_bytes";
        public static final String GLOBAL_RW_CACHE_MAX_MEM = "rw.global.cache_max_mem";
        public static final String GLOBAL_RW_ALLOW_MEMORY_CACHE = "rw.global.allow_memory_cache";
        public static final String GLOBAL_RW_MEM_MODE = "rw.global.mem_mode";
        public static final String GLOBAL_RW_DISABLE_CACHE_PROTOCOL_HOST_LIST = "rw.global.disable_cache_protocol_host_list";
        /**
         * Unlike the two raw-queue keys after it, this key text carries no _ms suffix; only the
         * constant name states the millisecond unit.
         */
        public static final String GLOBAL_RW_BUF_MSG_QUE_WAIT_TIME_MS = "rw.global.bufmsgque_waittime";
        public static final String GLOBAL_RW_RAW_QUEUE_BUFFER_TIME_MS = "rw.global.raw_queue_buffer_time_ms";
        public static final String GLOBAL_RW_RAW_QUEUE_MAX_BUFFER_TIME_MS = "rw.global.raw_queue_max_buffer_time_ms";
        public static final String GLOBAL_RW_CACHE_DELETE_TIME_S = "rw.global.cache_delete_time_s";
        public static final String GLOBAL_RW_PRE_DNS_RECORD = "rw.global.pre_dns_record";
        public static final String GLOBAL_RW_FIXED_BUFFER_TIME = "rw.global.fixed_buffer_time";
        /**
         * This global key has an extra feature segment that the matching
         * INSTANCE_RW_DETECT_BLACK_MARGINS key lacks, so the two suffixes are not the same string.
         */
        public static final String GLOBAL_RW_FEATURE_DETECT_BLACK_MARGINS = "rw.global.feature.detect_black_margins";
        public static final String GLOBAL_RW_NETWORK_TYPE = "rw.global.connectivity_network_type";
        public static final String GLOBAL_RW_NETWORK_SUBTYPE = "rw.global.connectivity_network_subtype";
        /**
         * The name mentions load index, but the key is only judge_task_start_size_threshold;
         * search by the string when tracing where it is read.
         */
        public static final String GLOBAL_RW_LOAD_INDEX_JUDGE_TASK_START_SIZE_THRESHOLD = "rw.global.judge_task_start_size_threshold";
        public static final String GLOBAL_RW_FREE_FLOW_ENABLE = "rw.global.free_flow_enable";
        public static final String GLOBAL_RW_CACHE_DIRECTORY = "rw.global.cache_dir";
        public static final String GLOBAL_RW_ENABLE_SWITCH_VIDEO = "rw.global.enable_switch_video";
        public static final String GLOBAL_RW_CONNECTION_PERSIST = "rw.global.connection_persist";
        /**
         * Although it sits among the global entries, this constant and its key belong to the
         * instance scope.
         */
        public static final String INSTANCE_RW_BACKGROUND_PLAYING = "rw.instance.enable_bg_playing";
        public static final String GLOBAL_RW_USE_OPEN_SLES = "rw.global.use_opensles";

        public static final String GLOBAL_RO_VERSION = "ro.global.version";

        public static final String INSTANCE_RW_ADD_STAT = "rw.instance.add_stat";
        public static final String INSTANCE_RW_PRELOAD_SIZE = "rw.instance.preload_size";
        public static final String INSTANCE_RW_ENABLE_PRELOAD = "rw.instance.ap_enable_preload";
        public static final String INSTANCE_RW_PAUSE_PRELOAD = "rw.instance.pause_preload";
        /**
         * The suffix ap_cache3 shares nothing with the constant name, and the next entry maps a
         * retry count to cache_retry; keep both texts as written.
         */
        public static final String INSTANCE_RW_ENABLE_CACHE_PROTOCOL = "rw.instance.ap_cache3";
        public static final String INSTANCE_RW_MAX_TASK_RETRY_CNT = "rw.instance.cache_retry";
        public static final String INSTANCE_RW_DOWNLOAD_THREAD = "rw.instance.ap_dwnld_thread";

        public static final String INSTANCE_RW_STAT_LEVEL = "rw.instance.stat_level";
        public static final String INSTANCE_RW_POST_BODY = "rw.instance.url_post_body";
        public static final String INSTANCE_RW_APOLLO_STR = "rw.instance.apollo_str";
        public static final String INSTANCE_RW_URL_HTTP_METHOD = "rw.instance.url_http_method";

        public static final String INSTANCE_RW_SWITCH_VIDEO = "rw.instance.switch_video";
        /**
         * switchvideo_finished drops the underscore that switch_video above has, so the two keys
         * are not a simple prefix pair.
         */
        public static final String INSTANCE_RW_SWITCH_VIDEO_FINISHED = "rw.instance.switchvideo_finished";
        public static final String INSTANCE_RW_SWITCH_SAME_SOURCE = "rw.instance.switch_same_source";
        public static final String INSTANCE_RW_SWITCH_SAME_SOURCE_IMM = "rw.instance.switch_same_source_imm";
        public static final String INSTANCE_RW_SET_AUDIO_PLAY_URL = "rw.instance.set_audio_play_url";
        public static final String INSTANCE_RW_AUDIO_MODE = "rw.instance.enable_audio_mode";
        /**
         * These three dl_buffer keys form one group: an open flag plus minimum and maximum times
         * whose key text ends in _us.
         */
        public static final String INSTANCE_RW_DLBUFFER_LIMIT_OPEN = "rw.instance.dl_buffer_limit_open";
        public static final String INSTANCE_RW_DLBUFFER_MIN_TIME_US = "rw.instance.dl_buffer_min_time_us";
        public static final String INSTANCE_RW_DLBUFFER_MAX_TIME_US = "rw.instance.dl_buffer_max_time_us";
        public static final String INSTANCE_RW_MEM_MODE = "rw.instance.mem_mode";
        public static final String INSTANCE_RW_ALLOW_MEMORY_CACHE = "rw.instance.allow_memory_cache";
        public static final String INSTANCE_RW_CACHE_MBIN_MOBILE = "rw.instance.cellular_cache_size";
        /**
         * The key text ends in prepared_sesc; copy it exactly rather than retyping it from the
         * constant name.
         */
        public static final String INSTANCE_RW_CACHE_SEC_WHEN_PREPARED = "rw.instance.prepared_sesc";
        public static final String INSTANCE_RW_NET_SPEED = "rw.instance.net_speed";
        public static final String INSTANCE_RW_APOLLO_INSTANCE_ID = "rw.instance.apollo_instance_id";
        public static final String INSTANCE_RO_CONTENT_LENGTH = "ro.instance.content_length";
        public static final String INSTANCE_RO_BITRATE = "ro.instance.info_media_bitrate";
        /**
         * Both ro.instance codec keys use the segment datasouce in their text, so anything
         * compared against them must use the literal as written.
         */
        public static final String INSTANCE_RO_VIDEO_CODEC_NAME = "ro.instance.datasouce_video_codec_name";
        public static final String INSTANCE_RO_VIDEO_CODEC_PROFILE_NAME = "ro.instance.datasouce_video_codec_profile_name";
        public static final String INSTANCE_RW_CODEC_ID = "rw.instance.codec_id";

        public static final String INSTANCE_RW_START_JPG_CUT = "rw.instance.start_jpg_cut";
        public static final String INSTANCE_RW_END_JPG_CUT = "rw.instance.end_jpg_cut";
        public static final String INSTANCE_RW_SET_JPG_PARAMETERS = "rw.instance.set_jpg_parameters";
        public static final String INSTANCE_RW_SET_GIF_PARAMETERS = "rw.instance.set_gif_parameters";
        public static final String INSTANCE_RW_START_GIF_RECORD = "rw.instance.start_gif_record";
        public static final String INSTANCE_RW_END_GIF_RECORD = "rw.instance.end_gif_record";
        public static final String INSTANCE_RW_SET_FRAME_RECORD_PARAMETERS = "rw.instance.set_frame_record_parameters";
        public static final String INSTANCE_RW_SET_PLAY_BEGIN_TIME_MS = "rw.instance.set_play_begin_time_ms";
        public static final String INSTANCE_RW_ENABLE_PRECISE_SEEK = "rw.instance.enable_precise_seek";
        public static final String INSTANCE_RW_BAD_CONNECTION_AUTO_KILL = "rw.instance.bad_connection_auto_kill";
        public static final String INSTANCE_RW_FREE_FLOW_ENABLE = "rw.instance.free_flow_enable";

        /**
         * This key has two segments after instance, video.orientation, while the constant name
         * speaks of rotation degree.
         */
        public static final String INSTANCE_RO_ROTATION_DEGREE = "ro.instance.video.orientation";
        public static final String INSTANCE_RW_NEXT_BUFFER_TIME = "rw.instance.next_buffer_time";
        public static final String INSTANCE_RW_SEEK_BUFFER_TIME = "rw.instance.seek_buffer_time";
        public static final String INSTANCE_RW_BACKUP_DNS_RECORD = "rw.instance.backup_dnsrecord";
        public static final String INSTANCE_RW_USE_OPEN_SLES = "rw.instance.use_opensles";
        public static final String INSTANCE_RW_DETECT_BLACK_MARGINS = "rw.instance.detect_black_margins";
        public static final String INSTANCE_RW_IGNORE_REDIRECT_URL_WHEN_START = "rw.instance.ignore_redirect_url_when_start";
        public static final String INSTANCE_RW_BUSINESS_DOWNLOAD_TASK_START_CUR_SIZE = "rw.instance.business_task_start_cur_size";

        public static final String INSTANCE_RO_HEADER = "ro.instance.header";
        public static final String INSTANCE_RO_VIDEO_CACHE_FILE_PATH = "ro.instance.cache_file_path";
        public static final String INSTANCE_RO_IP = "ro.instance.ip";
        public static final String INSTANCE_RO_FORMAT = "ro.instance.info_media_format";
        public static final String INSTANCE_RW_COLLECT_STAT = "rw.instance.collect_stat";
        /**
         * The name says decoder type, but the key reads decode_video_use_mediacodec, and only the
         * string is passed.
         */
        public static final String INSTANCE_RO_DECODER_TYPE = "ro.instance.decode_video_use_mediacodec";

        public static final String INSTANCE_RW_BACK_UP_URL = "rw.instance.backup_url";
        public static final String INSTANCE_RW_BACK_UP_URL_COOKIE = "rw.instance.backup_url_cookie";
        public static final String INSTANCE_RW_FREE_FLOW_BYTES = "rw.instance.free_flow_bytes";
        public static final String INSTANCE_RW_FIXED_BUFFER_TIME = "rw.instance.fixed_buffer_time";
        public static final String INSTANCE_RW_FIRST_BUFFER_TIME = "rw.instance.first_buffer_time";

        /**
         * The names of this pair speak of concurrent connections, while the keys are
         * start_multi_segment_at_the_beginning and playdl_multi_segment_strategy.
         */
        public static final String INSTANCE_RW_ENABLE_CONCURRENT_CONNECTION = "rw.instance.start_multi_segment_at_the_beginning";
        public static final String INSTANCE_RW_MAX_CONCURRENT_CONNECTION_COUNT = "rw.instance.playdl_multi_segment_strategy";
        public static final String INSTANCE_RW_CACHE_KEY = "rw.instance.cache_key";
        public static final String INSTANCE_RW_CACHE_MAX_MEM = "rw.instance.cache_max_mem";
        public static final String INSTANCE_RW_EXTERNAL_INFO = "rw.instance.ext_info";
        public static final String INSTANCE_RW_ENABLE_CACHE_IN_CELLULAR = "rw.instance.cache_in_cellular";

        public static final String INSTANCE_RW_PRELOAD_BYTES = "rw.instance.ap_pl_bytes";
        public static final String INSTANCE_RW_PRELOAD_MAX_BYTES = "rw.instance.pl_max_bytes";
        public static final String INSTANCE_RW_PRELOAD_MAX_CACHE_BYTES = "rw.instance.pl_max_cache_bytes";

        public static final String INSTANCE_RW_PLAYBACK_SPEED = "rw.instance.set_playback_speed";

        public static final String INSTANCE_RW_SET_LOOPING = "rw.instance.set_looping";

        public static final String INSTANCE_RW_PREFER_REDIRECT_URL = "rw.instance.config_dest_url";

        public static final String INSTANCE_RW_SELECT_SUBTITLE = "rw.instance.select_subtitle";

        /**
         * These are the last two keys in the set; new keys can go anywhere in Option, since
         * nothing in the class depends on the order of its constants.
         */
        public static final String INSTANCE_RW_PAGE_URI = "rw.instance.page_uri";
        public static final String INSTANCE_RW_PCDN_INFO = "rw.instance.pcdn_info";

    }
}
